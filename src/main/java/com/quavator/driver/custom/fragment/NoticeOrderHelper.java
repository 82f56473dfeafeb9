/*
 * Shows one floating panel that offers a new order to the driver, counts it down and sends the
 * driver's grab request. showOrderNotice inflates the panel into the activity on the first call,
 * then refills it for each order and slides it in. A Handler on the main thread lowers timeLeft
 * once a second and slides the panel out at zero. The submit button grabs whichever order is in
 * currentModel. The result comes back either in the HTTP callback or later through onNoticeResult,
 * when a pushed notice names the same order id. timeLeft also serves as the showing flag for
 * isShowing, and each hide clears currentModel and tells NoticeManager.
 */
package com.quavator.driver.custom.fragment;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavator.driver.custom.MyApp;
import com.quavator.driver.custom.R;
import com.quavator.driver.custom.http.Callback;
import com.quavator.driver.custom.http.JsonParser;
import com.quavator.driver.custom.http.OKHttpClientHelper;
import com.quavator.driver.custom.http.RequestFactory;
import com.quavator.driver.custom.manager.NoticeManager;
import com.quavator.driver.custom.model.JsonHolder;
import com.quavator.driver.custom.model.OrderModel;
import com.quavator.driver.custom.model.OrderModelDetail;
import com.quavator.driver.custom.model.msg.NoticeModel;
import com.quavator.driver.custom.model.msg.NoticeOrderModel;
import com.quavator.driver.custom.util.spech.BaiduSpeechHelper;
import com.quavator.fycommon.enums.OrdersTypeEnum;
import com.quavator.util.DateUtil;
import com.quavator.util.LetToastUtil;
import com.quavator.util.StringUtils;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Types;

import java.io.IOException;

import okhttp3.Request;

public class NoticeOrderHelper {

    /**
     * Message code for the one-second tick; only mHandler sends and handles it.
     */
    private static final int DOWN = 101;//倒计时
    /**
     * Seconds a panel stays up before it hides by itself; showBodyV resets timeLeft to this on
     * every show.
     */
    public static final int COUNT_DOWN = 30;//总倒计时秒
    public static final String TAG = "NoticeOrderHelper";
    /**
     * The order that the submit button and onNoticeResult act on; hideBodyV sets it to null, so a
     * click or notice that comes after a hide finds nothing to match.
     */
    private OrderModel currentModel;//当前显示的通知订单
    /**
     * Seconds left on screen, with zero meaning hidden. Every close path sets it to zero so that
     * isShowing reports false and the handler stops scheduling ticks.
     */
    private int timeLeft;//倒计时
    private ConstraintLayout bodyV;
    private TextView timeTv;
    private TextView distanceTv;
    private TextView priceLabTv;
    private TextView priceTv;
    private TextView startTv;
    private TextView endTv;
    private TextView distanceTravelledTv;
    private TextView typeTv;
    private Button submitBtn;
    private View closeV;
    private View noticeView;
    private View loadingV;
    /**
     * Host activity the panel is added to and toasts are shown on; onDestroy sets it to null.
     */
    private Activity mActivity;

    public NoticeOrderHelper(Activity activity) {
        mActivity = activity;

    }

    /**
     * Fills the panel from model and shows it, replacing any order already on screen. The view
     * tree and both click listeners are built only on the first call and reused afterwards. It
     * touches views, so it must run on the main thread. For example, a second call while the first
     * order is still counting down swaps currentModel and restarts the count at 30.
     */
    public void showOrderNotice(final OrderModel model) {
        currentModel = model;
        BaiduSpeechHelper.getInstance(MyApp.mApp).speak("来抢单啦");
        if (noticeView == null) {
            // Inflated with no parent and then added over the activity's content at full width and
            // wrap-content height, so it floats above the existing layout instead of joining it.
            noticeView = LayoutInflater.from(mActivity).inflate(R.layout.item_order_rob_v, null);
            mActivity.addContentView(noticeView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            bodyV = noticeView.findViewById(R.id.body_v);
            timeTv = noticeView.findViewById(R.id.time_content_tv);
            distanceTv = noticeView.findViewById(R.id.distance_tv);
            priceLabTv = noticeView.findViewById(R.id.price_lab_tv);
            priceTv = noticeView.findViewById(R.id.price_tv);
            startTv = noticeView.findViewById(R.id.start_tv);
            endTv = noticeView.findViewById(R.id.end_tv);
            distanceTravelledTv = noticeView.findViewById(R.id.distance_travelled_tv);
            typeTv = noticeView.findViewById(R.id.order_type_tv);
            submitBtn = noticeView.findViewById(R.id.submit_btn);
            closeV = noticeView.findViewById(R.id.close_v);
            loadingV = noticeView.findViewById(R.id.loading_v);
            submitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 监听只注册一次，抢当前显示的订单
                    if (currentModel != null) {
                        postRob(currentModel);
                    }
                }
            });
            closeV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting zero before hiding makes isShowing false and makes any pending tick
                    // do nothing, because the handler acts only while timeLeft is above zero.
                    timeLeft = 0;
                    hideBodyV();
                }
            });
        }

        timeTv.setText(DateUtil.getOrderDateString(model.getGoDate()));
        // The price and its label are hidden together when the driver amount is zero or less.
        if (model.getDriverMoney() > 0) {
            priceTv.setText(StringUtils.getMoneyStr(model.getDriverMoney()));
            priceLabTv.setVisibility(View.VISIBLE);
            priceTv.setVisibility(View.VISIBLE);
        } else {
            priceLabTv.setVisibility(View.GONE);
            priceTv.setVisibility(View.GONE);
        }
        startTv.setText(model.getStartPoint());
        endTv.setText(model.getEndPoint());
        // A distance of zero or less means route calculation failed, so the text says that instead
        // of showing 0km; the whole-trip distance below follows the same rule.
        if (model.getGoMile() > 0) {
            distanceTv.setText(StringUtils.getKMile(model.getGoMile()) + "km");
        } else {
            distanceTv.setText("算路失败");
        }
        if (model.getOrderMile() > 0) {
            distanceTravelledTv.setText("全程" + StringUtils.getKMile(model.getOrderMile()) + "km");
        } else {
            distanceTravelledTv.setText("算路失败");
        }

        // Any order type other than INSIDE is labelled as an airport transfer.
        if (model.getOrderType() == OrdersTypeEnum.INSIDE.value) {
            typeTv.setText("城内订单");
        } else {
            typeTv.setText("机场接送");
        }

        // Hides a spinner that a grab for an earlier order may have left visible.
        loadingV.setVisibility(View.GONE);
        showBodyV();

    }

    /**
     * Shows the spinner and posts a grab for model's id to the inside or airport endpoint, chosen
     * by order type. The reply is handled on the main thread through Callback, and model is
     * captured here, so the branch taken depends on the grabbed order's type.
     */
    private void postRob(OrderModel model) {
        loadingV.setVisibility(View.VISIBLE);
        Request request;
        if (model.getOrderType() == OrdersTypeEnum.INSIDE.value) {
            request = RequestFactory.InsideOrder.postRob(model.getId());
        } else {
            request = RequestFactory.AirportOrder.postRob(model.getId());
        }

        // The reply is parsed as JsonHolder<String>; only its success flag is read below.
        JsonAdapter<JsonHolder<String>> robJsonAdapter = OKHttpClientHelper.getInstance().getMOSHI()
                .adapter(Types.newParameterizedType(JsonHolder.class, String.class));
        Callback<JsonHolder<String>> robHttpCallback = new Callback<JsonHolder<String>>(new JsonParser<JsonHolder<String>>(robJsonAdapter)) {
            @Override
            public void onFailure(IOException e) {
                // A network failure only hides the spinner; the panel and countdown stay up, so
                // the driver can tap again.
                loadingV.setVisibility(View.GONE);
                LetToastUtil.showLongToast(mActivity, "抢单请求异常，请重试");
            }

            @Override
            public void onResponse(JsonHolder<String> result) {
                loadingV.setVisibility(View.GONE);
                // Null arrives when the body could not be parsed at all; in that case the panel
                // stays up.
                if (result == null) {
                    LetToastUtil.showToast(mActivity, "返回数据为空");
                    return;
                }

                // For inside orders, a failure closes the panel at once. A success keeps the
                // spinner showing until onNoticeResult receives a notice for this order or the
                // countdown runs out.
                if (model.getOrderType() == OrdersTypeEnum.INSIDE.value) {

                    if (!result.isSuccess()) {
                        LetToastUtil.showLongToast(mActivity, "抢单失败");
                        timeLeft = 0;
                        hideBodyV();
                    } else {

                        loadingV.setVisibility(View.VISIBLE);
                    }
                } else {
                    // For airport orders the HTTP result is final: either way a toast shows and
                    // the panel closes.
                    if (!result.isSuccess()) {
                        LetToastUtil.showLongToast(mActivity, "抢单失败");
                    } else {
                        LetToastUtil.showLongToast(mActivity, "抢单成功");
                    }
                    timeLeft = 0;
                    hideBodyV();
                }

            }
        };
        OKHttpClientHelper.getOkHttpClient().newCall(request).enqueue(robHttpCallback);
    }

    /**
     * Call this when the host activity is torn down. It stops the countdown so no tick fires
     * afterwards.
     */
    public void onDestroy() {
        timeLeft = 0;
        mHandler.removeMessages(DOWN);
        mActivity = null;
    }


    /**
     * True from a show until a close path or onDestroy sets timeLeft to zero; it reads timeLeft,
     * not the panel's position.
     */
    public boolean isShowing() {
        return timeLeft != 0;
    }


    /**
     * Starts the countdown and slides the panel in; it does nothing if the views were never
     * inflated.
     */
    private void showBodyV() {
        if (bodyV != null) {
            // Each show restarts at COUNT_DOWN and replaces any pending tick with a first tick one
            // second later.
            timeLeft = COUNT_DOWN;
            mHandler.removeMessages(DOWN);
            mHandler.sendEmptyMessageDelayed(DOWN, 1000);
            // The panel is moved by swapping constraints: top-to-top of top_v shows it, and
            // bottom-to-top of top_v puts it above top_v. UNSET clears a constraint.
            ViewGroup.LayoutParams layoutParams = bodyV.getLayoutParams();
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) layoutParams).bottomToTop = ConstraintLayout.LayoutParams.UNSET;
                ((ConstraintLayout.LayoutParams) layoutParams).topToTop = R.id.top_v;
                bodyV.setLayoutParams(layoutParams);
            }
        }

    }

    /**
     * Slides the panel out, notifies NoticeManager and clears currentModel. Callers set timeLeft
     * to zero first, except the handler, which calls this when the count has just reached zero.
     */
    private void hideBodyV() {
        if (bodyV != null) {
            ViewGroup.LayoutParams layoutParams = bodyV.getLayoutParams();
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) layoutParams).bottomToTop = R.id.top_v;
                ((ConstraintLayout.LayoutParams) layoutParams).topToTop = ConstraintLayout.LayoutParams.UNSET;
                bodyV.setLayoutParams(layoutParams);
            }
            // NoticeManager is told only when the panel view exists.
            NoticeManager.getInstance().onHide();
        }

        // Cleared even when the views are missing, so later clicks and notices ignore the old
        // order.
        currentModel = null;
    }

    /**
     * Runs on the main looper, so ticks can touch views directly. Each message lowers timeLeft by
     * one and schedules the next tick only while time remains. Starting from 30, the 30th tick
     * brings it to 0 and hides the panel instead of scheduling again, about 30 seconds after the
     * show.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case DOWN:
                    // A tick that arrives after a close, a failure or onDestroy has set timeLeft
                    // to zero does nothing and ends the chain.
                    if (timeLeft > 0) {
                        timeLeft--;
                        if (timeLeft > 0) {
                            mHandler.sendEmptyMessageDelayed(DOWN, 1000);
                        } else {
                            hideBodyV();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Handles a pushed grab result. It acts only while an order is shown and the notice's order id
     * equals that order's id; it then hides the panel and toasts success, failure or taken by
     * another driver. Any other notice type only hides the panel, and notices for other orders are
     * ignored.
     */
    public void onNoticeResult(NoticeOrderModel orderNotice){
        OrderModelDetail body = orderNotice.getBody();
        if (currentModel!=null && body.getId()==currentModel.getId()){
            timeLeft = 0;
            hideBodyV();
            if (orderNotice.getType()==NoticeModel.TYPE_ROB_SUCCESS){
                LetToastUtil.showLongToast(mActivity, "抢单成功");
            }else if (orderNotice.getType()==NoticeModel.TYPE_ROB_FAILURE){
                LetToastUtil.showLongToast(mActivity, "抢单失败");
            }else if (orderNotice.getType()==NoticeModel.TYPE_ORDER_ROBBED){
                LetToastUtil.showLongToast(mActivity, "订单已被其他司机抢走");
            }
        }

    }
}
