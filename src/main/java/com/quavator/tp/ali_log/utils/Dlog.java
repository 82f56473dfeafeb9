/*
 * Writes error, debug and info messages, plus a headline followed by JSON text, to
 * android.util.Log. Each call checks AliLogManager.isLogOpen() at that moment, so switching
 * logging on or off takes effect on the next call.
 */
package com.quavator.tp.ali_log.utils;

import android.util.Log;

import com.quavator.tp.ali_log.AliLogManager;

public class Dlog {

    public static void e(String tag, String info) {
        if (AliLogManager.isLogOpen()) {
            Log.e(tag, info);
        }
    }

    public static void d(String tag, String info) {
        if (AliLogManager.isLogOpen()) {
            Log.d(tag, info);
        }
    }

    public static void i(String tag, String info) {
        if (AliLogManager.isLogOpen()) {
            Log.i(tag, info);
        }
    }

    /**
     * Prints the headline, then the JSON text under it.
     */
    public static void printJson(String tag, String json, String headline) {
        if (AliLogManager.isLogOpen()) {
            Log.d(tag, headline + "\n" + json);
        }
    }
}
