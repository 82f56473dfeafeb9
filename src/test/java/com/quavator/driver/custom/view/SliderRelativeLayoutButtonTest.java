/*
 * Drives SliderRelativeLayoutButton with synthetic touch events in a 600 by 100 window, reading
 * the icon's left margin as its position. The track is the width minus the icon width. A release
 * at a third of the track animates back to 0 without a callback. A drag past the end clamps at the
 * track length, and its release calls onRequestToNext once. resetState then restores the label and
 * the start position.
 */
package com.quavator.driver.custom.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SliderRelativeLayoutButtonTest {

    private SliderRelativeLayoutButton slider;

    @Test
    public void dragToEndCallsNextAndEarlyReleaseSlidesBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        slider = new SliderRelativeLayoutButton(activity);
        activity.setContentView(slider, new ViewGroup.LayoutParams(600, 100)); // posts need a window
        final int[] nexts = {0};
        slider.setNextListener(new SliderRelativeLayoutButton.SliderStateNextListener() {
            public void onRequestToNext() { nexts[0]++; }
        });
        idle(0);
        slider.requestLayout(); // a second pass lets onMeasure read the laid-out width
        idle(0);
        // Track length is the farthest left margin the icon can reach; with a 100 px icon it would
        // be 500.
        int track = 600 - slider.mSliderIcon.getWidth();

        // released before half way: slides back, no callback
        touch(MotionEvent.ACTION_DOWN, 0, 10);
        // Moves are measured from the down x of 10, so the margin becomes exactly track / 3.
        touch(MotionEvent.ACTION_MOVE, 500, 10 + track / 3);
        assertEquals(track / 3, iconLeft());
        touch(MotionEvent.ACTION_UP, 600, 10 + track / 3);
        // Advancing the main looper lets the slide-back animation and any posted work finish
        // before the margin is read.
        idle(1000);
        assertEquals(0, iconLeft());
        assertEquals(0, nexts[0]);

        // dragged past the end: pinned there, release calls onRequestToNext once
        touch(MotionEvent.ACTION_DOWN, 0, 10);
        // Fifty pixels beyond the end, yet the margin stops at track rather than passing it.
        touch(MotionEvent.ACTION_MOVE, 500, 10 + track + 50);
        assertEquals(track, iconLeft());
        touch(MotionEvent.ACTION_UP, 600, 10 + track + 50);
        idle(1000);
        assertEquals(1, nexts[0]);

        // resetState takes the new label and also returns the icon to the start after the
        // completed slide.
        slider.resetState("确认到达");
        assertEquals("确认到达", slider.mSliderTextTv.getText().toString());
        assertEquals(0, iconLeft());
    }

    /**
     * Down time is 0 and the event time is in ms; y stays at 50, the middle of the 100 px height.
     */
    private void touch(int action, long time, int x) {
        MotionEvent e = MotionEvent.obtain(0, time, action, x, 50, 0);
        slider.onTouchEvent(e);
        e.recycle();
    }

    private int iconLeft() {
        return ((ViewGroup.MarginLayoutParams) slider.mSliderIcon.getLayoutParams()).leftMargin;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
