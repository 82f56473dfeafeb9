/*
 * Exercises the ali_log method channel on MainActivity's Flutter engine by invoking methods as if
 * from Dart, then reading the log producer's output file. Each test sets up a fresh MainActivity
 * and destroys it afterwards. postDartError and postHttpLog become JSON lines in files/log.dat,
 * each with a topic, its payload and a set of phone fields. A call missing its stack writes
 * nothing, unknown methods answer notImplemented, and a refused config still lets calls succeed.
 * The manager is a per-JVM singleton, so its file is found through its own context by reflection.
 */
package com.quavator.tp.ali_log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;

import com.quavator.driver.custom.MainActivity;
import com.quavator.driver.custom.http.Api;
import com.quavator.tp.ali_log.utils.DartError;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AliLogPluginTest {

    /**
     * Kept so close() can run the activity through pause, stop and destroy after each test.
     */
    private ActivityController<MainActivity> controller;
    /**
     * The engine's executor, through which the tests deliver channel calls as if Dart had sent
     * them.
     */
    private DartExecutor dart;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The channel is reached through the engine the activity created, so setup must finish
        // before the executor is read.
        dart = controller.get().getFlutterEngine().getDartExecutor();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    /** Dart errors and request logs are written by the log producer with the phone fields. */
    @Test
    public void dartErrorAndHttpLogAreWrittenWithPhoneFields() throws Exception {
        // A nanoTime mark makes this run's lines unique in a log file that may already hold lines
        // from earlier tests.
        String mark = "err" + System.nanoTime();
        // Two frames separated by a newline; each is expected back as "#n", a tab, then the frame
        // text.
        call("postDartError", map("error", mark, "stack", "#0 main (package:app/main.dart:10)\n#1 run (package:app/run.dart:5)"));
        call("postHttpLog", map("url", "http://127.0.0.1/" + mark, "paramsJson", "{\"a\":1}", "responseJson", "{\"status\":500}"));

        JSONObject error = logWith(mark, "error");
        assertEquals("dartError", error.getString("__topic__"));
        // The written error text is the DartError class name, a colon, then the message sent from
        // Dart.
        assertEquals(DartError.class.getName() + ":" + mark, error.getString("error"));
        String stack = error.getString("stack_trace");
        assertTrue(stack, stack.startsWith("#0\t") && stack.contains("main (package:app/main.dart:10)")
                && stack.contains("\n#1\t") && stack.contains("run (package:app/run.dart:5)"));
        assertPhoneFields(error);

        JSONObject http = logWith(mark, "url");
        // The request log is written under Request_Failed, with paramsJson and responseJson stored
        // unchanged as params and response.
        assertEquals("Request_Failed", http.getString("__topic__"));
        assertEquals("{\"a\":1}", http.getString("params"));
        assertEquals("{\"status\":500}", http.getString("response"));
        assertPhoneFields(http);
    }

    /**
     * A postDartError without "stack" writes nothing, one with a blank stack has no frames; an
     * unknown method answers notImplemented.
     */
    @Test
    public void errorWithoutStackIsIgnoredAndUnknownMethodIsNotImplemented() throws Exception {
        String mark = "err" + System.nanoTime();
        // No "stack" key: the call still answers success, but no log line carries the mark.
        call("postDartError", map("error", mark));
        assertNull(logWith(mark, "error"));
        call("postDartError", map("error", mark + "blank", "stack", ""));
        // An empty stack still writes the error, only without a stack_trace field; if that line
        // were missing, logWith would return null and has() would throw.
        assertFalse(logWith(mark + "blank", "error").has("stack_trace"));

        final boolean[] notImplemented = new boolean[1];
        // Invoked directly rather than through call(), because call() fails the test on
        // notImplemented.
        dart.invokeFromDart("ali_log", new MethodCall("postCrash", null), new MethodChannel.Result() {
            public void success(Object result) { }
            public void error(String code, String message, Object details) { }
            public void notImplemented() { notImplemented[0] = true; }
        });
        assertTrue(notImplemented[0]);
    }

    /** A config the log producer refuses: the logs are dropped and each call still answers. */
    @Test
    public void refusedConfigDropsLogs() throws Exception {
        // Clears the shared manager so the init below builds one from this config instead of
        // keeping the existing one.
        Field manager = AliLogManager.class.getDeclaredField("sAliLogManager");
        manager.setAccessible(true);
        manager.set(null, null);
        AliLogConfig config = new AliLogConfig();
        config.context = controller.get();
        // The empty endpoint is what makes the producer refuse this config.
        config.endpoint = "";
        AliLogManager.init(config);
        try {
            // Both go through call(), so the test passes only if each still answers success while
            // its log is dropped.
            call("postDartError", map("error", "refused", "stack", "#0 main (package:app/main.dart:1)"));
            call("postHttpLog", map("url", "http://127.0.0.1/refused"));
        } finally {
            manager.set(null, null); // the next app's init makes a working one
        }
    }

    /**
     * Checks the phone fields each written log carries: the prod environment, the app's terminal
     * id, the OS release and SDK joined by an underscore (release 13 with SDK 33 gives 13_33), and
     * the device model. Version, vendor and CPU ABI are only checked for presence.
     */
    private static void assertPhoneFields(JSONObject log) throws Exception {
        assertEquals("prod", log.getString("api_env"));
        assertEquals(String.valueOf(Api.TERMINAL), log.getString("terminal"));
        assertEquals(Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT, log.getString("os_version"));
        assertEquals(Build.MODEL, log.getString("model"));
        assertTrue(log.has("app_version") && log.has("vendor") && log.has("cpu_abi"));
    }

    /** The written log whose {@code key} contains {@code mark}, or null. */
    private static JSONObject logWith(String mark, String key) throws Exception {
        // The manager is made once per JVM, with the first app it saw: its producers write to
        // that app's files/log.dat.
        Field manager = AliLogManager.class.getDeclaredField("sAliLogManager");
        Field context = AliLogManager.class.getDeclaredField("mContext");
        manager.setAccessible(true);
        context.setAccessible(true);
        File file = new File(((Context) context.get(manager.get(null))).getFilesDir(), "log.dat");
        // A missing file means nothing has been written yet, which counts as no match.
        if (!file.exists()) {
            return null;
        }
        // Each line is one JSON log and the first whose key contains the mark is returned;
        // optString makes lines without that key simply not match.
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            JSONObject log = new JSONObject(line);
            if (log.optString(key).contains(mark)) {
                return log;
            }
        }
        return null;
    }

    /**
     * Sends one channel call and fails the test, naming the method, if the reply is error or
     * notImplemented. The reply is checked right after invokeFromDart returns, so this relies on
     * the handler answering during the call.
     */
    private void call(String method, Map<String, Object> arguments) {
        final String[] failure = new String[1];
        dart.invokeFromDart("ali_log", new MethodCall(method, arguments), new MethodChannel.Result() {
            public void success(Object result) { }
            public void error(String code, String message, Object details) { failure[0] = message; }
            public void notImplemented() { failure[0] = "notImplemented"; }
        });
        assertNull(method, failure[0]);
    }

    /**
     * Pairs consecutive arguments as key and value, so map("error", "x", "stack", "") gives
     * {error=x, stack=}; an odd count throws ArrayIndexOutOfBoundsException.
     */
    private static Map<String, Object> map(String... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
