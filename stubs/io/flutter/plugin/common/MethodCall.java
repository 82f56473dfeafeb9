// Stand-in for the Flutter host's MethodCall (the real one comes with the Flutter engine); see README.
package io.flutter.plugin.common;

/** A method name with its arguments, passed across a MethodChannel unchanged. */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        if (method == null) {
            throw new IllegalArgumentException("method must not be null");
        }
        this.method = method;
        this.arguments = arguments;
    }

    @Override
    public String toString() {
        return "MethodCall{" + method + ", " + arguments + "}";
    }
}
