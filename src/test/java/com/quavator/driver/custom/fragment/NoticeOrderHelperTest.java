/*
 * Pushes order messages through AliMessageReceiver into a running SystemPermissionsSetting screen
 * and checks the rob panel that appears. The tests cover the displayed fields, rob requests sent
 * to a MockWebServer and how their answers are handled, the countdown, the queue of waiting
 * orders, and result pushes that close the panel. Setup points the static Api URLs at the server
 * and stores the token, a line commission and the current location that the panel's figures are
 * built from. pushRob waits for NoticeManager's "---addOrder" log before going on, and shown()
 * reads the panel's layout constraint. The main looper's clock is advanced by hand to step through
 * countdowns and intervals.
 */
package com.quavator.driver.custom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.quavator.driver.custom.R;
import com.quavator.driver.custom.activity.SystemPermissionsSetting;
import com.quavator.driver.custom.http.Api;
import com.quavator.driver.custom.manager.AccountManager;
import com.quavator.driver.custom.manager.NoticeManager;
import com.quavator.driver.custom.model.CurrentLocation;
import com.quavator.driver.custom.util.memory.LineMapHelper;
import com.quavator.tp.ali_log.AliLogManager;
import com.quavator.tp.ali_plugin.AliMessageReceiver;
import com.quavator.util.DateUtil;
import com.quavator.util.KV;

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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class NoticeOrderHelperTest {

    private MockWebServer server;
    private ActivityController<SystemPermissionsSetting> controller;
    private SystemPermissionsSetting screen;
    /**
     * Rob pushes delivered so far in this test; pushRob compares it with the number of
     * "---addOrder" log lines to know that its own order was queued.
     */
    private int pushed;

    @Before
    public void setUp() throws Exception {
        // Singletons outlive a test: drop the ones that hold earlier tests' screens and orders.
        for (Object[] s : new Object[][]{{EventBus.class, "defaultInstance"},
                {NoticeManager.class, "noticeManager"}, {LineMapHelper.class, "sLineMapHelper"}}) {
            // getDeclaredField throws NoSuchFieldException if one of these fields is renamed, so
            // setup fails at once.
            Field f = ((Class<?>) s[0]).getDeclaredField((String) s[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        AliLogManager.setLogOpen(true); // NoticeManager's "---addOrder" log tells when a push is queued
        server = new MockWebServer();
        // Port 0 lets the system pick a free port, which getPort then reports for the base URL.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        String base = "http://127.0.0.1:" + server.getPort();
        Api.AIRPORT_ROB = base + "/airport/rob";
        Api.INSIDE_ROB = base + "/inside/rob";
        Api.INSIDE_DETAIL = base + "/inside/detail";
        KV.putString(AccountManager.KEY_TOKEN, "tk-1").commit();
        KV.putString("line_list", "{\"7\":{\"driverCommission\":15}}").commit();
        // With the driver at latitude 30.0, a start at 30.01 lies about 1.1 km away and an end at
        // 30.11 lies 11.1 km beyond it, the distances the first test expects.
        CurrentLocation.latitude = 30.0;
        CurrentLocation.longitude = 120.0;
        // setup() takes the activity through create, start and resume, so pushes arrive while the
        // screen is in front.
        controller = Robolectric.buildActivity(SystemPermissionsSetting.class).setup();
        screen = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        controller.pause().stop().destroy();
        AliLogManager.setLogOpen(false);
        CurrentLocation.latitude = 0;
        CurrentLocation.longitude = 0;
        server.shutdown();
    }

    @Test
    public void robPushOverNativeScreenShowsPanelAndRobs() throws Exception {
        long goDate = System.currentTimeMillis() + 3600000L;
        pushRob("{\"id\":601,\"orderType\":2031,\"lineId\":7,\"payMoney\":19900,\"goDate\":" + goDate
                + ",\"startPoint\":\"T2\",\"endPoint\":\"CBD\",\"startLat\":30.01,\"startLng\":120.0,"
                + "\"endLat\":30.11,\"endLng\":120.0}");
        assertTrue(shown());
        // The expected text comes from the same DateUtil call, so it does not depend on the clock
        // or the time zone.
        assertEquals(DateUtil.getOrderDateString(goDate), text(R.id.time_content_tv));
        assertEquals("29.85", text(R.id.price_tv));
        assertEquals("T2", text(R.id.start_tv));
        assertEquals("CBD", text(R.id.end_tv));
        assertEquals("1.1km", text(R.id.distance_tv));
        assertEquals("全程11.1km", text(R.id.distance_travelled_tv));
        assertEquals("机场接送", text(R.id.order_type_tv));

        // The answer is queued before the click so the rob request gets it; MockWebServer hands
        // queued answers out in order.
        server.enqueue(new MockResponse().setBody("{\"status\":0,\"message\":\"\"}"));
        screen.findViewById(R.id.submit_btn).performClick();
        // takeRequest blocks until the request reaches the server; its form body must carry the
        // token, terminal, version and order id.
        RecordedRequest request = server.takeRequest();
        assertEquals("/airport/rob", request.getPath());
        String body = request.getBody().readUtf8();
        for (String param : new String[]{"token=tk-1", "terminal=15", "version=5.5.2", "orderId=601"}) {
            assertTrue(body, body.contains(param));
        }
        // The answer is handled on an OkHttp thread and posted back, so the toast only appears
        // after the main looper is idled.
        await(() -> "抢单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shown());
    }

    @Test
    public void robAnswersFollowTheOrderType() throws Exception {
        pushRob(airport(601, "A"));
        View submit = screen.findViewById(R.id.submit_btn);
        // Empty answer: the panel stays.
        server.enqueue(new MockResponse());
        // The bare MockResponse queued above is a 200 with an empty body.
        submit.performClick();
        await(() -> "返回数据为空".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown());
        // Failed request: the panel stays.
        server.enqueue(new MockResponse().setResponseCode(500));
        submit.performClick();
        await(() -> "抢单请求异常，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown());
        // Unsuccessful airport rob: the panel closes.
        server.enqueue(new MockResponse().setBody("{\"status\":3001,\"message\":\"taken\"}"));
        submit.performClick();
        await(() -> "抢单失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shown());

        // Inside order: a successful rob keeps the panel loading until the 108 push.
        server.enqueue(new MockResponse().setBody("{\"status\":0,\"result\":{\"orderType\":2005,\"startPoint\":\"B\"}}"));
        // The detail answer queued just above is used by this push, since an order of type 2005
        // triggers an INSIDE_DETAIL request.
        pushRob("{\"id\":602,\"orderType\":2005,\"startPoint\":\"B\"}");
        // The previous panel closed on the failed rob, so the next one shows only after
        // NoticeManager.INTERVAL seconds.
        idleSeconds(NoticeManager.INTERVAL);
        assertTrue(shown());
        assertEquals("城内订单", text(R.id.order_type_tv));
        server.enqueue(new MockResponse().setBody("{\"status\":0}"));
        submit.performClick();
        for (int i = 0; i < 4; i++) server.takeRequest(); // three airport robs, the detail
        assertEquals("/inside/rob", server.takeRequest().getPath());
        // Callback logs the parsed answer on the OkHttp thread, then posts it to the main looper.
        await(() -> logged("Callback", Api.INSIDE_ROB));
        // Waits up to about 500 ms for the posted answer to land on the main looper, so the idle
        // below runs it instead of finding nothing.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.loading_v).getVisibility());
        // A 108 push naming the shown order closes the panel with the same toast as a successful
        // airport rob.
        push("{\"type\":108,\"body\":{\"id\":602}}");
        assertFalse(shown());
        assertEquals("抢单成功", ShadowToast.getTextOfLatestToast());
        // The next order's panel starts without the loading view.
        pushRob(airport(603, "C"));
        idleSeconds(NoticeManager.INTERVAL);
        assertTrue(shown());
        assertEquals(View.GONE, screen.findViewById(R.id.loading_v).getVisibility());
    }

    @Test
    public void countdownCloseAndQueuedOrders() throws Exception {
        pushRob(airport(1, "A"));
        pushRob(airport(2, "B"));
        pushRob(airport(3, "C"));
        assertEquals("A", text(R.id.start_tv));
        // The panel stays for COUNT_DOWN - 1 seconds and hides once the last second passes, while
        // B and C wait.
        idleSeconds(NoticeOrderHelper.COUNT_DOWN - 1);
        assertTrue(shown());
        assertEquals("A", text(R.id.start_tv));
        idleSeconds(1);
        assertFalse(shown());
        // The next order follows INTERVAL seconds after the panel hides, in arrival order.
        idleSeconds(NoticeManager.INTERVAL - 1);
        assertFalse(shown());
        idleSeconds(1);
        assertTrue(shown());
        assertEquals("B", text(R.id.start_tv));
        // A tap on close_v hides the panel at once, and C then follows after the same interval.
        screen.findViewById(R.id.close_v).performClick();
        assertFalse(shown());
        idleSeconds(NoticeManager.INTERVAL);
        assertTrue(shown());
        assertEquals("C", text(R.id.start_tv));
        // With no interval, an order pushed right after a close gets the whole countdown.
        NoticeManager.INTERVAL = 0;
        try {
            screen.findViewById(R.id.close_v).performClick();
            pushRob(airport(4, "D"));
            assertEquals("D", text(R.id.start_tv));
            idleSeconds(NoticeOrderHelper.COUNT_DOWN - 1);
            assertTrue(shown());
        } finally {
            NoticeManager.INTERVAL = 2;
        }
    }

    @Test
    public void resultPushesCloseOnlyTheShownOrder() throws Exception {
        pushRob(airport(11, "A"));
        pushRob(airport(12, "B"));
        // Order 12 is only queued, so a 104 for it leaves the shown order 11 on screen.
        push("{\"type\":104,\"body\":{\"id\":12}}");
        assertTrue(shown());
        push("{\"type\":104,\"body\":{\"id\":11}}");
        assertFalse(shown());
        assertEquals("订单已被其他司机抢走", ShadowToast.getTextOfLatestToast());
        // B still appears after the interval, so the earlier 104 for 12 did not drop it from the
        // queue.
        idleSeconds(NoticeManager.INTERVAL);
        assertEquals("B", text(R.id.start_tv));
        // A 109 for the shown order closes it, this time with the rob failure toast.
        push("{\"type\":109,\"body\":{\"id\":12}}");
        assertFalse(shown());
        assertEquals("抢单失败", ShadowToast.getTextOfLatestToast());
    }

    private static String airport(int id, String start) {
        // Airport orders need no detail request, so pushRob can queue them without a server
        // answer.
        return "{\"id\":" + id + ",\"orderType\":2031,\"payMoney\":1000,\"startPoint\":\"" + start + "\"}";
    }

    private static void push(String content) {
        Intent intent = new Intent(MessageReceiver.ACTION_MESSAGE)
                .putExtra(MessageReceiver.EXTRA_CONTENT, content);
        // Calls the receiver directly instead of sending a broadcast.
        new AliMessageReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
    }

    /** Delivers a rob push and waits until NoticeManager has queued the completed order. */
    private void pushRob(String body) throws Exception {
        push("{\"type\":101,\"body\":" + body + "}");
        // n is this push's position, so the wait ends only when as many addOrder lines exist as
        // pushes made; it relies on setup turning logging on.
        final int n = ++pushed;
        await(() -> ShadowLog.getLogsForTag("NoticeManager").stream()
                .filter(l -> "---addOrder".equals(l.msg)).count() >= n);
    }

    private static boolean logged(String tag, String prefix) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.startsWith(prefix));
    }

    private boolean shown() {
        View body = screen.findViewById(R.id.body_v);
        // The panel counts as shown when body_v's top is constrained to top_v; a missing body_v
        // means no panel is on screen.
        return body != null && ((ConstraintLayout.LayoutParams) body.getLayoutParams()).topToTop == R.id.top_v;
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void idleSeconds(int seconds) {
        // Advancing the paused main looper's clock runs every post that falls due within that
        // time, so countdowns and intervals pass without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Pool and OkHttp threads hand back to the main looper: idle it until cond holds (5 s at most). */
    private static void await(Callable<Boolean> cond) throws Exception {
        for (int i = 0; i < 500 && !cond.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // After at most 500 rounds the condition is asserted once more, so a wait that never
        // succeeds fails here.
        assertTrue(cond.call());
    }
}
