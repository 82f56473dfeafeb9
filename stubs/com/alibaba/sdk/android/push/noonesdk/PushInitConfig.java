// Stand-in for the Aliyun push SDK's PushInitConfig (the real SDK is not on Maven Central); see README.
package com.alibaba.sdk.android.push.noonesdk;

import android.app.Application;

/** Settings given to PushServiceFactory.init. Built with {@link Builder}. */
public class PushInitConfig {
    private final Application application;
    private final String appKey;
    private final String appSecret;

    private PushInitConfig(Builder builder) {
        this.application = builder.application;
        this.appKey = builder.appKey;
        this.appSecret = builder.appSecret;
    }

    public Application getApplication() {
        return application;
    }

    public String getAppKey() {
        return appKey;
    }

    public static class Builder {
        private Application application;
        private String appKey;
        private String appSecret;

        public Builder application(Application application) {
            this.application = application;
            return this;
        }

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder appSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public PushInitConfig build() {
            return new PushInitConfig(this);
        }
    }
}
