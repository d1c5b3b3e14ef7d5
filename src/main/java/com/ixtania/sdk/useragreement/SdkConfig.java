/*
 * Global static holder for SDK state: UaSDK.init fills appId, channelId, gameVersion and
 * initCallback, showPolicyDialog stores policyCallback, and a non-null config is the test the show
 * methods use before starting any activity.
 */
package com.ixtania.sdk.useragreement;

import com.ixtania.sdk.useragreement.entity.InitConfig;

/**
 * 类描述：SDK配置信息
 */

public final class SdkConfig {

    /**
     * appId：游戏的AppId<br>
     * channelId：渠道号<br>
     * gameVersion：游戏版本号<br>
     * config：初始化返回的游戏配置信息<br>
     * initCallback: 初始化成功失败回调<br>
     * policyCallback: 同意与不同意回调<br>
     */
    public static String appId;

    public static int channelId;

    public static String gameVersion;

    public static InitConfig config;

    public static UaSDKCallback.InitCallback initCallback;

    public static UaSDKCallback.PolicyCallback policyCallback;
}
