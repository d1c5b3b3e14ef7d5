/*
 * Stand-in for the channel SDK (com.shituolingxiaomi, a sign-in and billing service that is not
 * rebuilt here): channel identity and the app's extra configuration (its manifest meta-data).
 */
package com.shituolingxiaomi;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Extend {
    private static final Extend INSTANCE = new Extend();

    /** This stand-in is a channel of its own, type 0; as its parent type, 0 means none. */
    private static final int CHANNEL_TYPE = 0;

    public static Extend getInstance() {
        return INSTANCE;
    }

    public int getChannelType() {
        return CHANNEL_TYPE;
    }

    public int getParentChannelType() {
        return CHANNEL_TYPE;
    }

    /**
     * The meta-data value under key as text; null before init or for a missing key.
     */
    public String getExtrasConfig(String key) {
        Context context = Sdk.getInstance().context;
        if (context == null) {
            return null;
        }
        Bundle metaData;
        try {
            metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        Object value = metaData == null ? null : metaData.get(key);
        return value == null ? null : value.toString();
    }
}
