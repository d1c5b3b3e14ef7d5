/*
 * Tests SDKUtil's static helpers on the activity that LuaTestBase builds. It covers device id
 * caching, device facts, the permission request, the crash report hand-off, the clipboard, the
 * group link and logging. clearCaches nulls the static uuid and cmb fields, so no test sees values
 * cached by an earlier one.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.provider.Settings;

import com.uqm.crashsight.crashreport.CrashReport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SDKUtilTest extends LuaTestBase {

    @Before
    public void clearCaches() {
        SDKUtil.uuid = null;
        SDKUtil.cmb = null;
    }

    @Test
    public void uuidIsMadeOnceAndKept() {
        String uuid = SDKUtil.getUUID();
        // Only the in-memory copy is cleared, so the second call must read the id back from
        // device_id.xml under the key device_id rather than make a new one.
        SDKUtil.uuid = null;
        assertEquals(uuid, SDKUtil.getUUID());
        assertEquals(uuid, activity.getSharedPreferences("device_id.xml", Context.MODE_PRIVATE)
                .getString("device_id", null));
    }

    @Test
    public void deviceFacts() {
        assertEquals("0", SDKUtil.getIMEI());
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", SDKUtil.getAndroidId());
        // Meta-data is returned as text, and a missing key gives an empty string rather than null.
        assertEquals("1", SDKUtil.getMetaDataByKey("fq_channel_id"));
        assertEquals("", SDKUtil.getMetaDataByKey("missing"));
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        // Language and country are joined by a hyphen; a locale without a country still keeps the
        // hyphen, as en- shows.
        assertEquals("zh-CN", SDKUtil.getCurrentLanguage());
        Locale.setDefault(new Locale("en"));
        assertEquals("en-", SDKUtil.getCurrentLanguage());
    }

    @Test
    public void initPermissionAsksForTheManifestsPermissions() {
        SDKUtil.initPermission();
        // Robolectric records the last permission request, and READ_PHONE_STATE must be among the
        // permissions asked for.
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_PHONE_STATE));
    }

    @Test
    public void crashReporterGetsWhatTheGameGives() {
        SDKUtil.initCrashReport();
        assertEquals(SDKUtil.crashsight_id, CrashReport.appId);
        assertEquals(SDKUtil.crashsight_serverUrl, CrashReport.serverUrl);
        SDKUtil.putUserData("battle");
        // The text is split on semicolons and the first two parts become key and value; extra
        // parts are ignored, and a single part throws because the value is missing.
        SDKUtil.putUserDebugData("hp;10;extra");
        // putUserData stores its text under the key tdx_view.
        assertEquals("battle", CrashReport.userData.get("tdx_view"));
        assertEquals("10", CrashReport.userData.get("hp"));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> SDKUtil.putUserDebugData("hp"));
        SDKUtil.postException("LuaError", "stack");
        // postException puts two fixed values, 6 and tdx, ahead of the given name and stack.
        assertArrayEquals(new String[]{"6", "tdx", "LuaError", "stack"},
                CrashReport.exceptions.get(CrashReport.exceptions.size() - 1));
        SDKUtil.setUserId("u7");
        assertEquals("u7", CrashReport.userId);
    }

    @Test
    public void clipboardRoundTrip() {
        // With nothing on the clipboard, getClipText gives an empty string, not null.
        assertEquals("", SDKUtil.getClipText());
        SDKUtil.setClipText("invite-42");
        assertEquals("invite-42", SDKUtil.getClipText());
    }

    @Test
    public void joinQQGroupNeedsAnAppForTheLink() {
        // With no activity able to handle the mqqopensdkapi link, joinQQGroup returns false and
        // starts nothing. After one is registered with a matching VIEW filter, it returns true and
        // starts that activity.
        assertFalse(SDKUtil.joinQQGroup("k9"));
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mqqopensdkapi");
        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.JumpActivity");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(qq);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(qq, filter);
        assertTrue(SDKUtil.joinQQGroup("k9"));
        // The key k9 ends the URL-encoded query, after jump_from=webapi&k=.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("jump_from%3Dwebapi%26k%3Dk9"));
    }

    @Test
    public void printMsgLogs() {
        SDKUtil.printMsg("hello");
        // printMsg logs under the tag "sdk_debug_info: " and repeats that prefix inside the
        // message.
        assertEquals("sdk_debug_info: hello", ShadowLog.getLogsForTag("sdk_debug_info: ").get(0).msg);
    }
}
