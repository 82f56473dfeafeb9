/*
 * Example run of the app's start under Robolectric. It launches MainActivity and sends
 * getPlatformVersion on each plugin channel and on the screen's own channel, then prints the
 * answer, the error or that none came. It asserts nothing, so it passes whatever the channels do.
 */
package com.quavator.driver.custom;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: the host creates MyApp and launches MainActivity; Dart's part is one
 * getPlatformVersion call on each channel.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DartExecutor dart = activity.getFlutterEngine().getDartExecutor();
        // channel is final so the anonymous Result can name it in each printed line.
        for (final String channel : new String[]{"ali_plugin", "ali_log", "bugly_plugin", MainActivity.CHANNEL}) {
            dart.invokeFromDart(channel, new MethodCall("getPlatformVersion", null), new MethodChannel.Result() {
                public void success(Object result) {
                    System.out.println(channel + " answers: " + result);
                }

                public void error(String code, String message, Object details) {
                    System.out.println(channel + " error: " + message);
                }

                public void notImplemented() {
                    System.out.println(channel + " does not answer");
                }
            });
        }
    }
}
