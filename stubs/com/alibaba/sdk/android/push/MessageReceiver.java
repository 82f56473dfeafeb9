// Stand-in for the Aliyun push SDK's MessageReceiver (the real SDK is not on Maven Central); see README.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

/**
 * Receives delivered push messages as broadcasts and hands each to {@link #onMessage}.
 * A delivery is an Intent with action {@link #ACTION_MESSAGE} (or no action) and the string
 * extras {@link #EXTRA_MESSAGE_ID}, {@link #EXTRA_TITLE} and {@link #EXTRA_CONTENT}.
 */
public class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE = "com.alibaba.push2.action.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE_ID = "messageId";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action != null && !ACTION_MESSAGE.equals(action)) {
            return;
        }
        CPushMessage message = new CPushMessage(
                intent.getStringExtra(EXTRA_MESSAGE_ID),
                intent.getStringExtra(EXTRA_TITLE),
                intent.getStringExtra(EXTRA_CONTENT));
        onMessage(context, message);
    }

    /** Called for each delivered message. Does nothing by default. */
    protected void onMessage(Context context, CPushMessage message) {
    }
}
