// Stand-in for the Flutter engine's plugin registry (the real one comes with the Flutter engine); see README.
package io.flutter.embedding.engine.plugins;

/** The plugins of one FlutterEngine. */
public interface PluginRegistry {

    /**
     * Attaches the plugin to the engine and, if it is ActivityAware and the engine has an
     * activity, to that activity. Adding the same instance twice does nothing.
     */
    void add(FlutterPlugin plugin);
}
