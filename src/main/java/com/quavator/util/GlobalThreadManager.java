package com.quavator.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared thread pool for background work and a handler on the main looper for UI work.
 */
public class GlobalThreadManager {

    private static ExecutorService threadPool;
    private static Handler uiHandler;

    /**
     * Only the first call creates the pool; later calls keep it.
     */
    public static synchronized void init(Context context) {
        if (threadPool == null) {
            threadPool = Executors.newCachedThreadPool();
            uiHandler = new Handler(Looper.getMainLooper());
        }
    }

    public static void runInThreadPool(Runnable runnable) {
        threadPool.execute(runnable);
    }

    public static void runInUiThread(Runnable runnable) {
        uiHandler.post(runnable);
    }
}
