// Stand-in for the Aliyun push SDK's service behind CloudPushService (the real SDK is not on Maven Central); see README.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

/**
 * Registers without a server: the device id is a random UUID without dashes, kept in the app's
 * SharedPreferences ({@link #PREFS_NAME}, key {@link #KEY_DEVICE_ID}) so it survives restarts.
 * Every callback is posted to the main looper.
 */
class LocalPushService implements CloudPushService {
    /**
     * Answers every CloudPushService call locally, unlike the Aliyun SDK, which registers the
     * device and binds accounts through its push servers. Here register only creates or reloads a
     * random id, and bindAccount and unbindAccount only change the field in memory. No server ever
     * learns the id or the account.
     */
    static final String PREFS_NAME = "aliyun_push";
    static final String KEY_DEVICE_ID = "device_id";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private PushInitConfig config;
    private String deviceId;
    private String account;

    synchronized void setConfig(PushInitConfig config) {
        this.config = config;
    }

    @Override
    public void register(Context context, CommonCallback callback) {
        PushInitConfig current;
        synchronized (this) {
            current = config;
        }
        if (current == null) {
            fail(callback, "NotInitialized", "PushServiceFactory.init has not been called");
            return;
        }
        String appKey = current.getAppKey();
        if (appKey == null || appKey.isEmpty()) {
            fail(callback, "InvalidAppKey", "appKey is missing from PushInitConfig");
            return;
        }
        if (context == null) {
            fail(callback, "InvalidContext", "context is null");
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id;
        synchronized (this) {
            id = prefs.getString(KEY_DEVICE_ID, null);
            if (id == null || id.isEmpty()) {
                id = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(KEY_DEVICE_ID, id).commit();
            }
            deviceId = id;
        }
        succeed(callback, id);
    }

    @Override
    public synchronized String getDeviceId() {
        return deviceId;
    }

    @Override
    public void bindAccount(String account, CommonCallback callback) {
        synchronized (this) {
            if (deviceId == null) {
                fail(callback, "NotRegistered", "register has not succeeded");
                return;
            }
            if (account == null || account.isEmpty()) {
                fail(callback, "InvalidAccount", "account is empty");
                return;
            }
            this.account = account;
        }
        succeed(callback, account);
    }

    @Override
    public void unbindAccount(CommonCallback callback) {
        String previous;
        synchronized (this) {
            if (deviceId == null) {
                fail(callback, "NotRegistered", "register has not succeeded");
                return;
            }
            previous = account;
            account = null;
        }
        succeed(callback, previous);
    }

    private void succeed(final CommonCallback callback, final String response) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(response);
            }
        });
    }

    private void fail(final CommonCallback callback, final String code, final String message) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(code, message);
            }
        });
    }
}
