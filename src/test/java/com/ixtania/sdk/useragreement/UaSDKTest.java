/*
 * Drives the user-agreement SDK under Robolectric against a local UaServer that is started for
 * each test and reached through the system property uasdk.server. setUp clears the static
 * SdkConfig fields, so every test starts uninitialized. init() then runs UaSDK.init and waits on
 * the shared events queue for the callback's outcome. Launches are checked by taking the next
 * started intent from the host or dialog activity with next(). link() taps a clickable span in the
 * dialog text to learn which page it opens. Policy button callbacks report into the same events
 * queue as the init outcome.
 */
package com.ixtania.sdk.useragreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixtania.sdk.useragreement.policy.view.PolicyDialogActivity;
import com.ixtania.sdk.useragreement.policy.view.PolicySecondDialogActivity;
import com.ixtania.sdk.useragreement.policy.view.PolicyWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import uasdk.server.UaServer;

@RunWith(RobolectricTestRunner.class)
public class UaSDKTest {
    /**
     * One queue is shared by init's callback and policy, so each test reads outcomes in arrival
     * order. A plain poll() returns null at once when nothing came, and
     * policyDialogAcceptAndDecline relies on this to show that declining alone reports nothing.
     */
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    private final UaSDKCallback.PolicyCallback policy = new UaSDKCallback.PolicyCallback() {
        public void onPositiveBtnClick() { events.add("positive"); }
        public void onNegativeBtnClick() { events.add("negative"); }
    };
    private UaServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        // The SdkConfig fields are static and outlive a test in the same JVM. Without this reset,
        // showBeforeInitThrows could see a config left behind by an earlier test.
        SdkConfig.config = null;
        SdkConfig.initCallback = null;
        SdkConfig.policyCallback = null;
        // Port 0 lets the system pick a free port; server.url then carries the real one.
        server = UaServer.start(0, UaServer.SECRET);
        System.setProperty("uasdk.server", server.url);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("uasdk.server");
    }

    private String init() throws Exception {
        UaSDK.getInstance().init(host, new UaSDKCallback.InitCallback() {
            public void onSuccess() { events.add("ok"); }
            public void onFailure(String error) { events.add("fail " + error); }
        });
        // The answer may come from another thread, so it is awaited for up to 20 seconds; null
        // here means no callback arrived in that time.
        return events.poll(20, TimeUnit.SECONDS);
    }

    private Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so each launch is checked once,
        // and a later call sees the following launch.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the link on marker in the dialog text and returns the url of the page it opens. */
    private String link(Activity dialog, String marker) {
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        int at = text.toString().indexOf(marker);
        // The span over the marker's first character is clicked. The page is started from the
        // dialog activity, not from host, which is why next() reads it from dialog.
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(content);
        return next(dialog, PolicyWebActivity.class).getStringExtra("url");
    }

    @Test
    public void initStoresServerConfig() throws Exception {
        assertEquals("ok", init());
        // The stored urls are built on the server's base url, so they follow whichever port this
        // run was given.
        assertEquals(server.url + "/pages/privacy.html", SdkConfig.config.getPolicyUrls().getPrivacyUrl());
        assertEquals(server.url + "/pages/contract.html", SdkConfig.config.getPolicyUrls().getContractUrl());
        assertEquals(server.url + "/pages/index.html", SdkConfig.config.getWebInit().getInitURL());
        // Index 1 is the second web item; its wid and screen values come from the server's answer.
        assertEquals("service", SdkConfig.config.getWebInit().getItems().get(1).getWid());
        assertEquals(2, SdkConfig.config.getWebInit().getItems().get(1).getScreen());
        assertTrue(SdkConfig.config.getPermissions().contains("权限"));
    }

    @Test
    public void badSignAndUnreachableServerFail() throws Exception {
        server.stop();
        // Restarting with a secret other than UaServer.SECRET makes the signature check fail,
        // which reaches onFailure as 4003: bad sign.
        server = UaServer.start(0, "another secret");
        System.setProperty("uasdk.server", server.url);
        assertEquals("fail 4003: bad sign", init());
        // With no server listening, the connection itself fails and the exception text is passed
        // to onFailure. Neither failure stores a config.
        server.stop();
        assertTrue(init().startsWith("fail java.net.ConnectException"));
        assertNull(SdkConfig.config);
    }

    @Test
    public void showBeforeInitThrows() {
        // Each show call throws NotInitException while SdkConfig.config is null, and setUp
        // guarantees that state.
        assertThrows(NotInitException.class, () -> UaSDK.getInstance().showPolicyDialog(host, policy));
        assertThrows(NotInitException.class, () -> UaSDK.getInstance().showPrivacyPolicy(host));
        assertThrows(NotInitException.class, () -> UaSDK.getInstance().showUserAgreement(host));
    }

    @Test
    public void policyDialogAcceptAndDecline() throws Exception {
        assertEquals("ok", init());
        UaSDK.getInstance().showPolicyDialog(host, policy);
        Intent dialogIntent = next(host, PolicyDialogActivity.class);

        // The same intent builds two separate dialog activities, one for each button path.
        Activity accept = Robolectric.buildActivity(PolicyDialogActivity.class, dialogIntent).setup().get();
        accept.findViewById(R.id.btn_positive).performClick();
        assertEquals("positive", events.poll());
        assertTrue(accept.isFinishing());

        Activity decline = Robolectric.buildActivity(PolicyDialogActivity.class, dialogIntent).setup().get();
        decline.findViewById(R.id.btn_negative).performClick();
        assertTrue(decline.isFinishing());
        // Declining reports nothing at once; it opens PolicySecondDialogActivity, and only that
        // dialog's negative button sends negative.
        assertNull(events.poll());
        Activity second = Robolectric.buildActivity(PolicySecondDialogActivity.class,
                next(decline, PolicySecondDialogActivity.class)).setup().get();
        second.findViewById(R.id.btn_second_negative).performClick();
        assertEquals("negative", events.poll());
        assertTrue(second.isFinishing());
    }

    @Test
    public void linksAndShowCallsOpenServerPages() throws Exception {
        assertEquals("ok", init());
        String privacy = SdkConfig.config.getPolicyUrls().getPrivacyUrl();
        String contract = SdkConfig.config.getPolicyUrls().getContractUrl();

        // This dialog is built without an intent and its links still resolve, so the urls do not
        // come from the intent.
        Activity dialog = Robolectric.buildActivity(PolicyDialogActivity.class).setup().get();
        assertEquals(privacy, link(dialog, "《隐私政策》"));
        assertEquals(contract, link(dialog, "《用户协议》"));

        UaSDK.getInstance().showUserAgreement(host);
        assertEquals(contract, next(host, PolicyWebActivity.class).getStringExtra("url"));
        UaSDK.getInstance().showPrivacyPolicy(host);
        Intent page = next(host, PolicyWebActivity.class);
        assertEquals(privacy, page.getStringExtra("url"));

        // The web activity loads its url extra into the WebView, and pressing img_back finishes
        // the activity.
        Activity web = Robolectric.buildActivity(PolicyWebActivity.class, page).setup().get();
        WebView webView = web.findViewById(R.id.webview);
        assertEquals(privacy, shadowOf(webView).getLastLoadedUrl());
        web.findViewById(R.id.img_back).performClick();
        assertTrue(web.isFinishing());
    }
}
