/*
 * Stand-in for the channel SDK (com.shituolingxiaomi, a sign-in and billing service that is not
 * rebuilt here): sign-in: one account per device, kept in the app's preferences.
 */
package com.shituolingxiaomi;

import android.app.Activity;
import android.content.SharedPreferences;

import com.shituolingxiaomi.entity.GameRoleInfo;
import com.shituolingxiaomi.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User INSTANCE = new User();

    private UserInfo userInfo;
    private GameRoleInfo gameRoleInfo;
    private boolean createRole;

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        if (Sdk.getInstance().context == null) {
            Platform.getInstance().loginNotifier.onFailed("-1", "sdk not initialized");
            return;
        }
        SharedPreferences preferences = activity.getSharedPreferences("channel_account", Activity.MODE_PRIVATE);
        String uid = preferences.getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            preferences.edit().putString("uid", uid).commit();
        }
        userInfo = new UserInfo(uid, UUID.randomUUID().toString(), "guest_" + uid.substring(0, 6));
        Platform.getInstance().loginNotifier.onSuccess(userInfo);
    }

    public void logout(Activity activity) {
        if (userInfo == null) {
            Platform.getInstance().logoutNotifier.onFailed("-1", "not logged in");
            return;
        }
        userInfo = null;
        Platform.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean createRole) {
        this.gameRoleInfo = gameRoleInfo;
        this.createRole = createRole;
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }

    public boolean isCreateRole() {
        return createRole;
    }
}
