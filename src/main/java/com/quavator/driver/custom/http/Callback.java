/*
 * Turns OkHttp's background callback into two main-thread callbacks, onResponse(T) and
 * onFailure(IOException). On OkHttp's thread the body is parsed with the caller's Parser, falling
 * back to a generic JsonHolder<Object> parse, and the outcome is posted to UIHandler on the main
 * looper. UIHandler calls onFinally first, then runs the token check and error toasts through
 * HttpResponseFilter as the noShowMsg and noShowError flags allow, and then hands the result to
 * the subclass. Transfer failures and non-2xx replies are also sent to the remote HTTP log.
 */
package com.quavator.driver.custom.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.quavator.driver.custom.model.JsonHolder;
import com.quavator.fycommon.http.HttpStatus;
import com.quavator.tp.ali_log.utils.Dlog;
import com.quavator.tp.ali_log.AliLogManager;
import com.google.gson.Gson;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.ref.SoftReference;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 请求结果回调，提供基本请求结果处理
 * 解析请求结果到class对象
 *
 */

public abstract class Callback<T> implements okhttp3.Callback {
    public static final String TAG = "Callback";
    private static final int CALLBACK_SUCCESSFUL = 1;
    private static final int CALLBACK_FAILED = 2;
    private Parser<T> mParser;
    private Parser<JsonHolder<Object>> mBaseParser;
    private JsonAdapter<JsonHolder<Object>> baseJsonAdapter;
    /**
     * UIHandler keeps this callback only through a SoftReference; if the callback is reclaimed
     * before the message runs, none of its methods is called.
     */
    private Handler mHandler;

    /**
     * When set, the message in the copy given to the error filter is blanked, so no server text is
     * toasted; the result passed to onResponse keeps its message.
     */
    private boolean noShowMsg;
    /**
     * When set, filterError is skipped for both successful and failed replies; the token check
     * still runs.
     */
    private boolean noShowError;

    /**
     * @param parser 用于处理返回结果的解析类
     */
    public Callback(Parser<T> parser) {
        // Built for every callback so any response can fall back to the generic envelope parse.
        baseJsonAdapter = OKHttpClientHelper.getInstance().getMOSHI()
                .adapter(Types.newParameterizedType(JsonHolder.class, Object.class));
        mHandler = new UIHandler<T>(this);
        if (parser == null) {
            throw new IllegalArgumentException("Parser can not be null");
        }
        mParser = parser;//传入子类的Parser类对象
        mBaseParser = new JsonParser<JsonHolder<Object>>(baseJsonAdapter);//解析失败时按JsonHolder<Object>解析
    }

    /**
     * 请求响应失败
     */
    @Override
    public void onFailure(Call call, IOException e) {
        // Runs on an OkHttp thread: it hands the exception to the main thread, then logs the URL,
        // request body and error text remotely.
        Log.e(TAG, "---onFailure--request:" + call.request().toString() + ", error:" + e.getMessage());
        Message message = Message.obtain();
        message.what = CALLBACK_FAILED;
        message.obj = e;
        mHandler.sendMessage(message);

        putHttpLog(call.request().url().toString(), call.request().body() != null ? call.request().body().toString() : null, e.getMessage());
    }

    /**
     * 是否隐藏错误信息，默认显示
     *
     * @return
     */
    public Callback setNoShowMsg(boolean isHideMsg) {
        // Returns this so the call can be chained after construction.
        this.noShowMsg = isHideMsg;
        return this;
    }

    public Callback setNoShowError(boolean noShowError) {
        this.noShowError = noShowError;
        return this;
    }

    /**
     * 记录请求
     *
     * @param request
     * @param response
     */
    private void putHttpLog(String request, String requestBody, String response) {
        AliLogManager.postHttpLog(request, requestBody, response);
    }

    /**
     * 请求响应成功,解析json
     */
    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        // A 2xx reply is parsed here, on the OkHttp thread rather than the main thread.
        if (response.isSuccessful()) {
            // Null when the caller's adapter cannot read the body. JsonParser reads through a
            // peek, so the same body can be parsed again below.
            T result = mParser.parse(response);
            if (result != null) {
                Dlog.printJson(TAG, new Gson().toJson(result), call.request().url().toString());
            }
            Message message = Message.obtain();
            message.what = CALLBACK_SUCCESSFUL;
            if (result == null) {
                // If the body still fits the generic envelope, the subclass receives a
                // JsonHolder<Object> in place of T; otherwise obj stays null and onResponse gets
                // null.
                message.obj = mBaseParser.parse(response);//解析失败时按JsonHolder<Object>解析
            } else {
                message.obj = result;
            }
            mHandler.sendMessage(message);
            // Closed only after both parses, since both read from the same buffered source.
            response.close();
        } else {
            // A non-2xx reply is posted as a failure with no exception, so onFailure(IOException)
            // receives null in this case.
            Message message = Message.obtain();
            message.what = CALLBACK_FAILED;
            mHandler.sendMessage(message);
            String url = response.request().url().toString();
            Dlog.e(TAG, "---onResponse---failedCode:" + response.code() + ", failedUrl:" + url);
            response.close();

            putHttpLog(url, call.request().body() != null ? call.request().body().toString() : null, response.toString());
        }
    }

    /**
     * 请求失败
     *
     */
    public abstract void onFailure(IOException e);

    /**
     * 请求成功，返回解析的class对象
     *
     * @param result
     */
    public abstract void onResponse(T result);

    /**
     * 处理请求结果前调用，根据需要重写
     */
    public void onFinally() {
    }

    //静态内部类，通过SoftReference持有回调
    static class UIHandler<T> extends Handler {
        private SoftReference<com.quavator.driver.custom.http.Callback<T>> mCallbackReference;

        public UIHandler(com.quavator.driver.custom.http.Callback<T> baseCallback) {
            super(Looper.getMainLooper());
            mCallbackReference = new SoftReference<>(baseCallback);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the callback has been reclaimed, the message is dropped and nothing is called,
            // not even onFinally.
            com.quavator.driver.custom.http.Callback<T> theCallback = mCallbackReference.get();
            if (theCallback != null) {
                // onFinally runs on both outcomes, before the result is dispatched.
                theCallback.onFinally();
                switch (msg.what) {
                    case CALLBACK_SUCCESSFUL:
                        if (msg.obj != null) {
                            try {
                                Object result = msg.obj;
                                if (result == null) {
                                    theCallback.onResponse(null);
                                }
                                if (result instanceof JsonHolder) {
                                    JsonHolder jsonHolder = (JsonHolder) result;

                                    // 代理对象，不修改原始结果
                                    JsonHolder jsonHolderProxy = new JsonHolder<Object>(jsonHolder.getStatus(), jsonHolder.getMessage());
                                    // An expired-token status here logs the account out before the
                                    // subclass sees the result.
                                    HttpResponseFilter.checkToken(jsonHolderProxy.getStatus(), jsonHolderProxy.getMessage());

                                    if (theCallback.noShowMsg) {
                                        jsonHolderProxy.setMessage("");
                                    }
                                    if (!theCallback.noShowError) {
                                        HttpResponseFilter.filterError(jsonHolderProxy.getStatus(), jsonHolderProxy.getMessage());
                                    }
                                    // The subclass still receives the original result, whether or
                                    // not its status signalled an error.
                                    theCallback.onResponse((T) result);
                                } else {
                                    theCallback.onResponse((T) result);
                                }

                            } catch (ClassCastException e) {
                                Log.e(JsonParser.class.getSimpleName(), e.getMessage());
                                theCallback.onResponse(null);
                            }
                        } else {
                            theCallback.onResponse(null);
                        }
                        break;
                    case CALLBACK_FAILED:


                        // noShowError suppresses the generic error toast on failures too.
                        if (!theCallback.noShowError) {
                            // Transport errors and non-2xx responses share the STATE_URL_ERROR code.
                            HttpResponseFilter.filterError(HttpStatus.STATE_URL_ERROR);
                        }
                        // msg.obj is null for non-2xx replies, so the exception passed on may be
                        // null.
                        theCallback.onFailure((IOException) msg.obj);
                        break;
                    default:
                        super.handleMessage(msg);
                }
            }
        }
    }

}
