/*
 * Holds one lazily created OkHttpClient and Moshi for the app. getInstance is synchronized, so
 * concurrent first calls still build a single holder, and the static getOkHttpClient goes through
 * it, so every caller gets the same client.
 */
package com.quavator.driver.custom.http;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

/**
 * The one OkHttpClient and Moshi of the app.
 */
public class OKHttpClientHelper {

    private static OKHttpClientHelper instance;

    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final Moshi moshi = new Moshi.Builder().build();

    private OKHttpClientHelper() {
    }

    public static synchronized OKHttpClientHelper getInstance() {
        if (instance == null) {
            instance = new OKHttpClientHelper();
        }
        return instance;
    }

    public Moshi getMOSHI() {
        return moshi;
    }

    public static OkHttpClient getOkHttpClient() {
        return getInstance().okHttpClient;
    }
}
