/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxHelper: the current activity, and a single thread
 * that plays the engine's GL thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxHelper {

    private static Activity sActivity;

    private static final ExecutorService GL_THREAD = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "GLThread");
        thread.setDaemon(true);
        return thread;
    });

    public static void init(Activity activity) {
        sActivity = activity;
    }

    public static Activity getActivity() {
        return sActivity;
    }

    public static void runOnGLThread(Runnable runnable) {
        // Each runnable is queued on one daemon executor thread, in order, as soon as it is
        // posted. In the engine, runOnGLThread queues it on the GL surface view's render thread
        // instead.
        GL_THREAD.execute(runnable);
    }
}
