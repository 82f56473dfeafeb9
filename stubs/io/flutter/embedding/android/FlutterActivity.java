// Stand-in for the Flutter host's FlutterActivity (the real one shows a Flutter UI); see README.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * An Activity that owns a FlutterEngine. onCreate builds the engine, attaches it to this activity
 * and calls {@link #configureFlutterEngine}; onDestroy detaches and drops every plugin.
 */
public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        flutterEngine.attachToActivity(this);
        configureFlutterEngine(flutterEngine);
    }

    /** Override to add plugins and open channels. Does nothing by default. */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    /** The engine built in onCreate; null before onCreate and after onDestroy. */
    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    protected void onDestroy() {
        if (flutterEngine != null) {
            flutterEngine.destroy();
            flutterEngine = null;
        }
        super.onDestroy();
    }
}
