/*
 * Stand-in for the channel SDK (com.shituolingxiaomi, a sign-in and billing service that is not
 * rebuilt here): the notifiers and the platform's settings.
 */
package com.shituolingxiaomi;

import com.shituolingxiaomi.notifier.ExitNotifier;
import com.shituolingxiaomi.notifier.InitNotifier;
import com.shituolingxiaomi.notifier.LoginNotifier;
import com.shituolingxiaomi.notifier.LogoutNotifier;
import com.shituolingxiaomi.notifier.PayNotifier;

public class Platform {
    private static final Platform INSTANCE = new Platform();

    InitNotifier initNotifier;
    LoginNotifier loginNotifier;
    PayNotifier payNotifier;
    LogoutNotifier logoutNotifier;
    ExitNotifier exitNotifier;
    private boolean showExitDialog;

    public static Platform getInstance() {
        return INSTANCE;
    }

    public void setInitNotifier(InitNotifier initNotifier) {
        this.initNotifier = initNotifier;
    }

    public void setLoginNotifier(LoginNotifier loginNotifier) {
        this.loginNotifier = loginNotifier;
    }

    public void setPayNotifier(PayNotifier payNotifier) {
        this.payNotifier = payNotifier;
    }

    public void setLogoutNotifier(LogoutNotifier logoutNotifier) {
        this.logoutNotifier = logoutNotifier;
    }

    public void setExitNotifier(ExitNotifier exitNotifier) {
        this.exitNotifier = exitNotifier;
    }

    /** Whether the channel shows its own exit dialog; the game asks before it exits. */
    public boolean isShowExitDialog() {
        return showExitDialog;
    }

    public void setShowExitDialog(boolean showExitDialog) {
        this.showExitDialog = showExitDialog;
    }
}
