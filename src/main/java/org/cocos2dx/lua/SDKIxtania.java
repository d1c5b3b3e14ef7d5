/*
 * Bridges Lua to the native platform SDK (init, login, payment, logout, exit and role data) and to
 * a user-agreement SDK and a device-id SDK. Most Lua-facing methods parse their string argument on
 * the caller's thread, then post the SDK call to the Android UI thread with runOnUiThread. Results
 * come back through callbackFunc, which queues a call to a Lua global named by one of the string
 * constants, with a single string payload. The notifiers registered by addListener are the only
 * route for init, login, pay, logout and exit outcomes, so initListener must run first.
 * Multi-field payloads put ';' between values, and failure details use '-'.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ixtania.deviceid.FQDeviceIdSDK;
import com.ixtania.sdk.useragreement.NotInitException;
import com.ixtania.sdk.useragreement.UaSDK;
import com.ixtania.sdk.useragreement.UaSDKCallback;
import com.shituolingxiaomi.Extend;
import com.shituolingxiaomi.Payment;
import com.shituolingxiaomi.Platform;
import com.shituolingxiaomi.Sdk;
import com.shituolingxiaomi.User;
import com.shituolingxiaomi.entity.GameRoleInfo;
import com.shituolingxiaomi.entity.OrderInfo;
import com.shituolingxiaomi.entity.UserInfo;
import com.shituolingxiaomi.notifier.ExitNotifier;
import com.shituolingxiaomi.notifier.InitNotifier;
import com.shituolingxiaomi.notifier.LoginNotifier;
import com.shituolingxiaomi.notifier.LogoutNotifier;
import com.shituolingxiaomi.notifier.PayNotifier;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.utils.PSNetwork;

public class SDKIxtania {

    // 有回调,但是传参为空
    public static String sdk_login_onCancel = "sdk_login_onCancel";

    // 获取用户信息
    public static String sdk_getUserInfo_onFailure = "sdk_getUserInfo_onFailure";
    /**
     * Each constant in this class holds its own name and is passed to callbackFunc as the name of
     * a Lua global function, so the Lua side must define a global with exactly that name for the
     * callback to arrive.
     */
    public static String sdk_getUserInfo_onSuccess = "sdk_getUserInfo_onSuccess";

    // -------------init-----------------
    public static String sdk_init_fail = "sdk_init_fail";
    public static String sdk_init_success = "sdk_init_success";

    // --------------register/login---------------
    public static String sdk_login_onSuccess = "sdk_login_onSuccess";

    // -------pay-------
    public static String sdk_pay_cancel = "sdk_pay_cancel";
    public static String sdk_pay_fail = "sdk_pay_fail";
    public static String sdk_pay_success = "sdk_pay_success";

    // 重要---logout
    public static String sdk_logoutListener_onFailure = "sdk_logoutListener_onFailure";  // str: code-msg
    public static String sdk_logoutListener_onSuccess = "sdk_logoutListener_onSuccess";

    public static String sdk_permission_list_success = "sdk_permission_list_success";

    // 退出
    public static String sdk_exitGame_onCancel = "sdk_exitGame_onCancel";
    public static String sdk_exitGame_onSuccess = "sdk_exitGame_onSuccess";

    public static String sdk_realName_onFailure = "sdk_realName_onFailure";
    public static String sdk_realName_onSuccess = "sdk_realName_onSuccess";
    public static String sdk_setUpgradeGuestListener_onFailure = "sdk_setUpgradeGuestListener_onFailure";
    public static String sdk_setUpgradeGuestListener_onCancel = "sdk_setUpgradeGuestListener_onCancel";
    public static String sdk_setUpgradeGuestListener_onSuccess = "sdk_setUpgradeGuestListener_onSuccess";
    public static String sdk_showAccountCenter_onClose = "sdk_showAccountCenter_onClose";
    public static String sdk_showAccountCenter_onEvent = "sdk_showAccountCenter_onEvent";
    public static String sdk_showAccountCenter_onFailure = "sdk_showAccountCenter_onFailure";
    public static String sdk_showAccountCenter_onSuccess = "sdk_showAccountCenter_onSuccess";


    /**
     * Sent by initUaSdk; the failure payload is the SDK's message text.
     */
    public static String sdk_ua_init_fail = "sdk_ua_init_fail";
    public static String sdk_ua_init_success = "sdk_ua_init_success";

    public static String sdk_showPolicyDialog_negative = "sdk_showPolicyDialog_negative";
    public static String sdk_showPolicyDialog_positive = "sdk_showPolicyDialog_positive";

    /**
     * Sent by initDeid with the device-id string as payload.
     */
    public static String sdk_get_sdk_deid_id = "sdk_get_sdk_deid_id";

    /**
     * Registers one notifier per SDK flow. Call this before initIxtaniaSdk, login or pay, because
     * their outcomes reach Lua only through these notifiers.
     */
    public static void addListener() {

        // Init success sends an empty payload; failure joins code and message with '-', so code
        // "1001" and message "timeout" arrive as "1001-timeout".
        Platform.getInstance().setInitNotifier(new InitNotifier() {

            @Override
            public void onSuccess() {
                callbackFunc(sdk_init_success, "");
            }

            @Override
            public void onFailed(String code, String msg) {
                String s = code + "-" + msg;
                callbackFunc(sdk_init_fail, s);
            }
        });

        Platform.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {

                // The payload is six values, each followed by ';', so it ends with a trailing
                // separator: UID, token, user name, platform UID, parent channel type, channel
                // type. A null value appears as the text "null".
                String result = userInfo.getUID() + ";";
                result += userInfo.getToken() + ";";
                result += userInfo.getUserName() + ";";
                result += userInfo.getPlatformUid() + ";";
                result += Extend.getInstance().getParentChannelType() + ";";
                result += Extend.getInstance().getChannelType() + ";";

                callbackFunc(sdk_login_onSuccess, result);
            }

            @Override
            public void onFailed(String code, String msg) {
                // Failure is folded into the cancel callback with an empty payload, so Lua cannot
                // see the code or message and cannot tell the two cases apart.
                callbackFunc(sdk_login_onCancel, "");
            }

            @Override
            public void onCancel() {
                callbackFunc(sdk_login_onCancel, "");
            }
        });


        Platform.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String s, String s1, String s2) {
                // Success joins the three SDK strings with ';' but failure below joins them with
                // '-', so each Lua handler must split on its own separator.
                String r = s + ";" + s1 + ";" + s2;
                callbackFunc(sdk_pay_success, r);
            }

            @Override
            public void onFailed(String s, String s1, String s2) {
                String r = s + "-" + s1 + "-" + s2;
                callbackFunc(sdk_pay_fail, r);
            }

            @Override
            public void onCancel(String channelOrderID) {
                // The channel order ID is dropped; Lua receives an empty payload.
                callbackFunc(sdk_pay_cancel, "");
            }
        });


        Platform.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                callbackFunc(sdk_logoutListener_onSuccess, "");
            }

            @Override
            public void onFailed(String s, String s1) {
                String r = s + "-" + s1;
                callbackFunc(sdk_logoutListener_onFailure, r);
            }
        });

        Platform.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                callbackFunc(sdk_exitGame_onSuccess, "");
            }

            @Override
            public void onFailed(String s, String s1) {
                // An exit failure reaches Lua as sdk_exitGame_onCancel with an empty payload; its
                // two strings are dropped.
                callbackFunc(sdk_exitGame_onCancel, "");
            }
        });
    }


    /**
     * Must run on the UI thread because it may build an AlertDialog. When the platform reports
     * that it shows its own exit dialog, exit is called at once; otherwise a local confirm dialog
     * is shown and only its positive button calls exit, while the negative button just closes it.
     */
    public static void exitGame() {
        Activity ac = Cocos2dxHelper.getActivity();
        ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Activity activity = Cocos2dxHelper.getActivity();

                if (Platform.getInstance().isShowExitDialog()) {
                    Sdk.getInstance().exit(activity);
                } else {
                    new AlertDialog.Builder(activity)
                            .setTitle("退出")
                            .setMessage("是否退出游戏?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Sdk.getInstance().exit(activity);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }
            }
        });

    }

    /**
     * Reads a value from the platform SDK's extras config, not from the manifest as
     * SDKUtil.getMetaDataByKey does, and maps null to "" so Lua always receives a string.
     */
    public static String getMetaDataByKey(String k) {
        String v = Extend.getInstance().getExtrasConfig(k);
        if (v == null) {
            v = "";
        }
        return v;
    }

    // 注意这里要用 ac.runOnUiThread
    public static void initIxtaniaSdk() {
        // This method returns before init starts; the SDK init runs inside the posted runnable and
        // its outcome arrives later as sdk_init_success or sdk_init_fail.
        final Activity ac = Cocos2dxHelper.getActivity();
        ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = Cocos2dxHelper.getActivity();

                String appId = "YOUR_APP_ID";
                String appKey = "YOUR_APP_KEY";

                Sdk.getInstance().init(activity, appId, appKey);
            }
        });
    }

    /**
     * Initialises the user-agreement SDK on the UI thread. showPolicyDialog needs this to have
     * succeeded; before that the SDK throws NotInitException there.
     */
    public static void initUaSdk() {
        final Activity ac = Cocos2dxHelper.getActivity();
        ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = Cocos2dxHelper.getActivity();

                UaSDK.getInstance().init(activity, new UaSDKCallback.InitCallback() {
                    @Override
                    public void onSuccess() {
                        callbackFunc(sdk_ua_init_success, "");
                    }

                    @Override
                    public void onFailure(String failMsg) {
                        // Every failure is reported to Lua and schedules another init 3 s later,
                        // until the server answers.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> initUaSdk(), 3000);
                        // Because the retry is already scheduled and each retry registers a fresh
                        // callback, Lua may receive several sdk_ua_init_fail calls, each with the
                        // SDK's message, before a single sdk_ua_init_success.
                        callbackFunc(sdk_ua_init_fail, failMsg);
                    }
                });
            }
        });
    }

    /**
     * Requests device IDs on the UI thread; the callback may fire later and forwards the string to
     * Lua as sdk_get_sdk_deid_id through callbackFunc.
     */
    public static void initDeid() {
        final Activity ac = Cocos2dxHelper.getActivity();
        ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FQDeviceIdSDK.getFQDeviceIds(Cocos2dxHelper.getActivity(), deId -> reportDeidId(deId));
            }

            // A static method inside an anonymous class compiles only on Java 16 or newer.
            private static void reportDeidId(String deId) {
                callbackFunc(sdk_get_sdk_deid_id, deId);
            }
        });
    }


    /**
     * Registers all SDK notifiers and then hands the current activity to PSNetwork.init; it does
     * not post to the UI thread itself.
     */
    public static void initListener() {
        addListener();

        PSNetwork.init(Cocos2dxHelper.getActivity());
    }

    /**
     * Only starts the asynchronous OAID lookup in SDKUtil; the value reaches Lua later as
     * sdk_asyn_get_oaid.
     */
    public static void initGame() {
        SDKUtil.initOAID();
    }

    /**
     * Returns immediately after posting; the login outcome reaches Lua as sdk_login_onSuccess with
     * the six-field payload or as sdk_login_onCancel.
     */
    public static void login() {
        final Activity ac = Cocos2dxHelper.getActivity();
        ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = Cocos2dxHelper.getActivity();
                User.getInstance().login(activity);
            }
        });

    }

    /**
     * Like login, returns at once; the logout notifier reports the result.
     */
    public static void logout() {
        final Activity ac = Cocos2dxHelper.getActivity();
        ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = Cocos2dxHelper.getActivity();
                User.getInstance().logout(activity);
            }
        });
    }

    /**
     * Lua sends 13 ';'-separated fields in this order: CP order ID, extras, goods ID, amount
     * (divided by 100 below), server ID, goods name, server name, role name, role ID, role create
     * time, role level, VIP level, party name.
     */
    public static void pay(final String str) {

        // The -1 limit keeps trailing empty fields, so an empty party name still yields 13
        // entries; fewer fields throw ArrayIndexOutOfBoundsException here, on the caller's thread,
        // before anything is posted.
        final String[] arr = str.split(";", -1);
        final String cpOrderID = arr[0];
        final String extrasParams = arr[1];
        final String goodsID = arr[2];
        // Integer division: "600" becomes 6 and "650" also becomes 6; non-numeric text throws
        // NumberFormatException before the runnable is posted.
        final int amount = Integer.parseInt(arr[3]) / 100;
        final String serverId = arr[4];
        final String goodsName = arr[5];
        final String serverName = arr[6];
        final String roleName = arr[7];
        final String roleId = arr[8];
        final String roleCreateTime = arr[9];
        final String gameUserLevel = arr[10];
        final String vipLevel = arr[11];
        final String partyName = arr[12];

        final Activity ac = Cocos2dxHelper.getActivity();
        ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = Cocos2dxHelper.getActivity();

                GameRoleInfo gameRoleInfo = new GameRoleInfo();

                gameRoleInfo.setServerID(serverId);
                gameRoleInfo.setServerName(serverName);
                gameRoleInfo.setGameRoleName(roleName);
                gameRoleInfo.setGameRoleID(roleId);
                gameRoleInfo.setRoleCreateTime(roleCreateTime);
                gameRoleInfo.setGameUserLevel(gameUserLevel);
                gameRoleInfo.setVipLevel(vipLevel);
                // The balance is left empty for payments; only updateSdkUpRole sends a real one.
                gameRoleInfo.setGameBalance("");
                gameRoleInfo.setPartyName(partyName);


                OrderInfo orderInfo = new OrderInfo();
                orderInfo.setCpOrderID(cpOrderID);
                orderInfo.setGoodsName(goodsName);
                // Each order is a single unit, so amount and price carry the same converted value,
                // and the goods name also serves as the description.
                orderInfo.setCount(1);
                orderInfo.setAmount(amount);
                orderInfo.setGoodsID(goodsID);
                orderInfo.setGoodsDesc(goodsName);
                orderInfo.setPrice(amount);
                orderInfo.setExtrasParams(extrasParams);

                Payment.getInstance().pay(activity, orderInfo, gameRoleInfo);
            }
        });
    }


    public static void realName() {
        final Activity ac = Cocos2dxHelper.getActivity();
        ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = Cocos2dxHelper.getActivity();
            }
        });
    }


    public static void upgradeGuest() {
        final Activity ac = Cocos2dxHelper.getActivity();
        ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = Cocos2dxHelper.getActivity();
            }
        });
    }

    public static void showAccountCenter() {
        final Activity ac = Cocos2dxHelper.getActivity();
        ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = Cocos2dxHelper.getActivity();
            }
        });
    }

    /**
     * Maps the two policy buttons to Lua callbacks. If initUaSdk has not yet succeeded, the SDK
     * throws NotInitException, which is only printed, so Lua then gets neither callback.
     */
    public static void showPolicyDialog() {
        final Activity ac = Cocos2dxHelper.getActivity();
        ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = Cocos2dxHelper.getActivity();
                try {
                    UaSDK.getInstance().showPolicyDialog(activity, new UaSDKCallback.PolicyCallback() {
                        @Override
                        public void onPositiveBtnClick() {
                            callbackFunc(sdk_showPolicyDialog_positive, "");
                        }

                        @Override
                        public void onNegativeBtnClick() {
                            callbackFunc(sdk_showPolicyDialog_negative, "");
                        }
                    });
                } catch (NotInitException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Lua sends 12 ';'-separated fields: flag, server ID, server name, role name, role ID, level,
     * VIP level, role create time, party ID, role power, party name, balance; the -1 limit keeps
     * trailing empty ones, and fewer fields throw ArrayIndexOutOfBoundsException before posting.
     */
    public static void updateSdkUpRole(final String str) {

        final String[] arr = str.split(";", -1);
        final String flag = arr[0];
        final String serverId = arr[1];
        final String serverName = arr[2];
        final String roleName = arr[3];
        final String roleId = arr[4];
        final String gameUserLevel = arr[5];
        final String vipLevel = arr[6];
        final String roleCreateTime = arr[7];
        final String partyId = arr[8];
        final String gameRolePower = arr[9];
        final String partyName = arr[10];
        final String gameBalance = arr[11];

        final Activity ac = Cocos2dxHelper.getActivity();
        ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = Cocos2dxHelper.getActivity();

                GameRoleInfo gameRoleInfo = new GameRoleInfo();

                gameRoleInfo.setServerID(serverId);
                gameRoleInfo.setServerName(serverName);
                gameRoleInfo.setGameRoleName(roleName);
                gameRoleInfo.setGameRoleID(roleId);
                gameRoleInfo.setGameBalance(gameBalance);
                gameRoleInfo.setVipLevel(vipLevel);
                gameRoleInfo.setGameUserLevel(gameUserLevel);
                gameRoleInfo.setPartyName(partyName);
                gameRoleInfo.setRoleCreateTime(roleCreateTime);

                gameRoleInfo.setPartyId(partyId);
                // Role data that Lua does not send is set to empty strings rather than left unset.
                gameRoleInfo.setGameRoleGender("");
                gameRoleInfo.setGameRolePower(gameRolePower);
                gameRoleInfo.setPartyRoleId("");
                gameRoleInfo.setPartyRoleName("");
                gameRoleInfo.setProfessionId("");
                gameRoleInfo.setProfession("");
                gameRoleInfo.setFriendlist("");

                // Only the exact string "1" passes true to setGameRoleInfo; "0", "" or any other
                // value passes false.
                if (flag.equals("1")) {
                    User.getInstance().setGameRoleInfo(activity, gameRoleInfo, true);
                } else {
                    User.getInstance().setGameRoleInfo(activity, gameRoleInfo, false);
                }
            }
        });
    }


    /**
     * Every result in this class funnels through here: the runnable is queued for the Cocos GL
     * thread, so the Lua global named f is called with str there, whatever thread the SDK or UI
     * called back on.
     */
    public static void callbackFunc(final String f, final String str) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // the payload may carry login tokens, so only the callback name is logged
                Log.d("sdk_debug_info", "sdk_debug_info: " + f);
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(f, str);
            }
        });
    }
}
