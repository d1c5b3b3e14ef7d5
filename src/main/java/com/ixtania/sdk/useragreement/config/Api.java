package com.ixtania.sdk.useragreement.config;

import androidx.annotation.Keep;

import com.ixtania.sdk.useragreement.entity.InitConfig;
import com.ixtania.sdk.useragreement.entity.data.GET;
import com.ixtania.sdk.useragreement.entity.data.POST;
import com.ixtania.sdk.useragreement.entity.data.Query;

import http.ApiResult;

/**
 * 类描述：接口定义
 */

@Keep
public interface Api {

    /**
     * 系统获取配置信息接口
     *
     * @param appId       游戏Id
     * @param channelId   渠道Id
     * @param gameVersion 游戏版本号
     * @return 配置信息对象
     */
    @GET("/system/config")
    ApiResult<InitConfig> requestSystemInit(
            @Query("appid") String appId,
            @Query("channel_id") int channelId,
            @Query("game_version") String gameVersion
    );

    /**
     * 系统登录接口
     *
     * @param appId      游戏Id
     * @param uid        用户Id
     * @param roleId     角色Id
     * @param roleName   角色名
     * @param serverId   服务器Id
     * @param serverName 服务器名
     * @return 登录结果
     */
    @POST("/system/login")
    ApiResult<String> requestSystemLogin(
            @Query("appid") String appId,
            @Query("uid") String uid,
            @Query("role_id") String roleId,
            @Query("role_name") String roleName,
            @Query("server_id") String serverId,
            @Query("server_name") String serverName
    );

}
