// Stand-in for the Flutter engine (the real one runs Dart code natively); see README.
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a DartExecutor and the plugins added to it. The Activity it is shown in, if any, is
 * set by {@link #attachToActivity} (FlutterActivity does this before configureFlutterEngine).
 */
public class FlutterEngine {
    private final Context applicationContext;
    private final DartExecutor dartExecutor = new DartExecutor();
    private final Plugins plugins = new Plugins();

    public FlutterEngine(Context context) {
        Context app = context.getApplicationContext();
        this.applicationContext = app != null ? app : context;
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    /** Shows the engine in {@code activity}; ActivityAware plugins are told. */
    public void attachToActivity(Activity activity) {
        plugins.attachToActivity(activity);
    }

    /** Ends the current Activity attachment; ActivityAware plugins get onDetachedFromActivity. */
    public void detachFromActivity() {
        plugins.detachFromActivity();
    }

    /** Detaches from the Activity, then detaches and drops every plugin. */
    public void destroy() {
        plugins.detachFromActivity();
        plugins.removeAll();
    }

    private final class Plugins implements PluginRegistry {
        private final List<FlutterPlugin> added = new ArrayList<>();
        private Activity activity;

        @Override
        public void add(FlutterPlugin plugin) {
            if (plugin == null || added.contains(plugin)) {
                return;
            }
            added.add(plugin);
            plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(applicationContext, FlutterEngine.this));
            if (activity != null && plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(new ActivityPluginBinding(activity));
            }
        }

        void attachToActivity(Activity newActivity) {
            if (activity != null) {
                detachFromActivity();
            }
            activity = newActivity;
            if (activity == null) {
                return;
            }
            for (FlutterPlugin plugin : new ArrayList<>(added)) {
                if (plugin instanceof ActivityAware) {
                    ((ActivityAware) plugin).onAttachedToActivity(new ActivityPluginBinding(activity));
                }
            }
        }

        void detachFromActivity() {
            if (activity == null) {
                return;
            }
            activity = null;
            for (FlutterPlugin plugin : new ArrayList<>(added)) {
                if (plugin instanceof ActivityAware) {
                    ((ActivityAware) plugin).onDetachedFromActivity();
                }
            }
        }

        void removeAll() {
            List<FlutterPlugin> removed = new ArrayList<>(added);
            added.clear();
            for (FlutterPlugin plugin : removed) {
                plugin.onDetachedFromEngine(new FlutterPlugin.FlutterPluginBinding(applicationContext, FlutterEngine.this));
            }
        }
    }
}
