/*
 * Drives the "ali_plugin" method channel as Dart would, through invokeFromDart on the engine of a
 * freshly set-up MainActivity, and reads what the plugin sends back with getCallsToDart. Each test
 * gets its own activity from launch and tears it down in close. The plugin's static registration
 * flag survives between tests, so the binding test resets it by reflection. Answers that arrive
 * later are pulled in by idling the main looper; for work done on the pool, the test also polls
 * with a five-second limit. call fails the test on an error or notImplemented reply and returns
 * the reply slots so the success value can be read.
 */
package com.quavator.tp.ali_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavator.driver.custom.MainActivity;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AliPluginTest {

    /**
     * invokeFromDart and getCallsToDart are both keyed by this name, so it must match the plugin's
     * channel.
     */
    private static final String CHANNEL = "ali_plugin";

    private ActivityController<MainActivity> controller;
    /**
     * Reassigned in launch for each test; every helper reads the current activity's executor
     * through it.
     */
    private DartExecutor dart;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        dart = controller.get().getFlutterEngine().getDartExecutor();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    /** An account bound before registration is bound once register succeeds; id, unbind, non-string account. */
    @Test
    public void accountBoundBeforeRegistrationIsBoundAfterIt() throws Exception {
        // Registration is static and lasts the JVM: start unregistered whatever ran before.
        Field registed = AliPlugin.class.getDeclaredField("registed");
        registed.setAccessible(true);
        // The field is static, so the target object is null; false makes bindAccount take the path
        // that waits for registration.
        registed.set(null, false);

        // Bound while unregistered, the account is expected to produce two calls to Dart in order:
        // setDeviceId first, then onBindSuccess carrying the same account.
        call("bindAccount", "13800000000");
        shadowOf(Looper.getMainLooper()).idle();
        List<MethodCall> calls = dart.getCallsToDart(CHANNEL);
        assertEquals(2, calls.size());
        assertEquals("setDeviceId", calls.get(0).method);
        String deviceId = (String) calls.get(0).arguments;
        assertNotNull(deviceId);
        assertEquals("onBindSuccess", calls.get(1).method);
        assertEquals("13800000000", calls.get(1).arguments);
        // Slot 0 is the success value; getDeviceId must answer with the id already pushed by
        // setDeviceId.
        assertEquals(deviceId, call("getDeviceId", null)[0]);

        call("unBindAccount", null);
        shadowOf(Looper.getMainLooper()).idle();
        // Index 2 is the third call overall, after setDeviceId and onBindSuccess.
        assertEquals("unBindSuccess", dart.getCallsToDart(CHANNEL).get(2).method);

        // A Long account is answered without error, but the count stays at 3: no bind result is
        // sent to Dart for it.
        call("bindAccount", 13800000000L);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, dart.getCallsToDart(CHANNEL).size());
    }

    /** payOrder and toAuth answer Dart on the UI thread with the (stand-in) unpaid and refused results. */
    @Test
    public void payAndAuthAnswerDartOnTheUiThread() throws Exception {
        final List<Boolean> onUiThread = new ArrayList<>();
        // This handler never answers its result; it only records, for each call reaching Dart,
        // whether it arrived on the main looper.
        dart.setDartHandler(CHANNEL, new MethodChannel.MethodCallHandler() {
            public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                onUiThread.add(Looper.myLooper() == Looper.getMainLooper());
            }
        });

        call("payOrder", "app_id=1&biz_content=order");
        call("toAuth", "apiname=com.alipay.account.auth");
        // payV2/authV2 run on the pool, which posts the answers to the main looper.
        for (long end = System.currentTimeMillis() + 5000;
             dart.getCallsToDart(CHANNEL).size() < 2 && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The loop stops once two calls have arrived or five seconds have passed; if one is still
        // missing, argumentsOf fails with the list of what was sent.
        assertEquals("6001", argumentsOf("payCallBack").get("resultStatus"));
        assertEquals("4000", argumentsOf("authCallBack").get("resultStatus"));
        // Exactly two entries, one per answer, and both true.
        assertEquals(Arrays.asList(true, true), onUiThread);
    }

    /**
     * Returns the arguments of the first call with that method name, cast to a map; when there is
     * none it throws AssertionError listing every call, so the failure shows what did arrive.
     */
    private Map<?, ?> argumentsOf(String method) {
        for (MethodCall call : dart.getCallsToDart(CHANNEL)) {
            if (call.method.equals(method)) {
                return (Map<?, ?>) call.arguments;
            }
        }
        throw new AssertionError(method + " not sent to Dart: " + dart.getCallsToDart(CHANNEL));
    }

    /** Calls the channel as Dart does and checks it neither failed nor went unanswered as unknown. */
    private Object[] call(String method, Object arguments) {
        // Slot 0 holds the success value, slot 1 the error message and slot 2 the notImplemented
        // flag; the check below sees only answers given before it runs.
        final Object[] reply = new Object[3];
        dart.invokeFromDart(CHANNEL, new MethodCall(method, arguments), new MethodChannel.Result() {
            public void success(Object result) { reply[0] = result; }
            public void error(String code, String message, Object details) { reply[1] = message; }
            public void notImplemented() { reply[2] = true; }
        });
        assertTrue(method + " failed: " + reply[1], reply[1] == null && reply[2] == null);
        return reply;
    }
}
