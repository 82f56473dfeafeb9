// Stand-in for the Aliyun push SDK's CloudPushService (the real SDK is not on Maven Central); see README.
package com.alibaba.sdk.android.push;

import android.content.Context;

/** The push service handed out by PushServiceFactory.getCloudPushService(). */
public interface CloudPushService {

    /** Registers this device; on success the device id is available from {@link #getDeviceId}. */
    void register(Context context, CommonCallback callback);

    /** The device id, or null before a successful register. */
    String getDeviceId();

    void bindAccount(String account, CommonCallback callback);

    void unbindAccount(CommonCallback callback);
}
