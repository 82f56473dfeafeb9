/*
 * Builds OkHttp form-POST requests for order actions. Each public nested method picks an Api URL
 * and passes an order id to postOrder, which adds the token, terminal and version params through
 * MapBuilder; post then turns every entry into a form field.
 */
package com.quavator.driver.custom.http;

import com.quavator.driver.custom.util.Constants;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Builds the server's requests: a form POST to an Api URL, read when the request is built, with
 * the token, terminal and version params.
 */
public class RequestFactory {

    private static Request post(String url, Map<String, Object> params) {
        FormBody.Builder body = new FormBody.Builder();
        // Each map entry becomes one form field, in the map's iteration order.
        for (Map.Entry<String, Object> param : params.entrySet()) {
            // String.valueOf turns a null value into the text "null" rather than skipping the
            // field.
            body.add(param.getKey(), String.valueOf(param.getValue()));
        }
        return new Request.Builder().url(url).post(body.build()).build();
    }

    private static Request postOrder(String url, int orderId) {
        return post(url, new MapBuilder().putToken().putTerminal().putVersion()
                .add(Constants.KEYS.ORDER_ID, orderId).build());
    }

    public static class InsideOrder {

        public static Request postRob(int orderId) {
            return postOrder(Api.INSIDE_ROB, orderId);
        }

        public static Request getDOrderDetail(int orderId) {
            return postOrder(Api.INSIDE_DETAIL, orderId);
        }
    }

    public static class AirportOrder {

        public static Request postRob(int orderId) {
            return postOrder(Api.AIRPORT_ROB, orderId);
        }
    }
}
