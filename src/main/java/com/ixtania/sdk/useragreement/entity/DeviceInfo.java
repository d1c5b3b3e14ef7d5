/*
 * Immutable holder of uuid, OS version and model, which DeviceInfoStore writes to preferences.
 */
package com.ixtania.sdk.useragreement.entity;

/**
 * 类描述：设备信息：uuid、系统版本、机型
 */
public class DeviceInfo {
    private final String uuid;
    private final String os;
    private final String model;

    public DeviceInfo(String uuid, String os, String model) {
        this.uuid = uuid;
        this.os = os;
        this.model = model;
    }

    public String getUuid() {
        return uuid;
    }

    public String getOs() {
        return os;
    }

    public String getModel() {
        return model;
    }
}
