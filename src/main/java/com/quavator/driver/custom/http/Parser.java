package com.quavator.driver.custom.http;

import okhttp3.Response;

/**
 * Turns a response into T, or null when it can't.
 */
public interface Parser<T> {
    T parse(Response response);
}
