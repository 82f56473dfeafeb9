/*
 * Wires one AMap navigation engine to this activity, which listens both to the engine and to the
 * navigation view, and sends spoken guidance text to the speech helper's navigation queue.
 * onCreate gets the engine instance, registers this class and seeds the start and end lists. The
 * lifecycle methods then drive the navigation view in mAMapNaviView, which this class never
 * assigns. onDestroy tears down in order: the speech queue, the exit message, any pending
 * recoverRun, the view, then the engine. Most listener callbacks are empty or only log, so user
 * interaction lives in subclasses.
 */
package com.quavator.driver.custom.base;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.quavator.driver.custom.util.nav.ErrorInfo;
import com.quavator.driver.custom.util.spech.BaiduSpeechHelper;
import com.quavator.tp.ali_log.utils.Dlog;
import com.quavator.util.LetToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 高德导航的基类，此处只写入高德地图导航相关内容，具体的用户交互另写代码
 */

public class GaodeNavBaseActivity extends BaseActivity implements AMapNaviViewListener, AMapNaviListener {

    protected AMapNavi mAMapNavi;
    /**
     * onResume, onPause and onDestroy use this without a null check, so it must be assigned before
     * the first onResume.
     */
    protected AMapNaviView mAMapNaviView;

    /**
     * Default end and start points. They reach sList and eList only through onCreate, which adds
     * these objects, so reassigning either field after onCreate leaves the lists holding the old
     * points.
     */
    protected NaviLatLng mEndLatlng = new NaviLatLng(40.084894, 116.603039);
    protected NaviLatLng mStartLatlng = new NaviLatLng(39.825934, 116.342972);
    /**
     * Single-element lists of the start and end points, filled once in onCreate. Being final, they
     * can be cleared and refilled but not replaced.
     */
    protected final List<NaviLatLng> sList = new ArrayList<NaviLatLng>();
    protected final List<NaviLatLng> eList = new ArrayList<NaviLatLng>();
    protected List<NaviLatLng> mWayPointList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before content is added, which is why this runs
        // before super.onCreate and before any setContentView in subclasses.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        // getInstance is given the application context, so the engine is not tied to this
        // activity's context; the listener added on the next line is its link back to the
        // activity.
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        mAMapNavi.addAMapNaviListener(this);
        mAMapNavi.setUseInnerVoice(true);
        mAMapNavi.setEmulatorNaviSpeed(75);
        sList.add(mStartLatlng);
        eList.add(mEndLatlng);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAMapNaviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAMapNaviView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaiduSpeechHelper.getInstance(this).clearSpeach(BaiduSpeechHelper.TYPE_NAV);
        // A visible navigation view is taken to mean navigation was still running, so the exit
        // announcement is spoken. onExitNavi clears the navigation queue again before queuing it.
        if(mAMapNaviView.getVisibility() == View.VISIBLE){
            onExitNavi();
        }
        // Drops any recoverRun still posted on mHandler, so it cannot run against the view
        // destroyed on the next line.
        mHandler.removeCallbacks(recoverRun);
        mAMapNaviView.onDestroy();
        // The engine is stopped before destroy so guidance ends before its resources are released.
        mAMapNavi.stopNavi();
        mAMapNavi.destroy();

    }

    @Override
    public void onInitNaviFailure() {
        Dlog.e(TAG, "---onInitNaviFailure");
    }

    /**
     * Empty bodies like this one make those events no-ops unless a subclass overrides them.
     */
    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }


    @Override
    public void onStartNavi(int type) {
        Dlog.e(TAG, "---onStartNavi");
    }

    @Override
    public void onArrivedWayPoint(int i) {

    }


    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    @Deprecated
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {
    }

    @Override
    public void onTrafficStatusUpdate() {
        Dlog.e(TAG, "---onTrafficStatusUpdate");
    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
        Dlog.e(TAG, "---onLocationChange");
    }

    @Override
    public void onGetNavigationText(int type, String s) {
        Dlog.e(TAG, "---onGetNavigationText--type:" + type + "， text:" + s );
    }

    @Override
    public void onGetNavigationText(String s) {
        Dlog.e(TAG, "---onGetNavigationText--s:" + s);
        // Each guidance sentence is queued under TYPE_NAV. That lets onExitNavi and onDestroy
        // discard pending guidance with one clearSpeach call without touching other speech types.
        BaiduSpeechHelper.getInstance(this).addSpeak(BaiduSpeechHelper.TYPE_NAV, s);
    }

    @Override
    public void onEndEmulatorNavi() {
        Dlog.e(TAG, "---onEndEmulatorNavi");
    }

    public void onExitNavi(){
        // Clearing first keeps the exit message from waiting behind stale guidance. The message is
        // queued under TYPE_STATE, so later clears of TYPE_NAV leave it in place.
        BaiduSpeechHelper.getInstance(this).clearSpeach(BaiduSpeechHelper.TYPE_NAV);
        BaiduSpeechHelper.getInstance(this).addSpeak(BaiduSpeechHelper.TYPE_STATE, "退出导航");
    }

    @Override
    public void onArriveDestination() {
        Dlog.e(TAG, "---onArriveDestination");
    }


    @Override
    public void onCalculateRouteFailure(int errorInfo) {
        Log.e("dm", "--------------------------------------------");
        // ErrorInfo.getError turns the numeric failure code into a readable message for the log.
        Log.i("dm", "路线计算失败：错误码=" + errorInfo + ",Error Message= " + ErrorInfo.getError(errorInfo));
        Log.i("dm", "错误码详细链接见：http://lbs.amap.com/api/android-navi-sdk/guide/tools/errorcode/");
        Dlog.e(TAG, "---onCalculateRouteFailure");
        // After the user is told, hideWaiting is called so the screen does not stay in a waiting
        // state after the failed calculation.
        LetToastUtil.showLongToast(this, "算路计算失败");
        hideWaiting();
    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onNaviCancel() {
        // Cancelling from the navigation view closes the whole activity, which runs the onDestroy
        // teardown.
        finish();
    }

    @Override
    public boolean onNaviBackClick() {
        // Returns false, so this class does not report the back click as handled.
        return false;
    }

    @Override
    public void onNaviMapMode(int i) {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onLockMap(boolean isLock) {

    }

    @Override
    public void onNaviViewLoaded() {
        Log.d("wlx", "导航页面加载成功");
        Log.d("wlx", "请不要使用AMapNaviView.getMap().setOnMapLoadedListener();会overwrite导航SDK内部画线逻辑");
    }

    @Override
    public void onMapTypeChanged(int mapType) {

    }

    @Override
    public void onNaviViewShowMode(int i) {

    }


    /**
     * 恢复导航视图的锁车模式
     */
    protected Runnable recoverRun = new Runnable() {
        @Override
        public void run() {
            // The null check covers a post that fires before mAMapNaviView is assigned. onDestroy
            // removes pending posts of this runnable from mHandler.
            if(mAMapNaviView != null){
                mAMapNaviView.recoverLockMode();
            }
        }
    };

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }


    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onGpsSignalWeak(boolean weak) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }


    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

}
