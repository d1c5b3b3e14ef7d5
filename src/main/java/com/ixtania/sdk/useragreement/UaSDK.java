/*
 * Entry point of the SDK, built as a lazily created singleton. init reads the device identity and
 * manifest meta-data into static stores, builds a signed request for the system config and hands
 * it to a thread pool, so it returns before any response arrives. The show methods start the
 * policy dialog or the web pages, but only once SdkConfig.config is non-null; until then they
 * throw NotInitException.
 */
package com.ixtania.sdk.useragreement;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Build;
import android.text.TextUtils;

import com.ixtania.sdk.useragreement.entity.DeviceInfo;
import com.ixtania.sdk.useragreement.entity.InitConfig;
import com.ixtania.sdk.useragreement.policy.view.PolicyDialogActivity;
import com.ixtania.sdk.useragreement.policy.view.PolicyWebActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import callback.RequestCallback;

import http.ApiClient;
import http.ApiResult;
import http.GetRequestTask;
import http.PostRequestTask;

import response.ResponseCallback;

import util.DeviceInfoStore;
import util.SignUtil;
import util.ThreadPool;

/**
 * 类描述：UaSDK
 */

public class UaSDK {
    private static UaSDK uaSDK;

    private BaseControl mControl;

    private UaSDK() {
        mControl = new DefaultControl();
    }

    public static UaSDK getInstance() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from each building an instance.
        if (uaSDK == null) {
            synchronized (UaSDK.class) {
                if (uaSDK == null) {
                    uaSDK = new UaSDK();
                }
            }
        }
        return uaSDK;
    }

    /**
     * 初始化SDK
     *
     * @param context      上下文
     * @param initCallback 回调函数
     */
    public void init(Context context, UaSDKCallback.InitCallback initCallback) {
        // Stored globally for later use; init itself never calls it.
        SdkConfig.initCallback = initCallback;

        //存储设备信息
        SharedPreferences sharedPreferences = context.getApplicationContext()
                .getSharedPreferences("DeviceInfo", Context.MODE_PRIVATE);
        // The same preferences are read back further down, under the keys "uuid", "os" and
        // "model", when the request params are built.
        DeviceInfoStore.sharedPreferences = sharedPreferences;
        // Any uuid already in preferences is reused; a random UUID is generated only when none is
        // stored.
        String uuid = sharedPreferences == null ? null : sharedPreferences.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
        }
        DeviceInfoStore.saveDeviceInfo(new DeviceInfo(uuid, "Android " + Build.VERSION.RELEASE, Build.MODEL));

        //读取 meta-data 中的游戏配置
        ApplicationInfo applicationInfo;
        // If the app's own package cannot be found, the error is rethrown unchecked.
        try {
            applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        Bundle metaData = applicationInfo.metaData;
        // The three keys are mandatory: fq_app_id and fq_game_version must be non-empty strings,
        // and fq_channel_id must be present.
        if (metaData == null) {
            throw new RuntimeException("metadata is null");
        }
        SdkConfig.appId = metaData.getString("fq_app_id");
        if (TextUtils.isEmpty(SdkConfig.appId)) {
            throw new IllegalArgumentException("fq_app_id未找到或者为空");
        }
        if (!metaData.containsKey("fq_channel_id")) {
            throw new IllegalArgumentException("fq_channel_id未找到");
        }
        // The key is known to exist here, so the default 0 appears only if the stored value is not
        // an int.
        SdkConfig.channelId = metaData.getInt("fq_channel_id", 0);
        SdkConfig.gameVersion = metaData.getString("fq_game_version");
        if (TextUtils.isEmpty(SdkConfig.gameVersion)) {
            throw new IllegalArgumentException("fq_game_version未找到或者为空");
        }

        //获取游戏配置信息
        ResponseCallback responseCallback = new ResponseCallback();
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        // requestSystemInit does not send anything; the ApiResult carries the url, method and
        // params that the task below uses.
        ApiResult<InitConfig> apiResult = ApiClient.instance.api
                .requestSystemInit(SdkConfig.appId, SdkConfig.channelId, SdkConfig.gameVersion);
        RequestCallback requestCallback = new RequestCallback(responseCallback);
        LinkedHashMap params = apiResult.params;

        DeviceInfo deviceInfo = null;
        if (DeviceInfoStore.sharedPreferences != null) {
            deviceInfo = new DeviceInfo(DeviceInfoStore.sharedPreferences.getString("uuid", null),
                    DeviceInfoStore.sharedPreferences.getString("os", null),
                    DeviceInfoStore.sharedPreferences.getString("model", null));
        }
        // These are added before signing, so the fixed version tag, os, model and millisecond
        // timestamp are all covered by the signature.
        params.put("v", "a1.0.4");
        params.put("os", deviceInfo.getOs());
        params.put("m", deviceInfo.getModel());
        params.put("t", String.valueOf(System.currentTimeMillis()));

        //参数按 key=value 排序拼接后签名，空值不参与
        ArrayList<String> list = new ArrayList<>();
        // Each value is cast to String and null values are skipped. The key=value strings are then
        // sorted as whole strings, so {t=5, os=A, m=X} joins to "m=X&os=A&t=5".
        for (Object item : params.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            if (value == null) {
                continue;
            }
            list.add(key + "=" + value);
        }
        Collections.sort(list);
        StringBuilder builder = new StringBuilder();
        for (String pair : list) {
            builder.append(pair);
            builder.append("&");
        }
        // The trailing "&" is cut off. The joined string is hashed and lowercased, a fixed suffix
        // is appended, the result is hashed again and stored as "sign".
        params.put("sign", SignUtil.hash(SignUtil.hash(builder.substring(0, builder.length() - 1)).toLowerCase()
                + "SIGN_SECRET_PLACEHOLDER"));

        Runnable runnable;
        // 1 selects a GET task and 2 a POST task. Any other value ends init without sending a
        // request.
        if (apiResult.method == 1) {
            runnable = new GetRequestTask(apiResult.url, apiResult.params, requestCallback);
        } else if (apiResult.method == 2) {
            runnable = new PostRequestTask(apiResult.url, apiResult.params, requestCallback);
        } else {
            return;
        }
        // The shared pool is created on first use. The request runs off the caller's thread.
        if (ThreadPool.instance == null) {
            ThreadPool.instance = new ThreadPool();
        }
        ThreadPool.instance.executor.execute(runnable);
    }

    /**
     * 显示用户协议和隐私政策弹窗
     *
     * @param context        上下文
     * @param policyCallback 回调函数
     * @throws NotInitException 未初始化
     */
    public void showPolicyDialog(Context context, UaSDKCallback.PolicyCallback policyCallback) throws NotInitException {
        // The callback is stored even when the check below fails and the method throws.
        SdkConfig.policyCallback = policyCallback;
        //判断是否初始化了
        if (SdkConfig.config != null) {

            Intent mIntent = new Intent(context, PolicyDialogActivity.class);
            context.startActivity(mIntent);

        } else {
            throw new NotInitException("请先初始化");
        }
    }

    /**
     * 进入 隐私政策 页面
     *
     * @param context 上下文
     * @throws NotInitException 未初始化
     */
    public void showPrivacyPolicy(Context context) throws NotInitException {
        if (SdkConfig.config != null) {

            Intent mIntent = new Intent();
            mIntent.setClass(context, PolicyWebActivity.class);
            // The privacy URL from the loaded config is passed under the "url" extra.
            mIntent.putExtra("url", SdkConfig.config.getPolicyUrls().getPrivacyUrl());
            context.startActivity(mIntent);

        } else {
            throw new NotInitException("请先初始化");
        }
    }

    /**
     * 进入 用户协议 页面
     *
     * @param context 上下文
     * @throws NotInitException 未初始化
     */
    public void showUserAgreement(Context context) throws NotInitException {
        if (SdkConfig.config != null) {

            Intent mIntent = new Intent();
            mIntent.setClass(context, PolicyWebActivity.class);
            // Same as showPrivacyPolicy, except that the contract URL is passed under "url".
            mIntent.putExtra("url", SdkConfig.config.getPolicyUrls().getContractUrl());
            context.startActivity(mIntent);
        } else {
            throw new NotInitException("请先初始化");
        }
    }
}
