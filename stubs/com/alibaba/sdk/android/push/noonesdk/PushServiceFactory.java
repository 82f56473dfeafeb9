// Stand-in for the Aliyun push SDK's PushServiceFactory (the real SDK is not on Maven Central); see README.
package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;

/** Entry point of the push SDK: init with a config, then use the one CloudPushService. */
public class PushServiceFactory {
    private static final LocalPushService service = new LocalPushService();

    private PushServiceFactory() {
    }

    /** Stores the config used by later register calls; a later init replaces it. */
    public static void init(PushInitConfig config) {
        service.setConfig(config);
    }

    public static CloudPushService getCloudPushService() {
        return service;
    }
}
