package com.quavator.tp.ali_log;

import android.os.Build;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.Map;

/**
 * Routes "ali_log" channel calls from Dart to AliLogManager. Logs are dropped unless
 * AliLogManager.init has run on the native side.
 */
public class AliLogPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    /// The MethodChannel that will the communication between Flutter and native Android
    ///
    /// This local reference serves to register the plugin with the Flutter Engine and unregister it
    /// when the Flutter Engine is detached from the Activity
    private MethodChannel channel;

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        // The channel name must match the name used on the Dart side.
        channel = new MethodChannel(flutterPluginBinding.getFlutterEngine().getDartExecutor(), "ali_log");
        channel.setMethodCallHandler(this);
    }

    // This static function is optional and equivalent to onAttachedToEngine. It supports the old
    // pre-Flutter-1.12 Android projects. You are encouraged to continue supporting
    // plugin registration via this function while apps migrate to use the new Android APIs
    // post-flutter-1.12 via https://flutter.dev/go/android-project-migration.
    //
    // It is encouraged to share logic between onAttachedToEngine and registerWith to keep
    // them functionally equivalent. Only one of onAttachedToEngine or registerWith will be called
    // depending on the user's project. onAttachedToEngine or registerWith must both be defined
    // in the same class.
    public static void registerWith(PluginRegistry.Registrar registrar) {
        // Uses the same channel name as onAttachedToEngine so both registration paths behave
        // alike.
        final MethodChannel channel = new MethodChannel(registrar.messenger(), "ali_log");
        channel.setMethodCallHandler(new AliLogPlugin());
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("getPlatformVersion")) {
            result.success("Android " + Build.VERSION.RELEASE);
        } else if (call.method.equals("postDartError")) {
            // Both "error" and "stack" must be present, otherwise the call is ignored.
            if (call.arguments instanceof Map) {
                Map map = (Map) call.arguments;
                if (map.containsKey("error") && map.containsKey("stack")) {
                    // The values are cast to String, so a non-string argument throws
                    // ClassCastException.
                    postDartError((String) map.get("error"), (String) map.get("stack"));
                }
            }
            result.success(null);
        } else if (call.method.equals("postHttpLog")) {
            if (call.arguments instanceof Map) {
                Map map = (Map) call.arguments;
                // Missing keys are passed on as null.
                AliLogManager.postHttpLog((String) map.get("url"), (String) map.get("paramsJson"), (String) map.get("responseJson"));
            }
            result.success(null);
        } else {
            result.notImplemented();
        }
    }

    private void postDartError(String error, String stack) {
        AliLogManager.postDartError(error, stack);
    }


    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        // Clears the handler so no calls reach this plugin after detaching.
        channel.setMethodCallHandler(null);
    }
}
