package com.quavator.tp.flutter.bugly_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.quavator.driver.custom.MainActivity;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;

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

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BuglyPluginTest {

    private ActivityController<MainActivity> controller;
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

    /** A Dart error reaches CrashReport.postException, which stores it as a crash record. */
    @Test
    public void dartErrorIsStoredByBugly() throws Exception {
        String message = "dart error " + System.nanoTime();
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("message", message);
        arguments.put("stack", "#0 main (package:app/main.dart:10)");
        Reply reply = call("postDartError", arguments);
        assertNull(reply.error);
        assertFalse(reply.notImplemented);
        assertTrue(reply.succeeded); // the awaiting Dart future completes

        // Bugly saves the exception on its own thread into its database (table t_cr).
        boolean stored = false;
        for (long end = System.currentTimeMillis() + 5000; !stored && System.currentTimeMillis() < end; Thread.sleep(20)) {
            stored = buglyCrashRecordsContain(message);
        }
        assertTrue(stored);
    }

    /** checkUpdate, the three test crashes and an unknown method. */
    @Test
    public void updateCheckAndTestCrashes() throws Exception {
        // Under Robolectric Bugly cannot read the process name, so Beta's upgrade module stays
        // off; checkUpgrade still queues its "checking" toast on the main looper and fails inside.
        shadowOf(Looper.getMainLooper()).idle();
        Reply check = call("checkUpdate", null);
        assertTrue(check.error == null && !check.notImplemented && check.succeeded);
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        shadowOf(Looper.getMainLooper()).idle();

        Reply java = call("postTestError", null);
        assertTrue(java.error, java.error.startsWith("This Crash create for Test!"));

        // No Bugly native library under Robolectric: testNativeCrash returns quietly.
        Reply nativeCrash = call("postNativeError", null);
        assertTrue(nativeCrash.error == null && !nativeCrash.notImplemented);

        // testANRCrash sleeps the calling thread 30 times 5 s; run it on a thread of its own,
        // see it there, then cut each sleep short.
        final Reply anr = new Reply();
        Thread caller = new Thread(new Runnable() {
            public void run() {
                dart.invokeFromDart("bugly_plugin", new MethodCall("postANRError", null), anr);
            }
        });
        caller.setDaemon(true);
        caller.start();
        boolean inAnrTest = false;
        for (long end = System.currentTimeMillis() + 5000; !inAnrTest && System.currentTimeMillis() < end; Thread.sleep(10)) {
            for (StackTraceElement frame : caller.getStackTrace()) {
                inAnrTest |= frame.getClassName().equals(CrashReport.class.getName())
                        && frame.getMethodName().equals("testANRCrash");
            }
        }
        for (int i = 0; i < 200 && caller.isAlive(); i++) {
            caller.interrupt();
            caller.join(20);
        }
        assertTrue(inAnrTest);
        assertFalse(caller.isAlive());
        assertTrue(anr.error == null && !anr.notImplemented);

        assertTrue(call("uploadLogs", null).notImplemented);
    }

    private static boolean buglyCrashRecordsContain(String text) {
        // Bugly keeps the context of its first init, which is this JVM's first app.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                Bugly.applicationContext.getDatabasePath("bugly_db_").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            Cursor cursor = db.rawQuery("SELECT _dt FROM t_cr", null);
            try {
                while (cursor.moveToNext()) {
                    if (new String(cursor.getBlob(0), StandardCharsets.ISO_8859_1).contains(text)) {
                        return true;
                    }
                }
                return false;
            } finally {
                cursor.close();
            }
        } finally {
            db.close();
        }
    }

    private Reply call(String method, Object arguments) {
        Reply reply = new Reply();
        dart.invokeFromDart("bugly_plugin", new MethodCall(method, arguments), reply);
        return reply;
    }

    private static final class Reply implements MethodChannel.Result {
        volatile String error;
        volatile boolean notImplemented;
        volatile boolean succeeded;

        public void success(Object result) { succeeded = true; }
        public void error(String code, String message, Object details) { error = message; }
        public void notImplemented() { notImplemented = true; }
    }
}
