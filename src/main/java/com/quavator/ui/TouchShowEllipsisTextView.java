/*
 * A text view that, when held still for about 500 ms, lifts its height limit so ellipsized text
 * can show in full, then returns to one line when the finger lifts. ACTION_DOWN records the start
 * position, the down time and a cleared long-press flag. The delayed runnable and later move
 * checks read this state, and either one can call onLongPress and set the flag. UP or CANCEL
 * cancels the runnable and, depending on the flag, either collapses the view or fires the click
 * listeners.
 */
package com.quavator.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.quavator.tp.ali_log.utils.Dlog;

public class TouchShowEllipsisTextView extends AppCompatTextView {
    private long lastDownTime = 0;
    private float lastX,lastY;
    private boolean longClickFlag = false;
    /**
     * Zero means not yet recorded. Both values are taken lazily from the view's size on its first
     * touch.
     */
    private int MAX_WIDTH;
    private int MAX_HEIGHT;

    // Runs 500 ms after ACTION_DOWN unless the finger lifts, leaves the 20 px box or is cancelled
    // first, so a finger held still also counts as a long press.
    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            onLongPress(null);
            longClickFlag = true;
        }
    };

    public TouchShowEllipsisTextView(Context context) {
        this(context, null, 0);
    }

    public TouchShowEllipsisTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchShowEllipsisTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This is read before any expansion, so the collapse at ACTION_UP can restore the original
        // height. If the view measured 0 here, the next touch reads it again.
        if(MAX_WIDTH == 0){
            MAX_WIDTH = getWidth();
        }
        if(MAX_HEIGHT == 0){
            MAX_HEIGHT = getHeight();
        }
        Dlog.e("TouchShowEllipsisTextView", "onTouchEvent"+event.getAction());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The gesture start time, so move checks measure elapsed time from the press and
                // not from the last move.
                lastDownTime = event.getDownTime();
                lastX = event.getX();
                lastY = event.getY();
                // Clearing the flag keeps a previous gesture's long press from suppressing this
                // gesture's click.
                longClickFlag = false;
                postDelayed(longPressRunnable, 500);
                break;
            case MotionEvent.ACTION_MOVE:
                // A move is checked as well as longPressRunnable. onLongPress can also run again on
                // each later qualifying move.
                if(isLongPressed(lastX,lastY,event.getX(),event.getY(),lastDownTime,event.getEventTime(),500)){
                    onLongPress(event);
                    longClickFlag = true;
                }else if(Math.abs(event.getX() - lastX) > 20f || Math.abs(event.getY() - lastY) > 20f){
                    removeCallbacks(longPressRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressRunnable);
                // After a long press, lifting the finger, or a parent taking over the gesture,
                // collapses the view back to one line at its recorded height. Only a lift clicks.
                if(longClickFlag){
                    setMaxHeight(MAX_HEIGHT);
                    setMaxLines(1);
                }else if(event.getAction() == MotionEvent.ACTION_UP){
                    callOnClick();
                }
                break;
            default:
                // Other actions, such as extra pointers, go to the default handling. The handled
                // ones return true so the rest of the gesture keeps arriving here.
                return super.onTouchEvent(event);
        }

        return true;
    }

    // 最后一行被省略时展开全部内容
    private void onLongPress(MotionEvent e){
        if(getLayout() == null){
            Dlog.e("TouchShowEllipsisTextView","getLayout() null");
            return;
        }
        // Only the last line is checked. For example, a single-line text cut short has an ellipsis
        // count above 0 and expands, while fully shown text leaves the view unchanged.
        int ellipsisCount = getLayout().getEllipsisCount(getLineCount() -1);
        if (ellipsisCount > 0) {
            if (getLayoutParams() == null) {
                // Without layout params, wrap-content params are set instead of a larger max
                // height.
                setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                setMaxHeight(getResources().getDisplayMetrics().heightPixels);
            }
        }
    }
    /**
     * 确定长按的可靠方式。
     */
    private static boolean isLongPressed(float x1, float y1, float x2, float y2, long downTime, long currentTime, long longPressTime) {
        float deltaX = x2 - x1;
        float deltaY = y2 - y1;
        // Both bounds are inclusive. A 15 px drift after 600 ms counts, but a 25 px drift never
        // does, however long the press.
        if (Math.abs(deltaX) <= 20f && Math.abs(deltaY) <= 20f && currentTime - downTime >= longPressTime) {
            return true;
        } else {
            return false;
        }
    }


}
