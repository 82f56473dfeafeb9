// Stand-in for the Flutter engine's ActivityAware (the real one comes with the Flutter engine); see README.
package io.flutter.embedding.engine.plugins.activity;

/** A plugin that wants to know which Activity its engine is shown in. */
public interface ActivityAware {

    void onAttachedToActivity(ActivityPluginBinding binding);

    void onDetachedFromActivityForConfigChanges();

    void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding);

    void onDetachedFromActivity();
}
