package com.quavator.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.quavator.tp.ali_log.utils.Dlog;

public class TouchShowEllipsisTextView extends androidx.appcompat.widget.AppCompatTextView {
    private long lastDownMillions = 0;
    private float lastX,lastY;
    private boolean longClickFlag = false;
    private int MAX_WIDTH;
    private int MAX_HEIGHT;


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
        // Zero means not captured yet. The first touch records the collapsed size before any long
        // press enlarges the view, so ACTION_UP can restore it.
        if(MAX_WIDTH == 0){
            MAX_WIDTH = getWidth();
        }
        if(MAX_HEIGHT == 0){
            MAX_HEIGHT = getHeight();
        }
        Dlog.e("TouchShowEllipsisTextView", "onTouchEvent"+event.getAction());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastDownMillions = event.getDownTime();
                lastX = event.getX();
                lastY = event.getY();
                longClickFlag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A long press is checked only on ACTION_MOVE. A finger held still with no move
                // events never expands the text. onLongPress can also run again on each later
                // qualifying move.
                if(isLongPressed(lastX,lastY,event.getX(),event.getY(),lastDownMillions,event.getEventTime(),500)){
                    onLongPress(event);
                    longClickFlag = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // After a long press, lifting the finger collapses the view back to one line at
                // its recorded height.
                if(longClickFlag){
                    setMaxHeight(MAX_HEIGHT);
                    setMaxLines(1);
                }else{
                    callOnClick();
                }
                break;
            default:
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
        // Only the last line is checked. A positive ellipsis count means the text is cut off.
        int ee = getLayout().getEllipsisCount(getLineCount() -1);
        if (ee > 0) {
            if (getLayoutParams() == null) {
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
        // Example: a down at 1000 ms and a move at 1500 ms within 20 px on both axes qualifies.
        if (Math.abs(deltaX) <= 20f && Math.abs(deltaY) <= 20f && currentTime - downTime >= longPressTime) {
            return true;
        } else {
            return false;
        }
    }


}
