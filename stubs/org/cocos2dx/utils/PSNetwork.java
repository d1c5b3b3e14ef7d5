/*
 * Stand-in for Cocos2d-x's PSNetwork network helper: init keeps the connectivity service that its
 * status queries would read.
 */
package org.cocos2dx.utils;

import android.content.Context;
import android.net.ConnectivityManager;

public class PSNetwork {

    static ConnectivityManager mConnManager;

    public static void init(Context context) {
        mConnManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
