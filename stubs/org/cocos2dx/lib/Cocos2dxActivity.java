/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxActivity (the engine is not rebuilt here): it only
 * makes itself the current activity of Cocos2dxHelper and asks for the manifest's permissions.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Here onCreate only registers the activity with Cocos2dxHelper. The engine's
        // Cocos2dxActivity also loads the native libraries and builds the GL surface view that the
        // game draws on, and none of that happens in this stub.
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.init(this);
    }

    /**
     * Asks for every permission the manifest requests and the app does not hold yet.
     */
    public void initPermission() {
        PackageInfo info;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (info.requestedPermissions == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : info.requestedPermissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            requestPermissions(missing.toArray(new String[0]), 1);
        }
    }
}
