/*
 * Saves DeviceInfo into shared preferences, which must be assigned before saveDeviceInfo is
 * called. apply writes asynchronously, so the call returns before the disk write finishes.
 */
package util;

import android.content.SharedPreferences;

import com.ixtania.sdk.useragreement.entity.DeviceInfo;

/**
 * 类描述：设备信息存储，UaSDK.init 设置 sharedPreferences 后使用
 */
public final class DeviceInfoStore {
    public static SharedPreferences sharedPreferences;

    private DeviceInfoStore() {
    }

    /**
     * Writes the device info under the keys "uuid", "os" and "model".
     */
    public static void saveDeviceInfo(DeviceInfo deviceInfo) {
        sharedPreferences.edit()
                .putString("uuid", deviceInfo.getUuid())
                .putString("os", deviceInfo.getOs())
                .putString("model", deviceInfo.getModel())
                .apply();
    }
}
