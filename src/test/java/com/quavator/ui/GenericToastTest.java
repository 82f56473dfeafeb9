/*
 * Checks that GenericToast shows the given text and keeps the toast up for the requested time by
 * showing it again, then cancels it. The TextToastWithView shadow, installed through @Config,
 * replaces Toast.makeText so the toast carries a view the test can read. Time passes only through
 * idleFor on the main looper, so every show and the cancel land at exact millisecond marks.
 */
package com.quavator.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GenericToastTest.TextToastWithView.class)
public class GenericToastTest {

    /** Below API 30, which the app targets, a text toast has the platform's view; Robolectric's has none. */
    @Implements(Toast.class)
    public static class TextToastWithView extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            // Inflates the platform's transient_notification layout and puts the text into its
            // android.R.id.message view; without setView, getView() would be null and the test's
            // cast would fail.
            Toast toast = new Toast(context);
            toast.setDuration(duration);
            View view = LayoutInflater.from(context).inflate(
                    context.getResources().getIdentifier("transient_notification", "layout", "android"), null);
            ((TextView) view.findViewById(android.R.id.message)).setText(text);
            toast.setView(view);
            return toast;
        }
    }

    @Test
    public void showsForTheDurationThenCancels() {
        GenericToast.makeToast(RuntimeEnvironment.getApplication(), "已抢单", 5000).show();
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        // getChildAt(0) relies on the message TextView being the first child of the inflated
        // layout.
        assertEquals("已抢单", ((TextView) ((ViewGroup) toast.getView()).getChildAt(0)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        // Three shows by 4999 ms: at 0, 2000 and 4000 ms. A fourth would be due at 6000 ms, past
        // the 5000 ms duration.
        assertEquals(3, ShadowToast.shownToastCount()); // shown again every 2 s
        assertFalse(shadowOf(toast).isCancelled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // The cancel lands exactly at 5000 ms, the duration passed to makeToast.
        assertTrue(shadowOf(toast).isCancelled());
    }
}
