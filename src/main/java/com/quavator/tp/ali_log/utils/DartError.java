package com.quavator.tp.ali_log.utils;

/**
 * An error reported from Dart: its text is the message, and each line of the Dart stack becomes
 * one frame of the stack trace.
 */
public class DartError extends Throwable {

    public DartError(String error, String stack) {
        super(error);
        String[] lines = stack == null || stack.trim().isEmpty() ? new String[0] : stack.trim().split("\n");
        StackTraceElement[] frames = new StackTraceElement[lines.length];
        for (int i = 0; i < lines.length; i++) {
            frames[i] = new StackTraceElement("dart", lines[i].trim(), null, -1);
        }
        setStackTrace(frames);
    }
}
