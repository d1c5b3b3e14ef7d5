/*
 * Stand-in for the CrashSight crash reporter (com.uqm.crashsight, not served): it keeps what it is
 * given, where the real reporter would upload it to its server with the next report.
 */
package com.uqm.crashsight.crashreport;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class CrashReport {

    public static String appId;
    public static String serverUrl;
    public static String userId;
    public static final Map<String, String> userData = new ConcurrentHashMap<>();
    /** Each posted exception as {category, type, message, stack}. */
    public static final List<String[]> exceptions = new CopyOnWriteArrayList<>();

    public static void initCrashReport(Context context, String appId, String serverUrl) {
        CrashReport.appId = appId;
        CrashReport.serverUrl = serverUrl;
    }

    public static void putUserData(Context context, String key, String value) {
        userData.put(key, value);
    }

    public static void postException(int category, String errorType, String errorMsg, String stack,
                                     Map<String, String> extraInfo) {
        // extraInfo and context are ignored here. The CrashSight reporter sends the extra info
        // along with the posted exception.
        exceptions.add(new String[]{String.valueOf(category), errorType, errorMsg, stack});
    }

    public static void setUserId(String userId) {
        CrashReport.userId = userId;
    }
}
