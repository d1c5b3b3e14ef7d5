/*
 * Game activity that exposes two calls to the script side. One sets up crash reporting with the
 * application context; the other opens a group-join deep link built from a key.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.net.Uri;

import com.uqm.crashsight.crashreport.CrashReport;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: the engine runs in Cocos2dxActivity, and the Lua bridge calls the members
 * below.
 */
public class AppActivity extends Cocos2dxActivity {

    public void initCrashReport(String appId, String serverUrl) {
        CrashReport.initCrashReport(getApplicationContext(), appId, serverUrl);
    }

    /**
     * Opens QQ's join-group page for the group key; false when no app handles it.
     */
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        // Checking for a handler first avoids the ActivityNotFoundException that startActivity
        // would throw when nothing can open the link.
        if (intent.resolveActivity(getPackageManager()) == null) {
            return false;
        }
        startActivity(intent);
        return true;
    }
}
