package com.quavator.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store on the app's SharedPreferences. init must run once, from the Application,
 * before any read or write.
 */
public class KV {

    private static final String NAME = "kv";

    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public static int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public static String getString(String key) {
        return sp.getString(key, null);
    }

    /**
     * Returns the editor holding the change; the caller commits or applies it.
     */
    public static SharedPreferences.Editor putString(String key, String value) {
        return sp.edit().putString(key, value);
    }
}
