/*
 * Stand-in for the channel SDK (com.shituolingxiaomi, a sign-in and billing service that is not
 * rebuilt here): init and exit.
 */
package com.shituolingxiaomi;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

public class Sdk {
    private static final Sdk INSTANCE = new Sdk();

    /** The application context, set by a successful init. */
    Context context;

    public static Sdk getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String appId, String appKey) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            Platform.getInstance().initNotifier.onFailed("-1", "appId or appKey is empty");
            return;
        }
        context = activity.getApplicationContext();
        Platform.getInstance().initNotifier.onSuccess();
    }

    public void exit(Activity activity) {
        Platform.getInstance().exitNotifier.onSuccess();
    }
}
