/*
 * Tests SDKIxtania, the bridge between Lua and the channel SDK, one entry point at a time.
 * resetChannel clears the singletons' state (context, user info, the paid flag and the exit-dialog
 * flag) and registers the listeners again. Each test therefore starts with the channel
 * uninitialized and logged out. A test then calls an entry point and checks the name:payload
 * string that reaches Lua through LuaTestBase's queue.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;

import com.ixtania.sdk.useragreement.R;
import com.ixtania.sdk.useragreement.SdkConfig;
import com.ixtania.sdk.useragreement.policy.view.PolicyDialogActivity;

import com.shituolingxiaomi.Payment;
import com.shituolingxiaomi.Platform;
import com.shituolingxiaomi.Sdk;
import com.shituolingxiaomi.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import uasdk.server.UaServer;

@RunWith(RobolectricTestRunner.class)
public class SDKIxtaniaTest extends LuaTestBase {

    @Before
    public void resetChannel() throws Exception {
        // Clearing the context makes the channel uninitialized again; for example,
        // Extend.getExtrasConfig returns null while it is null.
        setField(Sdk.getInstance(), "context", null);
        setField(User.getInstance(), "userInfo", null);
        Payment.getInstance().setPaid(false);
        Platform.getInstance().setShowExitDialog(false);
        SDKIxtania.initListener();
    }

    @Test
    public void loginNeedsInitThenSendsSixFields() throws Exception {
        // Before initIxtaniaSdk, login cannot succeed and reports a cancel with an empty payload.
        SDKIxtania.login();
        expectLua("sdk_login_onCancel:");
        SDKIxtania.initIxtaniaSdk();
        expectLua("sdk_init_success:");
        SDKIxtania.login();
        // split(":", 2) keeps any colon inside the payload. The -1 limit keeps trailing empty
        // fields, so a payload such as a;b;c;a;0;f; gives seven fields, the last one empty, where
        // a plain split would drop it.
        String[] fields = nextLuaCall().split(":", 2)[1].split(";", -1);
        assertEquals(7, fields.length);
        assertEquals(fields[0], fields[3]);
        assertEquals("0", fields[4]);
        assertEquals("", fields[6]);
    }

    @Test
    public void logoutAfterLoginOnly() throws Exception {
        SDKIxtania.logout();
        // Without a logged-in user, logout fails; the payload joins the code -1 and the message
        // with a hyphen.
        expectLua("sdk_logoutListener_onFailure:-1-not logged in");
        SDKIxtania.initIxtaniaSdk();
        SDKIxtania.login();
        // Login produces two answers here, and both must be drained, or expectLua would read one
        // of them instead of logout's answer.
        nextLuaCall();
        nextLuaCall();
        SDKIxtania.logout();
        expectLua("sdk_logoutListener_onSuccess:");
    }

    @Test
    public void payAnswersUnpaidPaidOrFailed() throws Exception {
        // The fourth field, 600, is the amount: 600 / 100 = 6, which is positive, so Payment goes
        // on to the paid or cancel branch.
        String order = "cp1;ext;goods;600;s1;Gem;Server;Role;r1;1700000000;10;2;";
        SDKIxtania.pay(order);
        // paid is false after resetChannel, so Payment answers with a cancel that carries a fresh
        // random channel order id.
        assertTrue(nextLuaCall().startsWith("sdk_pay_cancel:"));
        Payment.getInstance().setPaid(true);
        SDKIxtania.pay(order);
        // A success sends the 36-character random channel order id, followed by the cp order id
        // and the extras (cp1 and ext) taken from the order's first two fields.
        assertTrue(nextLuaCall().matches("sdk_pay_success:[-0-9a-f]{36};cp1;ext"));
        // 99 cents is 0 after the division by 100
        SDKIxtania.pay(order.replace(";600;", ";99;"));
        // Payment's failure passes the cp order id, the message and an empty third part, and these
        // are joined by hyphens, which is why the payload ends in one.
        expectLua("sdk_pay_fail:cp1-invalid amount-");
    }

    @Test
    public void updateSdkUpRoleHandsTheRoleToTheChannel() {
        // A leading 1 marks the role as newly created. With the last field empty, the balance
        // stays an empty string. The second call starts with 0 and clears isCreateRole.
        SDKIxtania.updateSdkUpRole("1;s1;Server;Role;r9;10;2;1700000000;p1;999;Party;");
        assertEquals("r9", User.getInstance().getGameRoleInfo().getGameRoleID());
        assertEquals("", User.getInstance().getGameRoleInfo().getGameBalance());
        assertTrue(User.getInstance().isCreateRole());
        SDKIxtania.updateSdkUpRole("0;s1;Server;Role;r9;10;2;1700000000;p1;999;Party;100");
        assertFalse(User.getInstance().isCreateRole());
    }

    @Test
    public void exitGameAsksFirstUnlessTheChannelDoes() throws Exception {
        // While showExitDialog is false, SDKIxtania shows its own confirmation, and only its
        // positive button sends the exit success.
        SDKIxtania.exitGame();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        expectLua("sdk_exitGame_onSuccess:");
        // Once the channel claims the exit dialog, the success answer comes without any dialog
        // from this side.
        Platform.getInstance().setShowExitDialog(true);
        SDKIxtania.exitGame();
        expectLua("sdk_exitGame_onSuccess:");
    }

    @Test
    public void getMetaDataByKeyReadsChannelExtras() {
        // Before init the channel has no context, so Extend gives null and SDKIxtania turns that
        // into an empty string. After init the value is read from the manifest meta-data.
        assertEquals("", SDKIxtania.getMetaDataByKey("fq_app_id"));
        SDKIxtania.initIxtaniaSdk();
        assertEquals("fq_game_app", SDKIxtania.getMetaDataByKey("fq_app_id"));
        assertEquals("", SDKIxtania.getMetaDataByKey("missing"));
    }

    @Test
    public void uaInitRetriesUntilTheServerAnswersThenTheDialogReportsConsent() throws Exception {
        // Cleared so that initUaSdk really asks the server instead of reusing a config left by
        // another test.
        SdkConfig.config = null;
        UaServer server = UaServer.start(0, UaServer.SECRET);
        // Starting and then stopping a server yields the url of a port with nothing listening, so
        // the first attempt fails to connect.
        server.stop();
        System.setProperty("uasdk.server", server.url);
        SDKIxtania.initUaSdk();
        assertTrue(nextLuaCall().startsWith("sdk_ua_init_fail:"));
        // No second answer comes within 300 ms, because the retry waits on the main looper, which
        // runs nothing until it is advanced.
        assertNull(lua.poll(300, java.util.concurrent.TimeUnit.MILLISECONDS));
        server = UaServer.start(0, UaServer.SECRET);
        System.setProperty("uasdk.server", server.url);
        try {
            // Advancing the main looper's clock by 3 seconds runs the delayed retry, which now
            // reaches the new server through the updated property.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
            expectLua("sdk_ua_init_success:");
            SDKIxtania.showPolicyDialog();
            Robolectric.buildActivity(PolicyDialogActivity.class, shadowOf(activity).getNextStartedActivity())
                    .setup().get().findViewById(R.id.btn_positive).performClick();
            expectLua("sdk_showPolicyDialog_positive:");
        } finally {
            server.stop();
        }
    }

    @Test
    public void deviceIdsReachLua() throws Exception {
        // The stub OAID SDK answers with this setting's value; without the setting, it answers
        // only after its timeout and with no OAID.
        Settings.Global.putString(activity.getContentResolver(), "oaid", "5f1e9a3c-7b2d-4c8e-9f01-a2b3c4d5e6f7");
        SDKIxtania.initGame();
        expectLua("sdk_asyn_get_oaid:5f1e9a3c-7b2d-4c8e-9f01-a2b3c4d5e6f7");
        SDKIxtania.initDeid();
        String first = nextLuaCall();
        assertTrue(first.matches("sdk_get_sdk_deid_id:.+"));
        // A second initDeid sends exactly the same id, so the id is kept between calls.
        SDKIxtania.initDeid();
        expectLua(first);
    }
}
