package com.quavator.driver.custom;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.quavator.driver.custom.util.spech.BaiduSpeechHelper;
import com.quavator.fycommon.receiver.NetstateReceiver;
import com.quavator.tp.ali_log.AliLogConfig;
import com.quavator.tp.ali_log.AliLogManager;
import com.quavator.tp.ali_plugin.AliPlugin;
import com.quavator.tp.flutter.bugly_plugin.BuglyPlugin;
import com.quavator.driver.custom.http.Api;
import com.quavator.util.DeviceUtils;
import com.quavator.util.GlobalThreadManager;
import com.quavator.util.KV;

/**
 * The app: runs the SDK and helper inits at start and knows the Flutter screen while it lives.
 */
public class MyApp extends Application {

    public static MyApp mApp;

    private MainActivity flutterActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
        DeviceUtils.init(this);
        KV.init(this);
        GlobalThreadManager.init(this);
        AliPlugin.init(this, "YOUR_APP_KEY", "YOUR_APP_SECRET");

        AliLogConfig logConfig = new AliLogConfig();
        logConfig.context = this;
        logConfig.endpoint = "cn-shenzhen.log.aliyuncs.com";
        logConfig.project = "fycx-app-driver";
        logConfig.logStore = "android";
        logConfig.AK = "YOUR_ACCESS_KEY_ID";
        logConfig.SK = "YOUR_ACCESS_KEY_SECRET";
        logConfig.apiEnv = "prod";
        logConfig.terminal = String.valueOf(Api.TERMINAL);
        AliLogManager.init(logConfig);

        BuglyPlugin.init(this, "YOUR_APP_ID", false, true);
        BaiduSpeechHelper.init(this);
        // Apps targeting API 24+ get connectivity changes only through a receiver registered at run time.
        registerReceiver(new NetstateReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * The Flutter screen while it lives, otherwise null.
     */
    public MainActivity getFlutterActivity() {
        return flutterActivity;
    }

    void setFlutterActivity(MainActivity flutterActivity) {
        this.flutterActivity = flutterActivity;
    }
}
