/*
 * Provides the base for the Lua bridge tests. Before each test, every known Lua global is bound to
 * append name:payload to one queue, and a fresh AppActivity is built. Tests then call entry points
 * and read answers with nextLuaCall or expectLua, which pump the main looper so that work posted
 * to it runs. setField lets subclasses reset private fields of the channel singletons through
 * reflection.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Plays the Lua side: every global function the bridge may call records "name:payload". */
public abstract class LuaTestBase {
    /**
     * startGame binds every one of these names, and GameStart binds them again with its printing
     * handlers.
     */
    static final String[] EVENTS = {"sdk_init_success", "sdk_init_fail", "sdk_login_onSuccess", "sdk_login_onCancel",
            "sdk_pay_success", "sdk_pay_fail", "sdk_pay_cancel", "sdk_logoutListener_onSuccess",
            "sdk_logoutListener_onFailure", "sdk_exitGame_onSuccess", "sdk_exitGame_onCancel", "sdk_ua_init_success",
            "sdk_ua_init_fail", "sdk_showPolicyDialog_positive", "sdk_showPolicyDialog_negative", "sdk_get_sdk_deid_id",
            "sdk_asyn_get_oaid"};

    final BlockingQueue<String> lua = new LinkedBlockingQueue<>();
    AppActivity activity;

    @Before
    public void startGame() {
        for (String name : EVENTS) {
            Cocos2dxLuaJavaBridge.setGlobalFunction(name, value -> lua.add(name + ":" + value));
        }
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** The next call that reached Lua, idling the main looper while waiting. */
    String nextLuaCall() throws InterruptedException {
        // Runs up to 200 rounds of idling plus a 50 ms wait, about 10 seconds in all, before
        // returning null. Idling in each round runs callbacks posted to the main thread, which a
        // single blocking poll would leave unrun.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String call = lua.poll(50, TimeUnit.MILLISECONDS);
            if (call != null) {
                return call;
            }
        }
        return null;
    }

    void expectLua(String expected) throws InterruptedException {
        String call = nextLuaCall();
        assertNotNull("no call reached Lua, expected " + expected, call);
        assertEquals(expected, call);
    }

    static void setField(Object target, String name, Object value) throws Exception {
        // getDeclaredField sees only fields declared on the object's own class, not inherited
        // ones, and throws NoSuchFieldException for any other name.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
