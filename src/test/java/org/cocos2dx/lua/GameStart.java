/*
 * Plays one whole game session end to end. It starts a local UaServer, puts an OAID into
 * Settings.Global and binds Lua globals that print, then calls each SDKIxtania entry point in the
 * order the game uses them. Each nextLuaCall idles the main looper until that step's answer
 * reaches Lua, so the next step starts from a settled state. The answers are printed and queued
 * but never asserted.
 */
package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.provider.Settings;

import com.ixtania.sdk.useragreement.R;
import com.ixtania.sdk.useragreement.policy.view.PolicyDialogActivity;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import uasdk.server.UaServer;

/**
 * The start (README): the game's activity under Robolectric, the user-agreement server on this
 * machine, and the Lua side played by global functions that print what reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart extends LuaTestBase {

    @Test
    public void play() throws Exception {
        UaServer server = UaServer.start(0, UaServer.SECRET);
        System.setProperty("uasdk.server", server.url);
        // the phone's OAID service
        Settings.Global.putString(activity.getContentResolver(), "oaid", "5f1e9a3c-7b2d-4c8e-9f01-a2b3c4d5e6f7");
        for (String name : EVENTS) {
            // These handlers replace the ones LuaTestBase bound. The queue now receives bare
            // names, and each call is also printed with its payload.
            Cocos2dxLuaJavaBridge.setGlobalFunction(name, value -> {
                System.out.println("Lua " + name + "(\"" + value + "\")");
                lua.add(name);
            });
        }

        SDKIxtania.initListener();
        SDKIxtania.initIxtaniaSdk();
        nextLuaCall();
        SDKIxtania.initUaSdk();
        nextLuaCall();
        // showPolicyDialog only starts PolicyDialogActivity. The test builds that activity from
        // the started intent and presses the positive button in the player's place.
        SDKIxtania.showPolicyDialog();
        // the player accepts the agreement
        Robolectric.buildActivity(PolicyDialogActivity.class, shadowOf(activity).getNextStartedActivity())
                .setup().get().findViewById(R.id.btn_positive).performClick();
        nextLuaCall();
        SDKIxtania.login();
        nextLuaCall();
        // No wait follows updateSdkUpRole; the next awaited answer is the one for pay.
        SDKIxtania.updateSdkUpRole("1;s1;Server 1;Hero;r1;1;0;1700000000;;0;;0");
        SDKIxtania.pay("order-1;;gem60;600;s1;60 gems;Server 1;Hero;r1;1700000000;1;0;");
        nextLuaCall();
        SDKIxtania.initDeid();
        nextLuaCall();
        SDKIxtania.initGame();
        nextLuaCall();
        SDKIxtania.exitGame();
        // exitGame first shows an AlertDialog, and the exit answer reaches Lua only after its
        // positive button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        nextLuaCall();
        server.stop();
    }
}
