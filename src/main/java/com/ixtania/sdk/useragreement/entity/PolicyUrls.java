/*
 * Carries the two links the policy dialog opens, under the keys privacy_url and contract_url. Each
 * is passed as the url extra to PolicyWebActivity, and a null or empty value makes its link do
 * nothing.
 */
package com.ixtania.sdk.useragreement.entity;

import json.FieldName;

/**
 * 重要信息地址链接
 */
public class PolicyUrls {
    /**
     * 隐私政策跳转链接
     */
    @FieldName(name = "privacy_url")
    private String privacyUrl;
    /**
     * 用户协议跳转链接
     */
    @FieldName(name = "contract_url")
    private String contractUrl;

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getContractUrl() {
        return contractUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public void setContractUrl(String contractUrl) {
        this.contractUrl = contractUrl;
    }
}
