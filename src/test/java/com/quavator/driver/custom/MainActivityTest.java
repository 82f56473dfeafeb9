/*
 * Robolectric test of MainActivity's start and teardown. It checks that MyApp holds itself and the
 * screen, that the three plugins answer on their channels, that invokeMethod reaches Dart on
 * MainActivity.CHANNEL, and that destroying the screen clears MyApp's reference.
 */
package com.quavator.driver.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Build;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The host creates MyApp and launches MainActivity; the three plugins and the screen's own channel work. */
    @Test
    public void startAddsThePluginsAndOpensItsOwnChannel() {
        // setup runs create, start and resume, so onCreate has already handed the screen to MyApp.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertSame(RuntimeEnvironment.getApplication(), MyApp.mApp);
        assertSame(activity, MyApp.mApp.getFlutterActivity());

        DartExecutor dart = activity.getFlutterEngine().getDartExecutor();
        for (String channel : new String[]{"ali_plugin", "ali_log", "bugly_plugin"}) {
            // The one-slot array lets the anonymous Result pass its answer back to the test.
            final Object[] answer = new Object[1];
            dart.invokeFromDart(channel, new MethodCall("getPlatformVersion", null), new MethodChannel.Result() {
                public void success(Object result) { answer[0] = result; }
                // Errors and notImplemented are stored as text, so a failed assertion shows which
                // path was taken.
                public void error(String code, String message, Object details) { answer[0] = "error " + message; }
                public void notImplemented() { answer[0] = "notImplemented"; }
            });
            // Each plugin must answer getPlatformVersion with "Android " plus the release; the
            // channel name is the failure message.
            assertEquals(channel, "Android " + Build.VERSION.RELEASE, answer[0]);
        }

        activity.invokeMethod("showRobOrder", "{\"id\":7}");
        List<MethodCall> calls = dart.getCallsToDart(MainActivity.CHANNEL);
        // Exactly one call is expected, with its method name and argument string unchanged.
        assertEquals(1, calls.size());
        assertEquals("showRobOrder", calls.get(0).method);
        assertEquals("{\"id\":7}", calls.get(0).arguments);

        // pause unregisters the screen from EventBus before destroy, whose onDestroy must clear
        // MyApp's reference.
        controller.pause().stop().destroy();
        assertNull(MyApp.mApp.getFlutterActivity());
    }
}
