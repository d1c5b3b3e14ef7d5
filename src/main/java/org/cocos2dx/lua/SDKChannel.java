/*
 * Static handlers that each take one string: register and pay split it on ';' into fields, the
 * level and report handlers parse it as a decimal integer, and initSdk posts an empty task to the
 * activity's UI thread.
 */
package org.cocos2dx.lua;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * 这里所有的回调,传过来都是STR
 */
public class SDKChannel {

    public static void initSdk() {
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    public static void onRegister(final String str) {
        // split(";") drops trailing empty fields, so input without a second field throws
        // ArrayIndexOutOfBoundsException at arr[1].
        String[] arr = str.split(";");
        String account = arr[0];
        String password = arr[1];
    }

    public static void onLogin(final String str) {
    }

    public static void onPay(final String str) {
        // 以;分割
        String[] strArr = str.split(";");

        String orderId = strArr[0];
        String productId = strArr[1];

        String sid = strArr[2];

        String roleId = strArr[3];
        // Fields 4 and 7 must be plain integers; any other text throws NumberFormatException.
        int origacost = Integer.parseInt(strArr[4]); //原价,注意整型

        String pro_name = strArr[5];
        String pro_desc = strArr[6];

        int payCost = Integer.parseInt(strArr[7]); //支出,注意整型
    }

    public static void reportGameServer(final String str) {
        int userlevel = Integer.parseInt(str);
    }

    public static void onLevelUp(final String str) {
        int level = Integer.parseInt(str);
    }

    public static void onVipLevelUp(final String str) {
        int viplevel = Integer.parseInt(str);
    }

    public static void onCreateRole(final String str) {
    }

    public static void onPassKeyGameCard() {
    }
}
