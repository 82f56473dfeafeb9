// Stand-in for the Flutter host's BinaryMessenger (the real one comes with the Flutter engine); see README.
package io.flutter.plugin.common;

/**
 * Carries method calls between native code and Dart. There are no codecs here: call objects and
 * their arguments are handed over as they are, on the calling thread.
 */
public interface BinaryMessenger {

    /** Sets, or clears with null, the native handler for calls Dart makes on {@code channel}. */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Sends a call from native code to Dart on {@code channel}. {@code result} may be null. */
    void send(String channel, MethodCall call, MethodChannel.Result result);
}
