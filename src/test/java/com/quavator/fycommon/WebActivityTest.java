/*
 * Launches WebActivity through Robolectric with different intent extras. It checks what the
 * WebView loads, the title shown in actionCenter, how tel: links are handled and how the back
 * button behaves. A WEB_BEAN extra takes precedence over WEB_URL and WEB_TITLE, and with no URL
 * the activity is finishing once setup returns. ShadowWebView records loads and go-back calls, so
 * history entries are pushed by hand.
 */
package com.quavator.fycommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.quavator.fycommon.model.WebActionModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * Copies the caller's extras onto an explicit intent and runs the activity through setup, so
     * the screen has read its extras and loaded its page before it is returned.
     */
    private static WebActivity launch(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        intent.putExtras(extras);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    /**
     * Reads the title back as text from the actionCenter view in the activity's layout.
     */
    private static String title(WebActivity a) {
        return ((TextView) a.findViewById(R.id.actionCenter)).getText().toString();
    }

    /** The URL extras load the page under its title; a tel: link of digits opens the dialer, others do not; back walks the history, then closes. */
    @Test
    public void loadsUrlDialsAndStepsBack() {
        WebActivity a = launch(new Intent()
                .putExtra(WebActivity.WEB_URL, "http://127.0.0.1/help")
                .putExtra(WebActivity.WEB_TITLE, "帮助"));
        WebView web = a.findViewById(R.id.browser);
        ShadowWebView shadowWeb = shadowOf(web);
        assertEquals("http://127.0.0.1/help", shadowWeb.getLastLoadedUrl());
        assertEquals("帮助", title(a));

        // True means the WebView does not load the link itself; a dial intent for the same URI is
        // started instead.
        assertTrue(shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086"));
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
        // A number containing + and - is not taken over: the method returns false and no activity
        // is started.
        assertFalse(shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, "tel:+86-10086"));
        assertNull(shadowOf(a).getNextStartedActivity());

        // The shadow keeps no history of its own: play a visit to a second page.
        shadowWeb.pushEntryToHistory("http://127.0.0.1/help");
        shadowWeb.pushEntryToHistory("http://127.0.0.1/help/2");
        // With two entries the first back press calls goBack and keeps the screen; the second,
        // with no earlier page, finishes it.
        a.findViewById(R.id.back).performClick();
        assertEquals(1, shadowWeb.getGoBackInvocations());
        assertFalse(a.isFinishing());
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
    }

    /** A WEB_BEAN wins over the plain extras; without any URL the screen finishes at once. */
    @Test
    public void beanWinsAndNoUrlFinishes() {
        WebActivity a = launch(new Intent()
                .putExtra(WebActivity.WEB_BEAN, new WebActionModel("http://127.0.0.1/bean", "公告"))
                .putExtra(WebActivity.WEB_URL, "http://127.0.0.1/plain")
                .putExtra(WebActivity.WEB_TITLE, "plain"));
        // The bean's URL and title win, although the plain extras carry different values.
        assertEquals("http://127.0.0.1/bean", shadowOf((WebView) a.findViewById(R.id.browser)).getLastLoadedUrl());
        assertEquals("公告", title(a));

        // Only a title and no URL: setup completes but the activity is already finishing.
        a = launch(new Intent().putExtra(WebActivity.WEB_TITLE, "no url"));
        assertTrue(a.isFinishing());
    }
}
