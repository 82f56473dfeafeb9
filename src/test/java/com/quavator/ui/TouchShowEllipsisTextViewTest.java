/*
 * Sends synthetic touch events straight to a TouchShowEllipsisTextView's onTouchEvent while it
 * sits in a parent 200 pixels wide. A press held past 500 ms must lift the one-line limit, and
 * lifting or cancelling must restore it. layout is run again after each gesture because line count
 * and height change only on measure. The height from the first layout is the reference every later
 * state is compared against.
 */
package com.quavator.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TouchShowEllipsisTextViewTest {

    /**
     * Kept in a field so that touch can reach the view under test.
     */
    private TouchShowEllipsisTextView tv;

    @Test
    public void longPressExpandsReleaseCollapses() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Attached to a window, so the view's delayed long press can run.
        Robolectric.setupActivity(Activity.class).setContentView(parent);
        tv = new TouchShowEllipsisTextView(RuntimeEnvironment.getApplication());
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setText("深圳市南山区科技园\n高新南七道与科技南路交汇处"); // the first line shows, ellipsized
        // The fixed 200-pixel width forces the text to wrap, so the expanded view needs more than
        // one line.
        parent.addView(tv, new FrameLayout.LayoutParams(200, FrameLayout.LayoutParams.WRAP_CONTENT));
        layout(parent);
        assertEquals(1, tv.getLineCount());
        int collapsed = tv.getHeight();

        touch(MotionEvent.ACTION_DOWN, 0);
        // The move carries the same point as the down and an event time 600 ms later, so the view
        // sees a still press longer than 500 ms.
        touch(MotionEvent.ACTION_MOVE, 600); // held still past 500 ms
        layout(parent);
        assertTrue(tv.getLineCount() > 1);
        assertTrue(tv.getHeight() > collapsed);

        touch(MotionEvent.ACTION_UP, 700);
        layout(parent);
        // Release puts the line limit back to exactly 1, not merely a smaller height.
        assertEquals(1, tv.getMaxLines());
        assertEquals(collapsed, tv.getHeight());

        // Held still with no move: the press expands after 500 ms, and the lift does not click.
        final int[] clicks = new int[1];
        tv.setOnClickListener(v -> clicks[0]++);
        touch(MotionEvent.ACTION_DOWN, 1000);
        // With no move event, expansion comes only from the delayed long press queued on the main
        // looper, which runs after 500 ms of idle time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        layout(parent);
        assertTrue(tv.getHeight() > collapsed);
        touch(MotionEvent.ACTION_UP, 1500);
        layout(parent);
        assertEquals(collapsed, tv.getHeight());
        // A release that ends a long press must not also fire a click.
        assertEquals(0, clicks[0]);
        // A scrolling parent cancels the gesture: the view collapses.
        touch(MotionEvent.ACTION_DOWN, 2000);
        touch(MotionEvent.ACTION_MOVE, 2600);
        // After the expanding move, ACTION_CANCEL must collapse the view just as a release does.
        touch(MotionEvent.ACTION_CANCEL, 2700);
        layout(parent);
        assertEquals(collapsed, tv.getHeight());
    }

    private void touch(int action, long time) {
        // Arguments are downTime 0, eventTime, action, x 10, y 10 and metaState 0; the point never
        // changes, so only the time separates one event from another.
        MotionEvent e = MotionEvent.obtain(0, time, action, 10, 10, 0);
        tv.onTouchEvent(e);
        e.recycle();
    }

    private static void layout(FrameLayout parent) {
        // Width is exactly 200, and height is at most 2000 so the parent wraps the text view's
        // current height.
        parent.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        parent.layout(0, 0, 200, parent.getMeasuredHeight());
    }
}
