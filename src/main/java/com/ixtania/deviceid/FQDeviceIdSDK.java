/*
 * Public entry point for two identifiers. The OAID is fetched asynchronously through DeviceUtils,
 * and any error is flattened to an empty string. The device id is read from the lazily created
 * shared DeviceIdStore, or made and saved on the first call.
 */
package com.ixtania.deviceid;

import android.content.Context;

import java.util.UUID;

import app.device.DeviceIdStore;
import app.device.DeviceUtils;
import app.device.IdentifierCallback;
import app.device.IdentifierError;

/**
 * des:设备ID入口 (OAID 与设备ID)
 */
public final class FQDeviceIdSDK {

    /**
     * Receives the id; one method, so a Java lambda fits.
     */
    public interface IdCallback {
        void onResult(String id);
    }

    private FQDeviceIdSDK() {
    }

    /**
     * Hands on the device's OAID, or "" when none could be had.
     */
    public static void getOAID(Context context, IdCallback callback) {
        DeviceUtils.getOAID(context, new IdentifierCallback<String>() {
            @Override
            public void onResponse(String result) {
                callback.onResult(result);
            }

            @Override
            public void onError(IdentifierError error) {
                // Callers never receive the error itself; the empty string is their only failure
                // signal.
                callback.onResult("");
            }
        });
    }

    /**
     * Hands on the stable device id: made once (Android id, else a saved uuid) and kept as "device_id".
     */
    public static void getFQDeviceIds(Context context, IdCallback callback) {
        if (DeviceIdStore.instance == null) {
            DeviceIdStore.instance = new DeviceIdStore(context);
        }
        DeviceIdStore store = DeviceIdStore.instance;
        // A saved id always wins, so later calls return the same value even after the store
        // instance is rebuilt.
        String deviceId = store.preferences.getString("device_id", null);
        if (deviceId == null) {
            deviceId = DeviceUtils.getAndroidId(context);
            if (deviceId == null || deviceId.isEmpty()) {
                // When the Android id is missing or empty, a random UUID takes its place and is
                // also saved as the uuid.
                deviceId = UUID.randomUUID().toString();
                store.saveUuid(deviceId);
            }
            store.saveDeviceId(deviceId);
        }
        callback.onResult(deviceId);
    }

}
