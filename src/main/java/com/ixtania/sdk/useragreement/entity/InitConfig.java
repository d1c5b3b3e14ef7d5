/*
 * Holds the initialization configuration, with each field tied by a FieldName annotation to a key:
 * channel, web or permissions. The policy dialog reads the permissions text and both links from it
 * through SdkConfig.config.
 */
package com.ixtania.sdk.useragreement.entity;

import json.FieldName;

/**
 * 接口初始化配置
 */
public class InitConfig {
    /**
     * 隐私政策及用户协议跳转链接
     */
    @FieldName(name = "channel")
    private PolicyUrls policyUrls;
    /**
     * 网页配置
     */
    @FieldName(name = "web")
    private WebInit webInit;
    /**
     * 应用申请的权限
     */
    @FieldName(name = "permissions")
    private String permissions;

    /**
     * When non-empty, this text is appended on a new line below the policy content in the first
     * dialog.
     */
    public String getPermissions() {
        return permissions;
    }

    public PolicyUrls getPolicyUrls() {
        return policyUrls;
    }

    public WebInit getWebInit() {
        return webInit;
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions;
    }

    public void setPolicyUrls(PolicyUrls policyUrls) {
        this.policyUrls = policyUrls;
    }

    public void setWebInit(WebInit webInit) {
        this.webInit = webInit;
    }
}
