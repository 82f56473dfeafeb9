package com.quavator.tp.ali_plugin;

/**
 * A push message as AliPlugin posts it on EventBus: the method it came by and its content.
 */
public class AliMessageEvent {

    private final String method;
    private final String content;

    public AliMessageEvent(String method, String content) {
        this.method = method;
        this.content = content;
    }

    public String getMethod() {
        return method;
    }

    public String getContent() {
        return content;
    }
}
