package com.quavator.driver.custom;

import android.os.Bundle;

import com.quavator.driver.custom.manager.NoticeManager;
import com.quavator.driver.custom.model.msg.NoticeModel;
import com.quavator.driver.custom.model.msg.NoticeOrderModel;
import com.quavator.driver.custom.util.AliMessageParseHelper;
import com.quavator.tp.ali_log.AliLogPlugin;
import com.quavator.tp.ali_plugin.AliMessageEvent;
import com.quavator.tp.ali_plugin.AliPlugin;
import com.quavator.tp.flutter.bugly_plugin.BuglyPlugin;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/**
 * The Flutter screen. It adds the app's plugins to the engine and sends the app's own calls, such
 * as showRobOrder, to Dart on its channel. While in front it takes rob-order pushes.
 */
public class MainActivity extends FlutterActivity {

    public static final String CHANNEL = "com.quavator.driver.custom/main";

    private MethodChannel channel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.mApp.setFlutterActivity(this);
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new AliPlugin());
        flutterEngine.getPlugins().add(new AliLogPlugin());
        flutterEngine.getPlugins().add(new BuglyPlugin());
        channel = new MethodChannel(flutterEngine.getDartExecutor(), CHANNEL);
    }

    public void invokeMethod(String method, Object arguments) {
        channel.invokeMethod(method, arguments);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        MyApp.mApp.setFlutterActivity(null);
        super.onDestroy();
    }

    /**
     * Rob orders go to NoticeManager, which sends them to Dart while no native screen has set its
     * helper.
     */
    @Subscribe
    public void onAliMessageEvent(AliMessageEvent event) {
        NoticeOrderModel noticeModel = AliMessageParseHelper.getOrderNoticeEvent(event);
        if (noticeModel != null && noticeModel.getType() == NoticeModel.TYPE_ORDER_ROB) {
            NoticeManager.getInstance().onNotice(noticeModel.getBody());
        }
    }
}
