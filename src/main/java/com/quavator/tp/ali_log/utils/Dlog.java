package com.quavator.tp.ali_log.utils;

import com.quavator.tp.ali_log.AliLogManager;

/**
 * Log entry points; each call consults AliLogManager.isLogOpen.
 */
public class Dlog {

    public static void e(String tag, String info) {
        AliLogManager.isLogOpen();
    }

    public static void d(String tag, String info) {
        AliLogManager.isLogOpen();
    }
}
