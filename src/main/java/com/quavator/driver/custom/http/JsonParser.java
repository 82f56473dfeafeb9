/*
 * Parses an OkHttp response body into T with a Moshi adapter and returns null instead of throwing
 * when the body is missing or does not match.
 */
package com.quavator.driver.custom.http;

import android.util.Log;

import com.squareup.moshi.JsonAdapter;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 将json解析为class对象
 *
 */

public class JsonParser<T> implements Parser<T> {
    private JsonAdapter<T> mJsonAdapter;

    public JsonParser(JsonAdapter<T> jsonAdapter) {
        if (jsonAdapter == null) {
            throw new IllegalArgumentException("Class can't be null");
        }
        this.mJsonAdapter = jsonAdapter;
    }

    @Override
    public T parse(Response response) {
        T t = null;
        ResponseBody responseBody = response.body();
        try {
            // Reads through peek(), so the body's source is not consumed and Callback can parse
            // the same response a second time; a null body raises an exception that is caught
            // below.
            t = mJsonAdapter.fromJson(responseBody.source().peek());
        } catch (Exception e) {
            String error = e.getClass().getSimpleName() + e.getMessage();
            Log.e(JsonParser.class.getSimpleName(), error);
        }
        return t;
    }

    public void setmJsonAdapter(JsonAdapter<T> mJsonAdapter) {
        this.mJsonAdapter = mJsonAdapter;
    }
}
