package com.quavator.tp.ali_plugin;

import android.content.Context;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;

/**
 * Receives pass-through push messages and hands their content to AliPlugin.
 */
public class AliMessageReceiver extends MessageReceiver {

    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        AliPlugin.onAliOnMessage("onMessage", cPushMessage.getContent());
    }
}
