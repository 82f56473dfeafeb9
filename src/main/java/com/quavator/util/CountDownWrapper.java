/*
 * Drives a verification-code countdown label on a TextView. startCountDown creates a one-second
 * CountDownTimer whose tick and finish callbacks post messages to a main-looper Handler, and that
 * Handler alone rewrites the view. cancel drops any queued messages and stops the timer, and reset
 * also restores the initial label. The constructor accepts only a non-null view and non-negative
 * seconds.
 */
package com.quavator.util;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.quavator.fycommon.R;

public class CountDownWrapper {

    /**
     * Colours for the spans applied to each tick's text.
     */
    private static final int COLOR_AVAILABLE_TEXT = 0xfffe7900;
    private static final int COLOR_UNAVAILABLE_TEXT = 0x80808080;
    private static final int COLOR_UNAVAILABLE_DIGIT = 0xff00dd00;

    /**
     * Codes only need to be distinct; each is offset from the previous one.
     */
    private static final int MSG_FLAG_RESETTING = 294;
    private static final int MSG_FLAG_FRESH = MSG_FLAG_RESETTING + 565;
    private static final int MSG_FLAG_START = MSG_FLAG_FRESH + 74;

    private CountDownTimer mCountDownTimer;
    private Handler mHandler;
    private int mSeconds; //倒计时秒数
    private TextView mView; //控制view

    public CountDownWrapper(TextView view, int seconds) {
        if (view != null && seconds >= 0) {
            mView = view;
            mSeconds = seconds;
            initHandler();
        } else {
            throw new IllegalArgumentException("invalid argument.");
        }
    }

    private void initHandler() {
        // Bound to the main looper, so view updates run on the UI thread whichever thread posts
        // the message.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // On finish, the view is re-enabled and given the selector colour so it can be
                    // tapped again.
                    case MSG_FLAG_RESETTING:
                        mView.setText("重新获取验证码");
                        mView.setTextColor(mView.getResources().getColorStateList(R.color.action_verify_text_selector));
                        mView.setClickable(true);
                        mView.setEnabled(true);
                        break;
                    case MSG_FLAG_FRESH:
                        int remainSeconds = msg.arg1;
                        // Only values strictly between 0 and mSeconds are shown; with 60 seconds,
                        // a tick reporting 60 or 0 leaves the text untouched.
                        if (remainSeconds > 0 && remainSeconds < mSeconds) {
                            String text = String.format("( %s )", remainSeconds);
                            SpannableStringBuilder spb = new SpannableStringBuilder(text);
                            // For "( 5 )" leftPadInd is 0 and rightPadInd is 4, so the first span
                            // covers nothing and the digit colour covers all five characters.
                            int leftPadInd = text.indexOf("(");
                            int rightPadInd = text.indexOf(")");

                            ForegroundColorSpan fCs = new ForegroundColorSpan(COLOR_UNAVAILABLE_TEXT);
                            spb.setSpan(fCs, 0, leftPadInd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            fCs = new ForegroundColorSpan(COLOR_UNAVAILABLE_DIGIT);
                            spb.setSpan(fCs, leftPadInd, rightPadInd + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            if (mView != null) {
                                mView.setText(spb);
                                mView.setClickable(false);
                            }
                        }
                        break;
                    // Shows the full count before the first tick arrives.
                    case MSG_FLAG_START:
                        mView.setText("重新获取(" + mSeconds + "s)");
                        break;
                }
            }
        };
    }


    public void reset() {
        cancel();
        if (mView != null) {
            mView.setText("获取验证码");
            mView.setClickable(true);
        }
    }

    /**
     * Removing all three message kinds stops an already-queued update from rewriting the view
     * after cancellation.
     */
    public void cancel() {
        mHandler.removeMessages(MSG_FLAG_START);
        mHandler.removeMessages(MSG_FLAG_FRESH);
        mHandler.removeMessages(MSG_FLAG_RESETTING);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * 开始倒计时
     */
    public void startCountDown() {
        // Total time is mSeconds × 1000 ms with 1000 ms ticks; 60 seconds gives 60000 ms.
        mCountDownTimer = new CountDownTimer(mSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59400 ms becomes 59.
                int currentSeconds = (int) (millisUntilFinished / 1000);
                if (currentSeconds > 0) {
                    Message message = mHandler.obtainMessage(MSG_FLAG_FRESH);
                    message.arg1 = currentSeconds;
                    message.sendToTarget();
                }

            }

            @Override
            public void onFinish() {
                mHandler.obtainMessage(MSG_FLAG_RESETTING).sendToTarget();
            }
        };
        // The start message is posted before the timer starts, so the full-count label is set up
        // before any tick message.
        GlobalThreadManager.runInThreadPool(new Runnable() {
            @Override
            public void run() {
                mHandler.obtainMessage(MSG_FLAG_START).sendToTarget();
                mCountDownTimer.start();
            }
        });

    }

}
