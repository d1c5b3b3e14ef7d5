/*
 * Stand-in for the channel SDK (com.shituolingxiaomi, a sign-in and billing service that is not
 * rebuilt here): the login notifier.
 */
package com.shituolingxiaomi.notifier;

import com.shituolingxiaomi.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(String code, String msg);

    void onCancel();
}
