package com.quavator.tp.ali_log;

import android.content.Context;

/**
 * Where AliLogManager sends its logs, and the fields it adds to each one.
 */
public class AliLogConfig {
    public Context context;
    public String endpoint;
    public String project;
    public String logStore;
    public String AK;
    public String SK;
    public String uuid;
    public String userId;
    public String apiEnv;
    public String terminal;
}
