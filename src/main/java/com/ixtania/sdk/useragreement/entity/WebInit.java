/*
 * Groups the start address, keyed init_url, with a list of WebConfigSimple entries keyed
 * web_config. InitConfig holds one of these under its web key.
 */
package com.ixtania.sdk.useragreement.entity;

import json.FieldName;

import java.util.List;

/**
 * 网页初始配置
 */
public class WebInit {
    @FieldName(name = "init_url")
    private String initURL;
    @FieldName(name = "web_config")
    private List<WebConfigSimple> items;

    public String getInitURL() {
        return initURL;
    }

    public List<WebConfigSimple> getItems() {
        return items;
    }

    public void setInitURL(String initURL) {
        this.initURL = initURL;
    }

    public void setItems(List<WebConfigSimple> items) {
        this.items = items;
    }
}
