/*
 * Stand-in for the channel SDK (com.shituolingxiaomi, a sign-in and billing service that is not
 * rebuilt here): the pay notifier.
 */
package com.shituolingxiaomi.notifier;

public interface PayNotifier {
    void onSuccess(String channelOrderID, String cpOrderID, String extrasParams);

    void onFailed(String cpOrderID, String message, String trace);

    void onCancel(String channelOrderID);
}
