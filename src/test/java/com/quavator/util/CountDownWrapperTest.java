/*
 * Runs a 60-second CountDownWrapper on a TextView. It checks the label at the start, the "( n )"
 * countdown with the view unclickable, the retry label with clicks restored once the 60 seconds
 * have passed, and the label after reset. Because the timer starts on a pool thread, the loops
 * sleep in real time while idling the main looper until the expected text appears, giving up after
 * 500 and 100 rounds.
 */
package com.quavator.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CountDownWrapperTest {

    @Test
    public void countsDownThenOffersRetryAndResets() throws InterruptedException {
        TextView tv = new TextView(RuntimeEnvironment.getApplication());
        CountDownWrapper wrapper = new CountDownWrapper(tv, 60);
        wrapper.startCountDown(); // the timer starts on a pool thread
        for (int i = 0; i < 500 && !"重新获取(60s)".equals(tv.getText().toString()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("重新获取(60s)", tv.getText().toString());
        for (int i = 0; i < 100 && !tv.getText().toString().startsWith("( "); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // After one or more 500 ms steps, at least one second has passed, so the count shown is
        // between 50 and 59.
        assertTrue(tv.getText().toString().matches("\\( 5[0-9] \\)"));
        assertFalse(tv.isClickable());

        // Another 60 seconds takes the count past zero whatever it had reached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取验证码", tv.getText().toString());
        assertTrue(tv.isClickable());
        wrapper.reset();
        assertEquals("获取验证码", tv.getText().toString());
    }
}
