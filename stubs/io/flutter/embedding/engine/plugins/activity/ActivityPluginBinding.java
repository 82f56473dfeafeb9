// Stand-in for the Flutter engine's ActivityPluginBinding (the real one comes with the Flutter engine); see README.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

/** What an ActivityAware plugin gets when its engine is attached to an Activity. */
public class ActivityPluginBinding {
    private final Activity activity;

    public ActivityPluginBinding(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
