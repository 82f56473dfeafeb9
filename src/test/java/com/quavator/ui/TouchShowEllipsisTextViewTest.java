package com.quavator.ui;

import static org.junit.Assert.*;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TouchShowEllipsisTextViewTest {

    private TouchShowEllipsisTextView tv;

    @Test
    public void longPressExpandsReleaseCollapses() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        tv = new TouchShowEllipsisTextView(RuntimeEnvironment.getApplication());
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setText("深圳市南山区科技园\n高新南七道与科技南路交汇处"); // the first line shows, ellipsized
        parent.addView(tv, new FrameLayout.LayoutParams(200, FrameLayout.LayoutParams.WRAP_CONTENT));
        layout(parent);
        assertEquals(1, tv.getLineCount());
        int collapsed = tv.getHeight();

        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_MOVE, 600); // held still past 500 ms
        layout(parent);
        assertTrue(tv.getLineCount() > 1);
        assertTrue(tv.getHeight() > collapsed);

        touch(MotionEvent.ACTION_UP, 700);
        layout(parent);
        assertEquals(1, tv.getMaxLines());
        assertEquals(collapsed, tv.getHeight());
    }

    private void touch(int action, long time) {
        MotionEvent e = MotionEvent.obtain(0, time, action, 10, 10, 0);
        tv.onTouchEvent(e);
        e.recycle();
    }

    private static void layout(FrameLayout parent) {
        parent.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        parent.layout(0, 0, 200, parent.getMeasuredHeight());
    }
}
