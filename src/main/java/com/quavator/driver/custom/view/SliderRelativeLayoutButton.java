/*
 * Slide-to-confirm control: a track with a label and a draggable icon whose position is its left
 * margin inside a ConstraintLayout. onMeasure caches the track and icon widths. onTouchEvent moves
 * the icon with the finger. On release it flings the icon to the end, snaps it to the nearer end,
 * or fires the next step if the icon is already at the end. autoScroll animates the margin and, on
 * reaching a positive end, calls requestNextStep, which tells the listener after a 200 ms delay;
 * resetState returns the icon to the start for reuse.
 */
package com.quavator.driver.custom.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavator.driver.custom.R;
import com.quavator.tp.ali_log.utils.Dlog;

public class SliderRelativeLayoutButton extends FrameLayout {

    private static String TAG = "SliderRelativeLayout";
    private static final int DEFAULT_DURATION = 300;
    private Context mContext = null;


    @BindView(R.id.slider_text_tv)
    TextView mSliderTextTv;
    @BindView(R.id.slider_icon)
    ImageView mSliderIcon;

    /**
     * Raw screen coordinates where the touch began; downX is also shifted during a drag so the
     * icon keeps following the finger after hitting the end.
     */
    private int downX, downY;
    private int width;
    private int iconWidth;
    private SliderStateNextListener nextListener;

    public void setNextListener(SliderStateNextListener nextListener) {
        this.nextListener = nextListener;
    }

    public SliderRelativeLayoutButton(Context context) {
        this(context, null);
    }

    public SliderRelativeLayoutButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliderRelativeLayoutButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;

        // The layout must be attached to this frame before ButterKnife.bind, so the two bound
        // views can be found in it.
        LayoutInflater.from(context).inflate(R.layout.item_slide_rv, this, true);
        ButterKnife.bind(this);
        setBackgroundResource(R.drawable.shape_slider_bg);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached on every measure pass; width minus iconWidth is the travel range used by both
        // touch handling and animation.
        width = getMeasuredWidth();
        iconWidth = mSliderIcon.getMeasuredWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        // The margin is read before the switch, so on ACTION_UP it holds where the last move left
        // the icon; zero means the icon was never dragged.
        ConstraintLayout.LayoutParams mSliderLP=  (ConstraintLayout.LayoutParams)mSliderIcon.getLayoutParams();
        int iconLeft = mSliderLP.leftMargin;

        Dlog.i(TAG, "onTouchEvent X is " + x + " Y is " + y);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();

                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mSliderIcon.getLayoutParams();
                int marginLeft = 0;

                // Only rightward drags move the icon; a leftward or zero drag leaves marginLeft at
                // 0, pinning the icon to the start.
                if(rawX -downX>0){
                    marginLeft = rawX -downX;
                    //超出滑动范围
                    if(rawX -downX>width-iconWidth){
                        marginLeft = width-iconWidth;
                        // Rebasing the start point lets a drag back to the left move the icon at
                        // once instead of first covering the overshoot. With width 600 and icon
                        // 100, a 550 px drag clamps to 500 and downX advances by 50.
                        downX = rawX - (width-iconWidth);
                    }
                }

                lp.leftMargin = marginLeft;
                mSliderIcon.setLayoutParams(lp);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Release only acts once the icon has left the start, so a plain tap changes
                // nothing.
                if(iconLeft>0){
                    int upRawX = (int) event.getRawX();
                    int upRawY = (int) event.getRawY();
                    long downTime = event.getDownTime();
                    long eventTime = event.getEventTime();
                    int disX = upRawX - downX;
                    int disY = upRawY - downY;

                    // A fling counts when the move is mostly horizontal, took under 200 ms and ran
                    // faster than 500 px/s. Example: disX 150 in 100 ms is 1500 px/s, so the
                    // animation lasts 100*300/150 = 200 ms and runs from 150 to the track end.
                    long filTime = eventTime - downTime;
                    Dlog.e(TAG,"---disX:"+disX+"\tfilTime:"+filTime);
                    //X轴快速右滑
                    if (disX > Math.abs(disY) && filTime < 200 && ((disX * 1000) / filTime) > 500) {
                        int right = width-iconWidth;
                        //按滑动速度换算动画时长
                        long disTime = filTime*DEFAULT_DURATION/disX;
                        autoScroll(disTime,disX, right);
                    } else {
                        // Otherwise the icon snaps to the nearer end in a time proportional to the
                        // distance left, up to 300 ms. On a 500 px track, iconLeft 200 returns to
                        // 0 in 240 ms, while iconLeft 400 goes to 500 in 120 ms.
                        if(iconLeft > 0 && iconLeft < width-iconWidth){//小于一半时间，向左边移动，大于的话，向右边移动
                            int iconLeftTo = 0;
                            int disTime = 0;
                            if(iconLeft<=(width-iconWidth)/2){
                                disTime = iconLeft*DEFAULT_DURATION*2/(width-iconWidth);
                            }else{
                                iconLeftTo = width-iconWidth;
                                disTime = (width-iconWidth - iconLeft)*DEFAULT_DURATION*2/(width-iconWidth);
                            }
                            autoScroll(disTime,iconLeft, iconLeftTo);
                            return true;
                        }else if(iconLeft>=width-iconWidth){
                            // The icon was already at the end when released, so the step is
                            // confirmed without animating.
                            requestNextStep();
                        }
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Restores the label and moves the icon back to the start so the control can be used for the
     * next step.
     */
    public void resetState(String name){

        mSliderTextTv.setText(name);

        ConstraintLayout.LayoutParams mSliderLP=  (ConstraintLayout.LayoutParams)mSliderIcon.getLayoutParams();
        mSliderLP.leftMargin = 0;
        mSliderIcon.setLayoutParams(mSliderLP);
    }

    public interface SliderStateNextListener{
        void onRequestToNext();
    }

    /**
     * Reads nextListener only when it runs, so a listener set after the post still gets the call;
     * with no listener nothing happens.
     */
    private Runnable nextRun = new Runnable() {
        @Override
        public void run() {
            if(nextListener!=null){
                nextListener.onRequestToNext();
            }
        }
    };

    /**
     * Cancelling any pending run first means repeated calls within 200 ms deliver a single
     * onRequestToNext.
     */
    private void requestNextStep(){
        removeCallbacks(nextRun);
        postDelayed(nextRun,200);
    }

    /**
     * Animates the icon's left margin from fromD to toD over time ms; the end check requires toD
     * above zero, so snapping back to the start never triggers the next step.
     */
    private void autoScroll(long time,int fromD,final int toD){
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(time);
        valueAnimator.setIntValues(fromD,toD);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int distance = (int) animation.getAnimatedValue();

                ConstraintLayout.LayoutParams mSliderLP=  (ConstraintLayout.LayoutParams)mSliderIcon.getLayoutParams();
                mSliderLP.leftMargin = distance;
                mSliderIcon.setLayoutParams(mSliderLP);
                if(distance==toD&&toD>0){
                    requestNextStep();
                }
            }
        });

        valueAnimator.start();
    }
}
