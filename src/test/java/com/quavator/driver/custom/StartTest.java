package com.quavator.driver.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.quavator.driver.custom.activity.SystemPermissionsSetting;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsAndAnswers() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSame(activity, MyApp.mApp.getFlutterActivity());
        final List<Object> answers = new ArrayList<>();
        for (String channel : new String[]{"ali_plugin", "ali_log", "bugly_plugin"}) {
            activity.getFlutterEngine().getDartExecutor().invokeFromDart(channel, new MethodCall("getPlatformVersion", null), new MethodChannel.Result() {
                public void success(Object result) { answers.add(result); }
                public void error(String c, String m, Object d) { }
                public void notImplemented() { }
            });
        }
        assertEquals(3, answers.size());
        Robolectric.buildActivity(SystemPermissionsSetting.class).setup();
    }
}
