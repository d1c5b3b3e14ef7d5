/*
 * Stand-in for the channel SDK (com.shituolingxiaomi, a sign-in and billing service that is not
 * rebuilt here): billing; an order stays unpaid unless a test's own call sets paid.
 */
package com.shituolingxiaomi;

import android.app.Activity;

import com.shituolingxiaomi.entity.GameRoleInfo;
import com.shituolingxiaomi.entity.OrderInfo;

import java.util.UUID;

public class Payment {
    private static final Payment INSTANCE = new Payment();

    private boolean paid;

    public static Payment getInstance() {
        return INSTANCE;
    }

    /** For tests only: the next orders are paid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /**
     * An order without a positive amount fails; otherwise the cashier closes unpaid (a cancel)
     * unless paid was set.
     */
    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        if (orderInfo.getAmount() <= 0) {
            Platform.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(), "invalid amount", "");
            return;
        }
        String channelOrderID = UUID.randomUUID().toString();
        if (paid) {
            Platform.getInstance().payNotifier.onSuccess(channelOrderID, orderInfo.getCpOrderID(),
                    orderInfo.getExtrasParams());
        } else {
            Platform.getInstance().payNotifier.onCancel(channelOrderID);
        }
    }
}
