/*
 * Base activity that gives subclasses a delayed loading dialog, status-bar tinting, result
 * display, keyboard and dial helpers, a reused bottom dialog and its own lifecycle flags. onCreate
 * builds MyCallback and MyHandler, which both hold the activity weakly, and then the waiting
 * dialog; request results reach showData through either of them. setContentView recolours the
 * status bar, so a subclass overrides getStatusBarColor to pick the colour. onDestroy dismisses
 * the waiting dialog and cancels calls registered with addCall before it sets the destroyed flag.
 */
package com.quavator.fycommon.base;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;

import com.quavator.fycommon.R;
import com.quavator.util.DeviceUtils;
import com.quavator.util.KeybordsUtil;
import com.quavator.util.LetToastUtil;
import com.quavator.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

import okhttp3.Call;

/**
 * SuperActivity
 *
 */
public class SuperActivity extends AppCompatActivity {

    public final String TAG = getClass().getSimpleName();

    /**
     * Created in onCreate; showKeyboard and hideKeyboard post to it, so they need onCreate to have
     * run first.
     */
    protected MyHandler handler;
    protected MyCallback cback;

    /**
     * mPaused follows onResume and onPause, and mStoped follows onStart and onStop. mDestroyed is
     * cleared in onStart, set at the end of onDestroy, and returned by isDestroyed.
     */
    private boolean mPaused;
    private boolean mDestroyed;
    private boolean mStoped;

    /**
     * Paging state for subclasses: page 0, 10 items per page, and no known total to start with.
     */
    protected int pageNum = 0;
    protected int pageSize = 10;
    protected int total = 0;
    protected static final String CONNECT_FAIL = "网络不给力!";

    /**
     * Weak references keep the activity from holding a finished Call alive, and onDestroy cancels
     * the calls that are still reachable. Entries are only ever added, so the list grows with each
     * addCall.
     */
    protected LinkedList<WeakReference<Call>> weakCallList = new LinkedList<>();

    public boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cback = new MyCallback(this);
        handler = new MyHandler(this);
        initWaiting();
    }


    protected void addCall(Call call) {
        weakCallList.add(new WeakReference<>(call));
    }

    /**
     * Both overrides apply getStatusBarColor right after the content is set.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setStatusBar(getStatusBarColor());
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setStatusBar(getStatusBarColor());
    }

    protected int getStatusBarColor() {
        return getResources().getColor(R.color.colorPrimaryDark);
    }

    /**
     * Runs only on API 23 and above. Luminance at or above 0.5 (white is 1.0) sets the
     * light-status-bar flag, which gives dark icons. A darker colour (black is 0.0) sets the
     * visibility to 0, which clears every system UI flag on the decor view.
     */
    protected void setStatusBar(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            // View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR这个标志代表，布局颜色很亮，状态栏上的字体颜色会变成黑色，状态栏背景不变化
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color);
            if (isLightColor(color)) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(0);
            }
        }
    }

    private boolean isLightColor(int color) {
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

    /**
     * Main-looper handler used only for the delayed show and hide of the waiting dialog.
     */
    private Handler superHandler = new Handler(Looper.getMainLooper());

    /**
     * Rebuilds the dialog if it is missing and skips showing it once isDestroyed reports true, so
     * no dialog opens for a destroyed activity.
     */
    private Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            if (waiting == null) {
                initWaiting();
            }
            if (!waiting.isShowing() && !isDestroyed()) {
                waiting.show();
            }
        }

    };

    private Runnable hideRunnable = new Runnable() {

        @Override
        public void run() {
            if (waiting != null && waiting.isShowing()) {
                waiting.dismiss();
            }
        }
    };

    /**
     * Builds the dialog at most once: it cannot be cancelled, has a transparent background, is
     * sized to DeviceUtils' screen size and dims behind it by 0.7. The animation starts at
     * creation, so it is already running whenever the dialog shows.
     */
    private synchronized void initWaiting() {
        if (waiting == null) {
            waiting = new Dialog(this, R.style.waiting);
            waiting.setCancelable(false);
            WindowManager.LayoutParams params = waiting.getWindow().getAttributes();
            waiting.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            params.height = DeviceUtils.screenHeight;
            params.width = DeviceUtils.screenWidth;
            params.dimAmount = 0.7f;
            View vw = getLayoutInflater().inflate(R.layout.waiting, null);
            AnimationDrawable loadingAnimation = (AnimationDrawable) vw.findViewById(R.id.animImg).getBackground();
            loadingAnimation.start();
            waiting.setContentView(vw, params);

        }
    }

    public Intent createIntent(Class<?> clz) {
        return new Intent(this, clz);
    }

    /**
     * Show and hide both wait 200 ms on the same handler, so they run in the order they were
     * called.
     */
    public void showWaiting() {
        superHandler.postDelayed(showRunnable, 200);
    }

    public Dialog waiting;

    public void hideWaiting() {
        superHandler.postDelayed(hideRunnable, 200);
    }

    /**
     * 显示返回数据
     */
    public boolean showData(int what, String... data) {
        // Returns true when the result was handled here, so an overriding subclass can stop. Empty
        // data shows a toast, and a network result (what == R.id.network) whose first value is
        // "ko" shows CONNECT_FAIL. Any other result returns false, leaving it to the subclass.
        if (StringUtils.isEmpty(data)) {
            LetToastUtil.showToast(this, "未获取到数据");
            return true;
        }

        System.out.println("ret data===>>>" + data[0]);

        if (what == R.id.network && "ko".equals(data[0])) {
            LetToastUtil.showToast(this, CONNECT_FAIL);
            return true;
        }
        return false;
    }

    /**
     * Empty hook that subclasses override to handle clicks.
     */
    public void actionClick(View v) {
    }

    /**
     * Finishes the activity only for the view whose id is back; other ids are ignored.
     */
    public void pubClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }

    }

    /**
     * A null name returns false. Otherwise it asks the package manager whether this app's package
     * holds the permission.
     */
    protected boolean checkPermission(String permissionName) {
        if (permissionName == null) {
            return false;
        }
        PackageManager packageManager = getPackageManager();
        if (packageManager.checkPermission(permissionName, getPackageName())
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Passes each message to showData on the activity and does nothing once the activity has been
     * collected. StringUtils turns the message's data Bundle into one JSON string, so showData
     * receives a single value.
     */
    public static final class MyHandler extends Handler {

        private WeakReference<SuperActivity> activityRef;

        private MyHandler(SuperActivity act) {
            activityRef = new WeakReference<>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() == null) {
                return;
            }
            Bundle b = msg.getData();
            if (b == null) {
                activityRef.get().showData(msg.what);
            } else {
                activityRef.get().showData(msg.what,
                        StringUtils.toJSONObject(b).toString());
            }
        }

    }

    /**
     * Direct-call version of the handler. onRequest shows the waiting dialog at once, without the
     * 200 ms delay. onResponse hides it and then passes the result on, and a null or empty result
     * array calls showData with no values.
     */
    public static final class MyCallback {

        private WeakReference<SuperActivity> activityRef;

        private MyCallback(SuperActivity act) {
            activityRef = new WeakReference<>(act);
        }

        public final void onRequest() {
            if (activityRef.get() == null) {
                return;
            }
            if (activityRef.get().waiting != null) {
                activityRef.get().waiting.show();
            }
        }

        public final void onResponse(int what, String... ret) {
            if (activityRef.get() == null) {
                return;
            }
            if (activityRef.get().waiting != null && activityRef.get().waiting.isShowing()) {
                activityRef.get().waiting.hide();
            }
            if (ret == null || ret.length < 1) {
                activityRef.get().showData(what);
            } else {
                activityRef.get().showData(what, ret);
            }
        }
    }

    /**
     * Opening and closing both wait 500 ms, posted through handler.
     */
    public void showKeyboard(final EditText view) {
        handler.postDelayed(new Runnable() {
            public void run() {
                KeybordsUtil.openKeybord(view, SuperActivity.this);
            }
        }, 500);
    }

    public void hideKeyboard(final EditText view) {
        handler.postDelayed(new Runnable() {
            public void run() {
                KeybordsUtil.closeKeybord(view, SuperActivity.this);
            }
        }, 500);
    }

    //拨打电话
    protected void preCall(String telnum) {
        // A null or empty number does nothing. Otherwise ACTION_DIAL opens the dialer with the
        // number filled in but does not place the call.
        if (TextUtils.isEmpty(telnum)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telnum));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPaused = false;

    }

    @Override
    protected void onPause() {
        super.onPause();
        mPaused = true;

    }

    public boolean isPaused() {
        return mPaused;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mDestroyed = false;
        mStoped = false;
    }

    public boolean isStoped() {
        return mStoped;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mStoped = true;
    }

    /**
     * Returns this class's own flag rather than the platform's, so it reads false again after
     * onStart.
     */
    @Override
    public boolean isDestroyed() {
        return mDestroyed;
    }

    @Override
    protected void onDestroy() {
        if (waiting != null) {
            waiting.dismiss();
        }
        if (weakCallList != null && weakCallList.size() > 0) {
            for (WeakReference<Call> weakCall : weakCallList) {
                if (weakCall == null) {
                    continue;
                }
                Call call = weakCall.get();
                if (call != null && !call.isCanceled()) {
                    call.cancel();
                }
            }
        }
        mDestroyed = true;
        super.onDestroy();
    }

    public Dialog getWaiting() {
        return waiting;
    }

    /******************
     * 底部弹出Dialog
     ******************/
    private Dialog bottomDialog;
    private View contentView;

    /**
     * 设置底部弹出对话框样式，解析xml的layout
     */
    protected View showBottomDialog(int layout) {
        // The dialog is built and the layout inflated only on the first call; later calls show the
        // same content and ignore the layout argument. The content is set to the full screen width
        // in pixels, and the window is pinned to the bottom with its animation. The inflated view
        // is returned so callers can find its children.
        if (bottomDialog == null || contentView == null) {

            bottomDialog = new Dialog(this, R.style.bottomDialog);
            contentView = getLayoutInflater().inflate(layout, null);
            bottomDialog.setContentView(contentView);
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            contentView.setLayoutParams(layoutParams);
            bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
            bottomDialog.getWindow().setWindowAnimations(R.style.bottomDialogAnimation);
        }
        bottomDialog.show();
        return contentView;
    }

    /**
     * Hides without dismissing, so the dialog and its view are reused. The View parameter lets
     * this method serve as a click handler.
     */
    public void hideBottomDialog(View v) {
        if (bottomDialog != null && bottomDialog.isShowing()) {
            bottomDialog.hide();
        }
    }
}
