/*
 * Sends a push broadcast through the Robolectric application and checks that the receiver
 * listening for MessageReceiver.ACTION_MESSAGE forwards its content twice: to EventBus subscribers
 * and, as "onMessage", over the "ali_plugin" channel to Dart. The activity is set up first so that
 * a Flutter engine exists whose calls to Dart can be read back. The main looper is idled before
 * asserting so that the broadcast is delivered. In finally, the subscriber is unregistered and the
 * activity torn down, so a failed assertion leaves nothing on the default bus for later tests.
 */
package com.quavator.tp.ali_plugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.quavator.driver.custom.MainActivity;

import io.flutter.plugin.common.MethodCall;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AliMessageReceiverTest {

    /** A push broadcast reaches the manifest's receiver, then EventBus and Dart as "onMessage". */
    @Test
    public void deliveredPushReachesEventBusAndDart() {
        // setup() runs the activity through create, start and resume, so getFlutterEngine() below
        // has an engine to read calls from.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Subscriber subscriber = new Subscriber();
        EventBus.getDefault().register(subscriber);
        try {
            String content = "{\"type\":0,\"title\":\"hello\"}";
            RuntimeEnvironment.getApplication().sendBroadcast(
                    new Intent(MessageReceiver.ACTION_MESSAGE).putExtra(MessageReceiver.EXTRA_CONTENT, content));
            // Broadcast delivery is queued on the main looper; without this idle both lists would
            // still be empty.
            shadowOf(Looper.getMainLooper()).idle();

            // Exactly one event; a receiver that handled the broadcast twice would show up here as
            // 2.
            assertEquals(1, subscriber.events.size());
            assertEquals("onMessage", subscriber.events.get(0).getMethod());
            assertEquals(content, subscriber.events.get(0).getContent());
            List<MethodCall> calls = controller.get().getFlutterEngine().getDartExecutor().getCallsToDart("ali_plugin");
            assertEquals(1, calls.size());
            assertEquals("onMessage", calls.get(0).method);
            assertEquals(content, calls.get(0).arguments);
        } finally {
            EventBus.getDefault().unregister(subscriber);
            controller.pause().stop().destroy();
        }
    }

    public static class Subscriber {
        final List<AliMessageEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(AliMessageEvent event) {
            events.add(event);
        }
    }
}
