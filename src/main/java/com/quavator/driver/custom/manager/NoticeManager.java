/*
 * Queues incoming orders and shows them one at a time, either through a native NoticeOrderHelper
 * or, when no helper is set, by passing them to the Flutter activity. onNotice sends other orders
 * straight to completionOrder, and sends inside orders there only after a successful detail lookup
 * over HTTP. completionOrder fills in the driver's commission and two driving distances on a pool
 * thread, then posts addOrder to the main looper. addOrder appends to orderList and calls showNext
 * only when nothing is showing and no countdown is running. onHide starts a countdown in timeLeft,
 * and when the handler brings it to zero, showNext takes the next queued order.
 */
package com.quavator.driver.custom.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.quavator.driver.custom.MainActivity;
import com.quavator.driver.custom.MyApp;
import com.quavator.driver.custom.fragment.NoticeOrderHelper;
import com.quavator.driver.custom.http.Callback;
import com.quavator.driver.custom.http.JsonParser;
import com.quavator.driver.custom.http.OKHttpClientHelper;
import com.quavator.driver.custom.http.RequestFactory;
import com.quavator.driver.custom.model.JsonHolder;
import com.quavator.driver.custom.model.OrderModel;
import com.quavator.driver.custom.model.OrderModelDetail;
import com.quavator.driver.custom.model.OrderRob;
import com.quavator.tp.ali_log.utils.Dlog;
import com.quavator.driver.custom.util.memory.LineMapHelper;
import com.quavator.fycommon.enums.OrdersTypeEnum;
import com.quavator.util.GlobalThreadManager;
import com.google.gson.Gson;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class NoticeManager {
    private static final String TAG = "NoticeManager";

    /**
     * Lazily created single instance, returned by getInstance.
     */
    private static NoticeManager noticeManager;
    /**
     * Message code for one countdown tick; each tick is posted one second after the previous one.
     */
    private static final int   DOWN        = 101;
    /**
     * Seconds between one notice being hidden and the next being shown. The field is public and
     * not final, and onHide reads it on each call, so a change takes effect at the next hide.
     */
    public static        int   INTERVAL    = 2;
    /**
     * Counts the first request too, because onNotice starts tries at 1.
     */
    private static final int   INNER_ORDER_TRIES = 3;
    /**
     * Seconds left in the current countdown; zero means idle, and both readiness checks require
     * zero.
     */
    private              int   timeLeft    = 0;

    /**
     * When null, showNext sends orders to the Flutter activity instead of a native notice.
     */
    private NoticeOrderHelper noticeOrderHelper;
    /**
     * Runs on the main looper. Trace with INTERVAL 2: the tick at 1 s sets timeLeft to 1 and
     * schedules another tick, and the tick at 2 s sets it to 0 and calls showNext. A tick that
     * arrives while timeLeft is already 0 does nothing, which is how onDestroy stops a pending
     * countdown.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DOWN:
                    if (timeLeft > 0) {
                        timeLeft--;
                        if (timeLeft > 0) {
                            mHandler.sendEmptyMessageDelayed(DOWN, 1000);
                        } else {
                            NoticeManager.this.showNext();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * First-in first-out queue of completed orders: addOrder appends and showNext takes index 0.
     * Inside orders wait for a network lookup and others do not, so orders may enter in a
     * different order than they arrived.
     */
    private List<OrderModel> orderList = new ArrayList<>();

    private NoticeManager() {}


    /**
     * The first check skips the lock once the instance exists, and the second check inside the
     * lock stops two racing threads from each creating one.
     */
    public static NoticeManager getInstance() {
        if (noticeManager == null) {
            synchronized (NoticeManager.class) {
                if (noticeManager == null) {
                    noticeManager = new NoticeManager();
                }
            }
        }
        return noticeManager;
    }


    public void setNoticeOrderHelper(NoticeOrderHelper noticeOrderHelper) {
        this.noticeOrderHelper = noticeOrderHelper;
    }

    public synchronized void onNotice(final OrderModel model) {
        Dlog.d(TAG, "---onNotice");
        if (OrdersTypeEnum.INSIDE.value == model.getOrderType()) { //市内单
            getInnerOrderInfo(model, 1);
        } else {  //其他单
            completionOrder(model);
        }
    }

    //补全内部单位置信息
    private void getInnerOrderInfo(final OrderModel model, final int tries) {
        Dlog.d(TAG, "---getInnerOrderInfo");
        // Id and driver money are captured from the pushed order because the detail response may
        // lack them; onResponse restores them.
        final int orderId = model.getId();
        final int driverMoney = model.getDriverMoney();
        Request request = RequestFactory.InsideOrder.getDOrderDetail(orderId);
        Moshi moshi = OKHttpClientHelper.getInstance().getMOSHI();
        // Parameterized adapter so the parser yields a typed JsonHolder holding an
        // OrderModelDetail.
        JsonAdapter<JsonHolder<OrderModelDetail>> jsonAdapter = moshi.adapter(Types.newParameterizedType(JsonHolder.class, OrderModelDetail.class));
        Callback callback = new Callback<JsonHolder<OrderModelDetail>>(new JsonParser<>(jsonAdapter)) {

            @Override
            public void onFailure(IOException e) {
                // A network failure sends the same request again at once, up to INNER_ORDER_TRIES
                // requests in all.
                if (tries < INNER_ORDER_TRIES) {
                    getInnerOrderInfo(model, tries + 1);
                }
            }

            @Override
            public void onResponse(JsonHolder<OrderModelDetail> jsonHolder) {
                if (null != jsonHolder) {
                    Dlog.e("Callback", "---requestOrderDetail jsonHolder:" + new Gson().toJson(jsonHolder));
                    // An unsuccessful holder is dropped without a retry; only an IOException leads
                    // to another request.
                    if (jsonHolder.isSuccess()) {
                        OrderModel orderModelDetail = jsonHolder.getResult();
                        if (orderModelDetail == null) {
                            return;
                        }
                        // A zero id counts as missing. Driver money is always overwritten with the
                        // pushed value, so completionOrder computes a commission only when the
                        // push carried 0.
                        if (orderModelDetail.getId() == 0) {
                            orderModelDetail.setId(orderId);
                        }
                        orderModelDetail.setDriverMoney(driverMoney);
                        completionOrder(orderModelDetail);
                    }
                } else {
                    Dlog.e("Callback", "---requestOrderDetail jsonHolder == null");
                }
            }
        };
        OKHttpClientHelper.getOkHttpClient().newCall(request).enqueue(callback);
    }

    //订单信息补全
    private void completionOrder(final OrderModel model) {
        Dlog.e(TAG, "---completionOrder");
        Dlog.printJson(TAG, new Gson().toJson(model), "---completionOrder-model:");
        //计算订单司机佣金
        if (model.getDriverMoney() == 0) {
            int airportId = model.getLineId();
            if (airportId == 0) {
                try {
                    Dlog.d(TAG, "---airportId:" + model.getAirportId());
                    airportId = Integer.parseInt(model.getAirportId());
                } catch (NumberFormatException e) {
                }
            }
            if (airportId == 0) {
                model.setDriverMoney(0);
            }
            int commission = LineMapHelper.getInstance().getDriverCommission(airportId);
            // Percentage of the paid amount; for example, payMoney 250 with commission 20 gives
            // 250 * 20 / 100 = 50.
            model.setDriverMoney(model.getPayMoney() * commission / 100);
        }
        //补全路线距离信息(在线程池中计算，完成后回到主线程加入队列)
        GlobalThreadManager.runInThreadPool(new Runnable() {
            @Override
            public void run() {
                // goMile is set only when the device location is known; otherwise it keeps
                // whatever value the model already had.
                LatLng latLng = MobileInfoManager.getInstance().getLatLng();
                if (latLng != null) {
                    LatLonPoint start = new LatLonPoint(latLng.latitude, latLng.longitude);
                    LatLonPoint end = new LatLonPoint(model.getStartLat(), model.getStartLng());
                    final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
                    double distance = calculatePath(fromAndTo);
                    model.setGoMile(distance);
                }

                LatLonPoint start = new LatLonPoint(model.getStartLat(), model.getStartLng());
                LatLonPoint end = new LatLonPoint(model.getEndLat(), model.getEndLng());
                final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
                double distance = calculatePath(fromAndTo);
                model.setOrderMile(distance);

                // Posting back to the main handler keeps orderList and timeLeft changes from
                // addOrder on the same thread as the countdown.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        addOrder(model);
                    }
                });
            }
        });
    }

    private void addOrder(final OrderModel model) {
        Dlog.d(TAG, "---addOrder");
        orderList.add(model);
        // Checked after the append: if a notice is showing or a countdown is running, the order
        // waits, and the next countdown end drains it.
        if (isReadyGo()) { //补全信息完成后判断原来是否有数据
            showNext();
        }
    }




    /**
     * Returns the distance of the first driving path found. It returns 0 when the search throws or
     * finds no path, so a failed lookup looks the same as a zero distance.
     */
    private double calculatePath(final RouteSearch.FromAndTo fromAndTo) {
        double distance = 0;
        RouteSearch mRouteSearch = new RouteSearch(MyApp.mApp);
        final RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null,
                null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询

        DriveRouteResult result = null;// 驾车规划路线搜索结果对象
        try {
            result = mRouteSearch.calculateDriveRoute(query);
        } catch (AMapException ex) {
            ex.printStackTrace();
        }
        if (result != null && result.getPaths().size() > 0) {
            DrivePath drivePath = result.getPaths().get(0);
            if (drivePath != null) {
                distance = drivePath.getDistance();
            }
        }
        return distance;
    }

    /**
     * Resetting timeLeft turns any pending tick into a no-op. Queued orders stay in orderList, and
     * with the helper gone, later deliveries go down the Flutter path.
     */
    public void onDestroy() {
        if (noticeOrderHelper != null) {
            noticeOrderHelper.onDestroy();
            noticeOrderHelper = null;
        }
        timeLeft = 0;
    }

    /**
     * True when the countdown is idle and either no helper exists or the helper is not showing a
     * notice.
     */
    private boolean isReadyGo() {
        return isNoAndroid() || isAndroidReadyGo();
    }

    private boolean isAndroidReadyGo() {
        return noticeOrderHelper != null && !noticeOrderHelper.isShowing() && timeLeft == 0;
    }

    private boolean isNoAndroid() {
        return noticeOrderHelper == null && timeLeft == 0;
    }

    /**
     * Each call schedules its own first tick. When the count reaches zero, showNext runs even if
     * the queue is empty, in which case it does nothing.
     */
    public void onHide() {
        timeLeft = INTERVAL;
        mHandler.sendEmptyMessageDelayed(DOWN, 1000);
    }

    /**
     * The head order is removed before delivery is attempted, so if the app or the Flutter
     * activity is null, that order is dropped rather than kept.
     */
    public synchronized void showNext() {
        Dlog.d(TAG, "---showNext");
        if (orderList != null && orderList.size() > 0) {
            OrderModel nextOrder = orderList.get(0);
            if (noticeOrderHelper != null) {
                orderList.remove(nextOrder);
                noticeOrderHelper.showOrderNotice(nextOrder);
            } else {
                orderList.remove(nextOrder);
                Dlog.d(TAG, "发送到dart端显示");
                MyApp mApp = MyApp.mApp;
                if (mApp != null) {
                    MainActivity activity = mApp.getFlutterActivity();
                    if (activity == null) {
                        Dlog.e(TAG, "---activity为空");
                    } else {
                        OrderRob order = new OrderRob();
                        order.initByOrder(nextOrder);
                        Dlog.e(TAG, "---activity不为空");
                        Gson gson = new Gson();
                        HashMap map = null;
                        try {
                            // The Gson round trip turns OrderRob into a plain map for
                            // invokeMethod, and numbers come back as Double. If conversion fails,
                            // map stays null, the failure is only logged, and the order is already
                            // gone from the queue.
                            map = gson.fromJson(gson.toJson(order), HashMap.class);
                        } catch (Exception e) {
                        }

                        if (map != null) {
                            activity.invokeMethod("showRobOrder", map);
                        } else {
                            Dlog.e(TAG, "---数据转换异常");
                        }
                    }
                }
            }
        }
    }

}
