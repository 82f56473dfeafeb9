/*
 * Base screen that keeps the display on, installs a toolbar and back icon, and offers network,
 * location and loading-dialog helpers. It also handles pushed order notices while visible, and
 * visibility bounds the shared state. onResume acquires a bright wake lock, hands
 * noticeOrderHelper to the NoticeManager singleton and registers on EventBus; onPause releases the
 * lock and unregisters. Incoming AliMessageEvents are parsed into order notices and filtered in
 * jumpByNoticeModel. responseNoticeByType then routes them by type to either NoticeManager or
 * noticeOrderHelper.
 */
package com.quavator.driver.custom.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavator.driver.custom.R;
import com.quavator.driver.custom.fragment.NoticeOrderHelper;
import com.quavator.driver.custom.manager.AccountManager;
import com.quavator.driver.custom.manager.MobileInfoManager;
import com.quavator.driver.custom.manager.NoticeManager;
import com.quavator.driver.custom.model.OrderModelDetail;
import com.quavator.driver.custom.model.msg.NoticeModel;
import com.quavator.driver.custom.model.msg.NoticeOrderModel;
import com.quavator.driver.custom.util.AliMessageParseHelper;
import com.quavator.driver.custom.view.IconTextView;
import com.quavator.fycommon.base.SuperActivity;
import com.quavator.tp.ali_log.utils.Dlog;
import com.quavator.tp.ali_plugin.AliMessageEvent;
import com.quavator.util.LetToastUtil;
import com.quavator.util.NetUtil;
import com.quavator.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseActivity extends SuperActivity {

    private ImageView mCloseBtn;
    private TextView mGoOrderListTv;
    private IconTextView backIconV;
    private PowerManager pManager;
    private PowerManager.WakeLock mWakeLock;
    private View noticeView;
    private View mBodyBgV;
    private TextView mNoticeTitleTv;
    private ConstraintLayout mOrderNoticeV;
    private RelativeLayout mOrderNoticeBodyV;
    private ImageView mOrderNoticeIv;
    private TextView mOrderPointTv;
    private ImageView mCarIv;
    private NoticeOrderHelper noticeOrderHelper;
    //等待框超时后自动关闭
    private Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            // Posted by showWaiting to dismiss the inherited waiting dialog if it is still up. The
            // destroyed check keeps it from touching the dialog of a finished activity.
            if (!isDestroyed() && waiting != null && waiting.isShowing()) {
                waiting.dismiss();
            }
        }
    };
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display on for as long as this window is visible, for every subclass.
        this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        initActionBar();
        noticeOrderHelper = new NoticeOrderHelper(this);
    }

    private void initActionBar() {
        Toolbar toolbar = findViewById(R.id.mToolbar);
        if (toolbar != null) {
            // android.widget.Toolbar and setActionBar exist only from API 21, so older devices get
            // no toolbar action bar.
            if (Build.VERSION.SDK_INT >= 21)
                setActionBar(toolbar);
        }
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.toolbar_bg);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The back icon lookup runs after the layout is set. Layouts without icon_back simply get
        // no listener.
        super.setContentView(layoutResID);

        backIconV = findViewById(R.id.icon_back);

        if (backIconV != null) {
            backIconV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    public void delayLoad(final Runnable loadingRunnable) {
        // Waits 200 ms on the decor view's queue, then posts again to the main-thread handler.
        // loadingRunnable therefore runs on the main thread, one message after the delay.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                mHandler.post(loadingRunnable);
            }
        }, 200);
    }

    public void pubBackClick(View view) {
        onBackPressed();
    }

    /**
     * 未获取到定位信息时提示
     * @return 是否已有定位
     */
    public boolean hasLocation() {
        // A latitude of exactly 0 counts as no fix yet: the method shows a toast and returns
        // false.
        if (MobileInfoManager.getInstance().getLat() == 0) {
            LetToastUtil.showLongToast(BaseActivity.this, "正在定位中");
            return false;
        }
        return true;
    }

    private void alertNoticeClosed() {
        LetToastUtil.showAlert(BaseActivity.this, "通知未开启，无法收到消息", new Runnable() {
            @Override
            public void run() {
                // Below API 21 the alert's action does nothing. From API 26 the public package
                // extra is used, while API 21 to 25 pass the package and uid under plain string
                // keys. A failed launch is caught and ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Intent localIntent = new Intent();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                    } else {
                        localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        localIntent.putExtra("app_package", getPackageName());
                        localIntent.putExtra("app_uid", getApplicationInfo().uid);
                    }
                    try {
                        startActivity(localIntent);
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    public boolean isConnected() {
        if (!NetUtil.isConnected(BaseActivity.this)) {
            LetToastUtil.showLongToast(BaseActivity.this, "请检查网络");
            return false;
        }
        return true;
    }

    public boolean isMobileConnected() {
        if (!NetUtil.isMobileConnected(BaseActivity.this)) {
            LetToastUtil.showLongToast(BaseActivity.this, "请使用4G网络");
            return false;
        }
        return true;
    }


    @Override
    public void showWaiting() {
        // Removing first keeps a single pending timeout, measured from the latest call. For
        // example, a dialog shown twice 5 s apart closes 20 s after the second call unless it is
        // hidden sooner.
        mHandler.removeCallbacks(timeOutRunnable);
        mHandler.postDelayed(timeOutRunnable, 20000);
        super.showWaiting();
    }

    @Override
    public void hideWaiting() {
        super.hideWaiting();
    }


    @Override
    protected void onResume() {
        super.onResume();

        Dlog.e(TAG, "---onResume--taskId:" + getTaskId());

        // A new wake lock is made on each resume and acquired without a timeout. onPause releases
        // it, so the screen is held bright only while this activity is in front.
        pManager = ((PowerManager) getSystemService(POWER_SERVICE));
        mWakeLock = pManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, TAG);
        mWakeLock.acquire();

        // While in front, this screen shows rob orders in its own panel and takes order pushes.
        NoticeManager.getInstance().setNoticeOrderHelper(noticeOrderHelper);
        // Registered here and unregistered in onPause so the calls always pair; EventBus throws if
        // the same subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    protected boolean isLogin() {
        return AccountManager.getInstance().hasUserInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // mWakeLock is null only if onPause runs without a prior onResume.
        if (mWakeLock != null)
            mWakeLock.release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // Runs on the shared NoticeManager before the framework teardown.
        NoticeManager.getInstance().onDestroy();
        super.onDestroy();
    }

    @Subscribe
    public void onAliMessageEvent(AliMessageEvent event) {
        NoticeOrderModel noticeModel = AliMessageParseHelper.getOrderNoticeEvent(event);
        if (noticeModel != null) {
            jumpByNoticeModel(noticeModel, false);
        }
    }

    public void jumpByNoticeModel(NoticeOrderModel noticeModel, boolean hasteNotice) {
        // modelDetail is reset on every call, so a notice without a body never reuses the previous
        // body. A body with orderType above 0 and an empty start point is dropped: orderType 2
        // with start "" returns here, while orderType 0 with start "" still continues.
        modelDetail = null;
        if (noticeModel.getBody() != null) {
            modelDetail = noticeModel.getBody();
            if (StringUtils.isEmpty(modelDetail.getStartPoint()) && modelDetail.getOrderType() > 0)
                return;
        }

        responseNoticeByType(noticeModel);

    }

    /**
     * Set by jumpByNoticeModel just before responseNoticeByType reads it; this field is how the
     * body reaches the rob case.
     */
    private OrderModelDetail modelDetail;
    private void responseNoticeByType(NoticeOrderModel noticeOrderModel) {
        // Rob requests pass only the body, which is null when the notice had none. The three
        // result types pass the whole notice to the helper, and any other type is dropped.
        switch (noticeOrderModel.getType()) {
            case NoticeModel.TYPE_ORDER_ROB:
                NoticeManager.getInstance().onNotice(modelDetail);
                break;
            case NoticeModel.TYPE_ROB_SUCCESS:
            case NoticeModel.TYPE_ROB_FAILURE:
            case NoticeModel.TYPE_ORDER_ROBBED:
                noticeOrderHelper.onNoticeResult(noticeOrderModel);
                break;
        }
    }
}
