// Stand-in for the Flutter engine's DartExecutor (the real one runs Dart code); see README.
package io.flutter.embedding.engine.dart;

import android.util.Log;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The messenger between native code and Dart. No Dart runs here: the Dart side is played by
 * whoever calls {@link #invokeFromDart}, {@link #setDartHandler} and {@link #getCallsToDart}.
 * Every call is delivered synchronously on the calling thread.
 */
public class DartExecutor implements BinaryMessenger {
    private static final String TAG = "DartExecutor";

    private final Map<String, MethodChannel.MethodCallHandler> nativeHandlers = new HashMap<>();
    private final Map<String, MethodChannel.MethodCallHandler> dartHandlers = new HashMap<>();
    private final Map<String, List<MethodCall>> callsToDart = new HashMap<>();

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        synchronized (this) {
            if (handler == null) {
                nativeHandlers.remove(channel);
            } else {
                nativeHandlers.put(channel, handler);
            }
        }
    }

    /** Native code calling Dart: the call is recorded, then passed to the Dart handler if any. */
    @Override
    public void send(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler;
        synchronized (this) {
            List<MethodCall> calls = callsToDart.get(channel);
            if (calls == null) {
                calls = new ArrayList<>();
                callsToDart.put(channel, calls);
            }
            calls.add(call);
            handler = dartHandlers.get(channel);
        }
        if (handler != null) {
            handler.onMethodCall(call, result != null ? result : NO_REPLY);
        } else if (result != null) {
            result.notImplemented();
        }
    }

    /**
     * Dart calling native code on {@code channel}. With no native handler set the result gets
     * notImplemented(). A RuntimeException thrown by the handler is caught and returned as
     * error("error", message, stack trace), as the engine does. {@code result} may be null.
     */
    public void invokeFromDart(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.Result reply = result != null ? result : NO_REPLY;
        MethodChannel.MethodCallHandler handler;
        synchronized (this) {
            handler = nativeHandlers.get(channel);
        }
        if (handler == null) {
            reply.notImplemented();
            return;
        }
        try {
            handler.onMethodCall(call, reply);
        } catch (RuntimeException e) {
            Log.e(TAG, "Failed to handle method call " + call.method + " on " + channel, e);
            StringWriter stack = new StringWriter();
            e.printStackTrace(new PrintWriter(stack));
            reply.error("error", e.getMessage(), stack.toString());
        }
    }

    /** Sets, or clears with null, what plays Dart's side for calls native code makes on a channel. */
    public void setDartHandler(String channel, MethodChannel.MethodCallHandler handler) {
        synchronized (this) {
            if (handler == null) {
                dartHandlers.remove(channel);
            } else {
                dartHandlers.put(channel, handler);
            }
        }
    }

    /** Every call native code has sent to Dart on {@code channel}, oldest first (a copy). */
    public List<MethodCall> getCallsToDart(String channel) {
        synchronized (this) {
            List<MethodCall> calls = callsToDart.get(channel);
            return calls == null
                    ? Collections.<MethodCall>emptyList()
                    : Collections.unmodifiableList(new ArrayList<>(calls));
        }
    }

    private static final MethodChannel.Result NO_REPLY = new MethodChannel.Result() {
        @Override
        public void success(Object result) {
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
        }

        @Override
        public void notImplemented() {
        }
    };
}
