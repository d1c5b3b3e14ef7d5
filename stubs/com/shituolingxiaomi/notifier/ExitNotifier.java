/*
 * Stand-in for the channel SDK (com.shituolingxiaomi, a sign-in and billing service that is not
 * rebuilt here): the exit notifier.
 */
package com.shituolingxiaomi.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String code, String msg);
}
