// Stand-in for the Aliyun log producer's Log (the real SDK is not on Maven Central); see README.
package com.aliyun.sls.android.producer;

import java.util.LinkedHashMap;
import java.util.Map;

/** One log entry: key/value contents in the order they were put. */
public class Log {
    private final Map<String, String> content = new LinkedHashMap<>();

    /** Adds or replaces a field. A null key is ignored. */
    public void putContent(String key, String value) {
        if (key != null) {
            content.put(key, value);
        }
    }

    public Map<String, String> getContent() {
        return content;
    }
}
