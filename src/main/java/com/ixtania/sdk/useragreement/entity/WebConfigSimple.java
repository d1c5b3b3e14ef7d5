/*
 * Describes one web configuration entry, the element type of the web_config list in WebInit, with
 * a FieldName key on each field.
 */
package com.ixtania.sdk.useragreement.entity;

import json.FieldName;

/**
 * 网页配置项
 */
public class WebConfigSimple {
    /**
     * screen and id are primitive ints, so they read 0 when never set.
     */
    @FieldName(name = "screen")
    private int screen;
    @FieldName(name = "appid")
    private String appid;
    @FieldName(name = "title")
    private String title;
    @FieldName(name = "id")
    private int id;
    /**
     * The field is named wid but its key is web_id, so a rename of either must keep the FieldName
     * key unchanged.
     */
    @FieldName(name = "web_id")
    private String wid;

    public String getAppid() {
        return appid;
    }

    public int getId() {
        return id;
    }

    public int getScreen() {
        return screen;
    }

    public String getTitle() {
        return title;
    }

    public String getWid() {
        return wid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setScreen(int screen) {
        this.screen = screen;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }
}
