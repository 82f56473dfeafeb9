/*
 * Checks how NoticeManager turns order pushes into showRobOrder calls to Dart on MainActivity's
 * Flutter screen. Pushes are broadcast to the app's receiver, and inside orders are first
 * completed from INSIDE_DETAIL on a MockWebServer. The test reads back the calls recorded on the
 * engine's Dart executor for MainActivity.CHANNEL. Setup resets the shared singletons and supplies
 * the line commission and current location that the order's money and distances are computed from.
 */
package com.quavator.driver.custom.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.quavator.driver.custom.MainActivity;
import com.quavator.driver.custom.http.Api;
import com.quavator.driver.custom.model.CurrentLocation;
import com.quavator.driver.custom.util.memory.LineMapHelper;
import com.quavator.util.KV;

import io.flutter.plugin.common.MethodCall;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class NoticeManagerTest {

    private MockWebServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Singletons outlive a test: drop the ones that hold earlier tests' screens and orders.
        for (Object[] s : new Object[][]{{EventBus.class, "defaultInstance"},
                {NoticeManager.class, "noticeManager"}, {LineMapHelper.class, "sLineMapHelper"}}) {
            Field f = ((Class<?>) s[0]).getDeclaredField((String) s[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // Only the detail URL is pointed at the server, because nothing in these tests sends a
        // rob.
        Api.INSIDE_DETAIL = "http://127.0.0.1:" + server.getPort() + "/inside/detail";
        KV.putString("line_list", "{\"7\":{\"driverCommission\":15}}").commit();
        CurrentLocation.latitude = 30.0;
        CurrentLocation.longitude = 120.0;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        controller.pause().stop().destroy();
        CurrentLocation.latitude = 0;
        CurrentLocation.longitude = 0;
        server.shutdown();
    }

    @Test
    public void robPushInFlutterScreenSendsShowRobOrderToDart() throws Exception {
        // A fixed goDate keeps the expected value exact; the order map holds numbers as doubles,
        // hence 501.0 and the cast.
        long goDate = 1893456000000L;
        push("{\"type\":101,\"body\":{\"id\":501,\"orderType\":2031,\"lineId\":7,\"payMoney\":19900,"
                + "\"goDate\":" + goDate + ",\"startPoint\":\"T2\",\"endPoint\":\"CBD\","
                + "\"startLat\":30.01,\"startLng\":120.0,\"endLat\":30.11,\"endLng\":120.0}}");

        Map<?, ?> order = awaitRobOrders(1).get(0);
        assertEquals(501.0, order.get("id"));
        assertEquals(2031.0, order.get("orderType"));
        assertEquals((double) goDate, order.get("goDate"));
        assertEquals(2985.0, order.get("driverMoney")); // 19900 * 15%
        assertEquals("T2", order.get("startPoint"));
        assertEquals("CBD", order.get("endPoint"));
        // Route stand-in: 0.01 degree of latitude is about 1112 m.
        assertEquals(1112, (Double) order.get("goMile"), 1);
        // The trip from 30.01 to 30.11 is 0.1 degree of latitude, ten times the go distance, about
        // 11119 m with 1 m of slack.
        assertEquals(11119, (Double) order.get("orderMile"), 1);
    }

    @Test
    public void insidePushShowsServerDetailAndDropsUnsuccessfulAnswer() throws Exception {
        // The detail answer carries id 0 and driverMoney 1, yet the checks below expect 77 and
        // 2500 from the push, while the start point and the distance come from the detail.
        server.enqueue(new MockResponse().setBody("{\"status\":0,\"message\":\"\",\"result\":{\"id\":0,"
                + "\"orderType\":2005,\"driverMoney\":1,\"startPoint\":\"Station\",\"endPoint\":\"Park\","
                + "\"startLat\":30.01,\"startLng\":120.0,\"endLat\":30.11,\"endLng\":120.0}}"));
        push("{\"type\":101,\"body\":{\"id\":77,\"orderType\":2005,\"driverMoney\":2500}}");

        // takeRequest blocks until the detail request arrives; its form body carries the pushed
        // order id.
        RecordedRequest request = server.takeRequest();
        assertEquals("/inside/detail", request.getPath());
        assertTrue(request.getBody().readUtf8().contains("orderId=77"));
        Map<?, ?> order = awaitRobOrders(1).get(0);
        assertEquals(77.0, order.get("id"));
        assertEquals(2500.0, order.get("driverMoney"));
        assertEquals("Station", order.get("startPoint"));
        assertEquals(11119, (Double) order.get("orderMile"), 1);

        // Not successful: the server's message is shown and the order is dropped, so the next
        // order is the only one Dart gets after it.
        server.enqueue(new MockResponse().setBody("{\"status\":5001,\"message\":\"cancelled\"}"));
        push("{\"type\":101,\"body\":{\"id\":78,\"orderType\":2005,\"driverMoney\":2500}}");
        await(() -> "cancelled".equals(ShadowToast.getTextOfLatestToast()));
        // Failed detail requests: three are sent in all, then the order is dropped.
        for (int i = 0; i < 3; i++) server.enqueue(new MockResponse().setResponseCode(500));
        // Requests so far are one for 77, one for 78 and three for 80, five in all; this answer
        // stays unused, as the final count confirms.
        server.enqueue(new MockResponse().setBody("{\"status\":0,\"result\":{\"orderType\":2005}}"));
        push("{\"type\":101,\"body\":{\"id\":80,\"orderType\":2005,\"driverMoney\":2500}}");
        await(() -> server.getRequestCount() >= 5);
        // Idles the looper for about 300 ms more so that any work after the third failure finishes
        // before order 79 is pushed.
        for (int i = 0; i < 30; i++, Thread.sleep(10)) shadowOf(Looper.getMainLooper()).idle();
        // An airport order needs no detail request, so it adds no server request and should follow
        // 77 straight into Dart.
        push("{\"type\":101,\"body\":{\"id\":79,\"orderType\":2031,\"startPoint\":\"T2\"}}");
        List<Map<?, ?>> orders = awaitRobOrders(2);
        // Order 79 being the second call shows that 78 and 80 never reached Dart.
        assertEquals(79.0, orders.get(1).get("id"));
        assertEquals(5, server.getRequestCount());
    }

    /** The push server delivers a message to the app's manifest-declared receiver. */
    private static void push(String content) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(MessageReceiver.ACTION_MESSAGE)
                .putExtra(MessageReceiver.EXTRA_CONTENT, content));
        // Idling the main looper delivers the broadcast to the receiver.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The showRobOrder arguments Dart has received, once there are n. */
    private List<Map<?, ?>> awaitRobOrders(int n) throws Exception {
        await(() -> robOrders().size() >= n);
        // One more idle, then exactly n calls are required, so a surplus call fails the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(n, robOrders().size());
        return robOrders();
    }

    private List<Map<?, ?>> robOrders() {
        List<Map<?, ?>> orders = new ArrayList<>();
        // Calls to other methods on the channel are skipped; only showRobOrder arguments are
        // collected, in the order they were sent.
        for (MethodCall call : activity.getFlutterEngine().getDartExecutor().getCallsToDart(MainActivity.CHANNEL)) {
            if ("showRobOrder".equals(call.method)) orders.add((Map<?, ?>) call.arguments);
        }
        return orders;
    }

    /** Pool and OkHttp threads hand back to the main looper: idle it until cond holds (5 s at most). */
    private static void await(Callable<Boolean> cond) throws Exception {
        for (int i = 0; i < 500 && !cond.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A condition still false after about 500 rounds fails here.
        assertTrue(cond.call());
    }
}
