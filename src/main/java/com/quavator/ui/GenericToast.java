/*
 * Shows a restyled system toast again and again so it stays visible for a caller-chosen total
 * time. makeToast builds an instance, and show posts showRunnable to a main-looper Handler. The
 * runnable builds the Toast lazily, shows it and reposts itself every two seconds while time
 * remains. On its final run it cancels the toast. hide sets the remaining time to zero, so the
 * next run cancels the toast.
 */
package com.quavator.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavator.fycommon.R;

public class GenericToast {

    private GenericToast(Context context) {
        mContext = context;
    }

    private CharSequence mText;
    private long mDuration;
    private int mGravity;
    private Toast mToast;
    private Context mContext;
    private final static int TOAST_TEXT_SIZE = 14;
    private final static long TOAST_SPACE_TIME = 2000;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    //创建toast对象
    public static GenericToast makeToast(Context context, CharSequence text, long time) {
        // Passing NO_GRAVITY here makes the four-argument overload center the toast.
        return makeToast(context, text, time, Gravity.NO_GRAVITY);
    }

    public static GenericToast makeToast(Context context, CharSequence text, long time, int gravity) {
        GenericToast toast = new GenericToast(context);
        toast.mText = text;
        toast.mDuration = time;
        if (gravity != Gravity.NO_GRAVITY) {
            toast.mGravity = gravity;
        } else {
            toast.mGravity = Gravity.CENTER;
        }

        return toast;
    }

    private Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            //此时 mDuration表示总的时间   每次间隔一定的时间显示toast  当 mDuration小于等于0 说明完成  当mDuration 大于0 循环继续显示
            if (mToast == null) {
                initToast();
            }

            // Trace with 5000 ms: show and repost after 2000 with 3000 left, show and repost after
            // 2000 with 1000 left, then show and repost after 1000 with 0 left, and that last run
            // cancels the toast.
            if (mDuration > 0) {
                mToast.show();
                if (mDuration > TOAST_SPACE_TIME) {
                    //剩余时间仍然大于 间隔时间 ，递归
                    mDuration -= TOAST_SPACE_TIME;
                    mHandler.postDelayed(showRunnable, TOAST_SPACE_TIME);
                } else {
                    mHandler.postDelayed(showRunnable, mDuration);
                    mDuration = 0;
                }
            } else {
                mToast.cancel();
            }
        }
    };


    private void initToast() {
        // The text is null because the message is shown by the custom TextView added below.
        mToast = Toast.makeText(mContext, null, Toast.LENGTH_LONG);
        mToast.setGravity(mGravity, 0, 0);
        //获取mToast 下的view（系统默认的）
        LinearLayout linearLayout = (LinearLayout) mToast.getView();
        //创建一个textview  赋值
        TextView textView = new TextView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        textView.setLayoutParams(params);
        textView.setText(mText);
        textView.setTextSize(TOAST_TEXT_SIZE);
        textView.setTextColor(0xFFB8B8B8);
        textView.setGravity(Gravity.CENTER);
        //将默认的toast布局修改
        linearLayout.removeAllViews();
        linearLayout.setBackgroundResource(R.drawable.shape_corner_gray0);
        int padding = 30;
        // The padding of 30 is in raw pixels, not dp.
        linearLayout.setPadding(padding, padding, padding, padding);
        linearLayout.addView(textView);
    }

    public void hide() {
        mDuration = 0;
        // Posting to the handler keeps the cancel on the main looper; the zeroed duration makes
        // the runnable take its cancel branch.
        mHandler.post(showRunnable);
    }

    public void show() {
        mHandler.post(showRunnable);
    }
}
