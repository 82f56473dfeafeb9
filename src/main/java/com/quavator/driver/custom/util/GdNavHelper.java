/*
 * Wraps AMap's navigation page and coordinate converter for the driver app. navPoint opens
 * turn-by-turn driving navigation between two POIs. coordPointFromBaidu converts a Baidu-system
 * coordinate into AMap's system so it can be used as a navigation point.
 */
package com.quavator.driver.custom.util;

import android.content.Context;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.amap.api.navi.INaviInfoCallback;

public class GdNavHelper {
    private static GdNavHelper sGdNavHelper;

    /**
     * The instance is created lazily on the first call and reused after that.
     */
    public static GdNavHelper getInstance() {
        if (sGdNavHelper == null) {
            sGdNavHelper = new GdNavHelper();
        }
        return sGdNavHelper;
    }

    private GdNavHelper() {

    }

    //导航
    public void navPoint(Poi mStartPoint, Poi mEndPoint, Context context, INaviInfoCallback iNaviInfoCallback) {

        //构造导航参数
        AmapNaviParams mNaviParams = new AmapNaviParams(mStartPoint, null, mEndPoint, AmapNaviType.DRIVER, AmapPageType.NAVI);
        // The null second argument means the route has no waypoints. AMap's built-in voice
        // guidance is turned on.
        mNaviParams.setUseInnerVoice(true);
        //调起高德导航组件
        AmapNaviPage.getInstance().showRouteActivity(context, mNaviParams, iNaviInfoCallback);
    }

    //百度转高德
    public LatLng coordPointFromBaidu(Context context, LatLng bdLatLng) {
        // The input is copied into a new LatLng, so bdLatLng itself is not passed to the
        // converter.
        LatLng gdLatLng = new LatLng(bdLatLng.latitude,bdLatLng.longitude);
        CoordinateConverter converter  = new CoordinateConverter(context);
        // The source type must be set before convert. The result is a new LatLng, which replaces
        // the copy.
        converter.from(CoordinateConverter.CoordType.BAIDU);
        converter.coord(gdLatLng);
        gdLatLng = converter.convert();
        return gdLatLng;
    }

}
