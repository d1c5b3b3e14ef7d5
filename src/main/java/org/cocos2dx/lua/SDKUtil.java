/*
 * Helpers that Lua calls for device identifiers, manifest and locale values, clipboard access and
 * crash-report calls. Getters run on the caller's thread and return a string directly, while most
 * calls that touch the activity's own methods or the crash reporter are posted with runOnUiThread.
 * The OAID is the asynchronous result; it returns through callbackFunc on the GL thread. The uuid
 * and cmb statics are filled on first use and reused afterwards.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.ixtania.deviceid.FQDeviceIdSDK;
import com.uqm.crashsight.crashreport.CrashReport;

import java.util.Locale;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class SDKUtil {

    public static String sdk_asyn_get_oaid = "sdk_asyn_get_oaid";

    /**
     * Device UUID cache; null until getUUID first runs, then reused for the life of the process.
     */
    public static String uuid;
    public static ClipboardManager cmb;

    /**
     * Unlike SDKIxtania.callbackFunc, this logs the payload rather than the function name.
     */
    public static void callbackFunc(final String f, final String str) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.d("sdk_debug_info", "sdk_debug_info: " + str);
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(f, str);
            }
        });
    }

    /**
     * Returns the cached value, else the one stored under "device_id" in private preferences, else
     * a new random UUID that is written back with commit, which blocks until saved, so the same ID
     * is returned after a restart.
     */
    public static String getUUID() {
        if (uuid == null) {
            final Activity ac = Cocos2dxHelper.getActivity();
            SharedPreferences mShare = ac.getSharedPreferences("device_id.xml", Context.MODE_PRIVATE);
            uuid = mShare.getString("device_id", null);
            if (uuid == null) {
                uuid = UUID.randomUUID().toString();
                mShare.edit().putString("device_id", uuid).commit();
            }
        }
        return uuid;
    }

    public static String getIMEI() {
        // Above API 29 (Q) it returns "0" without touching TelephonyManager.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            return "0";
        }
        String imei = "0";
        try {
            final Activity ac = Cocos2dxHelper.getActivity();
            TelephonyManager tm = (TelephonyManager) ac.getSystemService(Context.TELEPHONY_SERVICE);
            String imeiuid = tm.getDeviceId();
            if (imeiuid != null && !imeiuid.equals("")) {
                imei = imeiuid;
            }
        } catch (Exception e) {
        }
        return imei;
    }

    public static void printMsg(String s) {
        Log.d("sdk_debug_info: ", "sdk_debug_info: " + s);
    }

    public static String getAndroidId() {
        final Activity ac = Cocos2dxHelper.getActivity();
        String androidId = Settings.Secure.getString(ac.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId;
    }


    /**
     * Reads meta-data from this app's manifest, unlike the extras-config lookup in SDKIxtania. A
     * missing package or key gives ""; non-string values are returned through toString, so an
     * integer 5 arrives as "5".
     */
    public static String getMetaDataByKey(String k) {
        ApplicationInfo applicationInfo = null;
        final Activity ac = Cocos2dxHelper.getActivity();
        String mPackageName = ac.getPackageName();

        try {
            applicationInfo = ac.getPackageManager().getApplicationInfo(mPackageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }

        Object obj = applicationInfo.metaData.get(k);
        if (obj == null) {
            return "";
        }

        return obj.toString();
    }

    public static String getCurrentLanguage() {
        Locale systemLocal = Locale.getDefault();
        // A Chinese locale for China yields "zh-CN"; when the country is empty the result ends in
        // '-', such as "en-".
        return systemLocal.getLanguage() + "-" + systemLocal.getCountry();

    }

    // 要注意原生上下文,必须用 ac.runOnUiThread
    public static void initPermission() {
        Activity ac = Cocos2dxHelper.getActivity();
        ac.runOnUiThread(new Runnable() {
            // The cast requires the running activity to be a Cocos2dxActivity.
            public void run() {
                ((Cocos2dxActivity) Cocos2dxHelper.getActivity()).initPermission();
            }
        });
    }

    public static void initCrashReport() {
        Activity ac = Cocos2dxHelper.getActivity();
        ac.runOnUiThread(new Runnable() {
            public void run() {
                AppActivity ac = (AppActivity) Cocos2dxHelper.getActivity();
                // Reads the two static crash-report fields below when the runnable runs, so values
                // changed before then are used.
                ac.initCrashReport(crashsight_id, crashsight_serverUrl);
            }
        });
    }

    public static String crashsight_serverUrl = "https://android.crashsight.qq.com/pb/async";
    public static String crashsight_id = "YOUR_CRASHSIGHT_APP_ID";

    public static void putUserData(String str) {
        final Activity ac = Cocos2dxHelper.getActivity();
        ac.runOnUiThread(new Runnable() {
            public void run() {
                final AppActivity ac = (AppActivity) Cocos2dxHelper.getActivity();
                // Always writes under the fixed key "tdx_view".
                CrashReport.putUserData(ac, "tdx_view", str);
            }
        });
    }

    public static void putUserDebugData(String str) {
        // Expects "key;value"; split drops trailing empty fields, so a missing or empty value
        // throws ArrayIndexOutOfBoundsException before posting, and text after a second ';' is
        // ignored.
        String[] arr = str.split(";");
        final String k = arr[0];
        final String v = arr[1];
        final Activity ac = Cocos2dxHelper.getActivity();
        ac.runOnUiThread(new Runnable() {
            public void run() {
                final AppActivity ac = (AppActivity) Cocos2dxHelper.getActivity();
                CrashReport.putUserData(ac, k, v);
            }
        });
    }

    public static void postException(final String et, final String str) {
        final Activity ac = Cocos2dxHelper.getActivity();
        ac.runOnUiThread(new Runnable() {
            public void run() {
                // The category number and the name "tdx" are fixed; only et and str vary, and no
                // extra data map is sent.
                CrashReport.postException(6, "tdx", et, str, null);
            }
        });
    }


    public static void setUserId(final String userId) {
        final Activity ac = Cocos2dxHelper.getActivity();
        ac.runOnUiThread(new Runnable() {
            public void run() {
                CrashReport.setUserId(userId);
            }
        });
    }

    public static void setClipText(String text) {
        final Activity ac = Cocos2dxHelper.getActivity();
        // Lazily fetches the clipboard service and caches it in cmb, shared with getClipText.
        if (cmb == null) {
            cmb = (ClipboardManager) ac.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        ClipData clipData = ClipData.newPlainText("text", text);
        cmb.setPrimaryClip(clipData);
    }

    public static void initOAID() {
        final Activity ac = Cocos2dxHelper.getActivity();
        ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The cast requires an AppActivity; the OAID string reaches Lua as
                // sdk_asyn_get_oaid via callbackFunc, whenever the SDK calls back.
                FQDeviceIdSDK.getOAID((AppActivity) Cocos2dxHelper.getActivity(), oaid -> reportOaid(oaid));
            }

            private static void reportOaid(String oaid) {
                callbackFunc(sdk_asyn_get_oaid, oaid);
            }
        });
    }

    public static String getClipText() {
        final Activity ac = Cocos2dxHelper.getActivity();
        if (cmb == null) {
            cmb = (ClipboardManager) ac.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        // Only the first clip item is read; a null clip logs an error and returns "", and an item
        // without text also returns "".
        ClipData clipdata = cmb.getPrimaryClip();
        if (clipdata != null) {
            ClipData.Item content = clipdata.getItemAt(0);
            if (content != null && content.getText() != null) {
                return content.getText().toString();
            }
        } else {
            Log.e("getClipText", "clipData is nil");
            return "";
        }
        return "";
    }

    public static boolean joinQQGroup(String key) {
        final AppActivity ac = (AppActivity) Cocos2dxHelper.getActivity();
        // Runs on the caller's thread, not posted, and returns AppActivity's result directly.
        return ac.joinQQGroup(key);
    }
}
