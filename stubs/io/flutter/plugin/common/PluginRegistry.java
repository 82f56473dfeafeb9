// Stand-in for the Flutter host's old-style PluginRegistry (the real one comes with the Flutter engine); see README.
package io.flutter.plugin.common;

/** Holds the Registrar type used by the pre-embedding-v2 {@code registerWith} entry points. */
public interface PluginRegistry {

    /** What a plugin is given when registered the old way. */
    interface Registrar {
        BinaryMessenger messenger();
    }
}
