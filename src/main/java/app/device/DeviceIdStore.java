/*
 * Holds the app-wide SharedPreferences file FQDeviceID, shared through the static instance that
 * callers create on first use, and writes the uuid and device_id keys.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * des:管理ID
 */
public final class DeviceIdStore {

    public static DeviceIdStore instance;

    public final SharedPreferences preferences;

    // 初始化处理
    public DeviceIdStore(Context context) {

        this.preferences = context.getApplicationContext().getSharedPreferences("FQDeviceID", Context.MODE_PRIVATE);

    }

    public final void saveUuid(String uuid) {
       SharedPreferences.Editor editor = this.preferences.edit();
       // apply writes to disk asynchronously, so a failed write is not reported to the caller.
       editor.putString("uuid", uuid).apply();
    }

   public final void saveDeviceId(String did) {

        // 保存ID
       SharedPreferences.Editor editor = this.preferences.edit();
       editor.putString("device_id", did).apply();

   }

}
