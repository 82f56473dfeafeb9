/*
 * Exercises the app's OkHttp Callback wrapper against a MockWebServer. The tests cover how answer
 * status codes turn into toasts, how a token-expiry answer to a rob from the panel logs the
 * account out, and how HTTP errors and network failures reach onFailure and are written to
 * AliLogManager's log file. rob() sends the airport rob request through an anonymous Callback that
 * records what it is handed, and httpLog() reads the logged response back from the file by URL.
 */
package com.quavator.driver.custom.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.quavator.driver.custom.R;
import com.quavator.driver.custom.activity.SystemPermissionsSetting;
import com.quavator.driver.custom.manager.AccountManager;
import com.quavator.driver.custom.manager.NoticeManager;
import com.quavator.driver.custom.model.JsonHolder;
import com.quavator.fycommon.base.Constants;
import com.quavator.tp.ali_log.AliLogManager;
import com.quavator.tp.ali_plugin.AliMessageReceiver;
import com.quavator.util.KV;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Types;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class CallbackTest {

    private MockWebServer server;
    private String base;

    /**
     * Only EventBus and NoticeManager are reset here; each test binds its own server port and rob
     * URL.
     */
    @Before
    public void setUp() throws Exception {
        // Singletons outlive a test: drop the ones that hold earlier tests' screens and orders.
        for (Object[] s : new Object[][]{{EventBus.class, "defaultInstance"}, {NoticeManager.class, "noticeManager"}}) {
            Field f = ((Class<?>) s[0]).getDeclaredField((String) s[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        base = "http://127.0.0.1:" + server.getPort();
        Api.AIRPORT_ROB = base + "/airport/rob";
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void tokenExpiryOnRobShowsMessageAndRemovesAccount() throws Exception {
        // A token and user info are stored first, so the test can see both removed by the expiry
        // answer.
        KV.putString(AccountManager.KEY_TOKEN, "tk-1").putString(AccountManager.KEY_USER_INFO, "{\"id\":1}").commit();
        ActivityController<SystemPermissionsSetting> controller = Robolectric.buildActivity(SystemPermissionsSetting.class).setup();
        SystemPermissionsSetting screen = controller.get();
        Intent push = new Intent(MessageReceiver.ACTION_MESSAGE).putExtra(MessageReceiver.EXTRA_CONTENT,
                "{\"type\":101,\"body\":{\"id\":5,\"orderType\":2031,\"startPoint\":\"T2\"}}");
        new AliMessageReceiver().onReceive(RuntimeEnvironment.getApplication(), push);
        // Waits until the push has produced the panel and its submit button.
        await(() -> screen.findViewById(R.id.submit_btn) != null);

        // Status 14 must end with the failure toast, its own message shown as a toast too, and
        // both the login and the user info cleared.
        server.enqueue(new MockResponse().setBody("{\"status\":14,\"message\":\"login expired\"}"));
        screen.findViewById(R.id.submit_btn).performClick();
        await(() -> "抢单失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast("login expired"));
        assertFalse(AccountManager.getInstance().isLogin());
        assertFalse(AccountManager.getInstance().hasUserInfo());
        // The controller is local to this test, so it is torn down here rather than in tearDown.
        controller.pause().stop().destroy();
    }

    @Test
    public void statusMessagesAndFailures() throws Exception {
        // A non-zero status shows its message, unless setNoShowError; the answer still arrives.
        server.enqueue(new MockResponse().setBody("{\"status\":3001,\"message\":\"no balance\"}"));
        // Both answers are queued at once; each rob call takes the next one in order.
        server.enqueue(new MockResponse().setBody("{\"status\":3002,\"message\":\"quiet\"}"));
        List<Object> got = rob(false);
        assertEquals(3001, ((JsonHolder<?>) got.get(0)).getStatus());
        assertEquals("no balance", ShadowToast.getTextOfLatestToast());
        got = rob(true);
        assertEquals(3002, ((JsonHolder<?>) got.get(0)).getStatus());
        // With setNoShowError(true) the message is not toasted, yet onResponse still receives the
        // 3002 holder.
        assertFalse(ShadowToast.showedToast("quiet"));
        // A result of another type is read again as JsonHolder<Object>, keeping status and message.
        server.enqueue(new MockResponse().setBody("{\"status\":3002,\"message\":\"司机未出车\",\"result\":{\"reason\":\"off-duty\"}}"));
        got = rob(false);
        assertEquals(3002, ((JsonHolder<?>) got.get(0)).getStatus());
        assertEquals("司机未出车", ShadowToast.getTextOfLatestToast());

        // A non-2xx answer reaches onFailure and is logged with the response.
        server.enqueue(new MockResponse().setResponseCode(500));
        // A 500 answer reaches onFailure with a null exception, which rob records as the string
        // "failure".
        got = rob(false);
        assertEquals("failure", got.get(0));
        assertEquals(Constants.STRINGS.URL_ERR, ShadowToast.getTextOfLatestToast());
        // The log entry may be written after the callback returns, so the test waits for the entry
        // for this URL to appear.
        await(() -> httpLog(Api.AIRPORT_ROB) != null);
        assertTrue(httpLog(Api.AIRPORT_ROB).contains("code=500"));

        // A network failure reaches onFailure with its exception and is logged.
        server.shutdown();
        // The rob URL is changed too, so httpLog finds this failure's entry rather than the
        // earlier 500 logged for the old URL.
        Api.AIRPORT_ROB = base + "/closed";
        got = rob(false);
        assertTrue(got.get(0) instanceof IOException);
        await(() -> httpLog(Api.AIRPORT_ROB) != null);
        // For a network failure the logged response is the exception's message.
        assertEquals(((IOException) got.get(0)).getMessage(), httpLog(Api.AIRPORT_ROB));
    }

    /** Posts a rob request through a Callback and returns what it handed on. */
    private static List<Object> rob(boolean noShowError) throws Exception {
        // The adapter comes from the client helper's own Moshi instance, so parsing matches what
        // the app's requests use.
        JsonAdapter<JsonHolder<String>> adapter = OKHttpClientHelper.getInstance().getMOSHI()
                .adapter(Types.newParameterizedType(JsonHolder.class, String.class));
        final List<Object> got = new ArrayList<>();
        Callback<JsonHolder<String>> callback = new Callback<JsonHolder<String>>(new JsonParser<>(adapter)) {
            @Override public void onFailure(IOException e) { got.add(e == null ? "failure" : e); }
            @Override public void onResponse(JsonHolder<String> result) { got.add(result); }
        };
        callback.setNoShowError(noShowError);
        // enqueue runs the callback on an OkHttp thread; await idles the main looper until
        // something is recorded.
        OKHttpClientHelper.getOkHttpClient().newCall(RequestFactory.AirportOrder.postRob(5)).enqueue(callback);
        await(() -> !got.isEmpty());
        return got;
    }

    /** The response AliLogManager logged for url, or null. */
    private static String httpLog(String url) throws Exception {
        // AliLogManager keeps its singleton and context in private fields, so both are read by
        // reflection to find log.dat in that context's files directory.
        Field manager = AliLogManager.class.getDeclaredField("sAliLogManager");
        Field context = AliLogManager.class.getDeclaredField("mContext");
        manager.setAccessible(true);
        context.setAccessible(true);
        File file = new File(((Context) context.get(manager.get(null))).getFilesDir(), "log.dat");
        // Null when nothing has been logged yet, which await treats as not ready.
        if (!file.exists()) return null;
        String found = null;
        for (String line : Files.readAllLines(file.toPath())) {
            JSONObject log = new JSONObject(line);
            // Each line is one JSON object; the last entry for the URL wins, so a newer line
            // replaces an older one.
            if (url.equals(log.optString("url"))) found = log.optString("response");
        }
        return found;
    }

    /** OkHttp threads hand back to the main looper: idle it until cond holds (5 s at most). */
    private static void await(Callable<Boolean> cond) throws Exception {
        for (int i = 0; i < 500 && !cond.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Asserting once more makes a wait that never succeeds fail the test.
        assertTrue(cond.call());
    }
}
