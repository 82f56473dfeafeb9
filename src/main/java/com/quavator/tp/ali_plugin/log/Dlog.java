/*
 * Debug and error logging hooks; both methods discard their arguments.
 */
package com.quavator.tp.ali_plugin.log;

public class Dlog {

    public static void d(String tag, String msg) {
    }


    public static void e(String tag, String msg) {
    }
}
