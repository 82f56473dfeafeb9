/*
 * Gives access to the app instance, the last known location and phone-brand checks. The singleton
 * keeps no state of its own: getLat and getLng read CurrentLocation's static fields on every call,
 * so they follow its updates at once, and getLatLng wraps them in an AMap LatLng.
 */
package com.quavator.driver.custom.manager;

import com.amap.api.maps.model.LatLng;
import com.quavator.driver.custom.MyApp;
import com.quavator.driver.custom.model.CurrentLocation;

/**
 * The app, the last location and the phone brand.
 */
public class MobileInfoManager {

    private static MobileInfoManager mobileInfoManager;

    private MobileInfoManager() {
    }

    public static synchronized MobileInfoManager getInstance() {
        if (mobileInfoManager == null) {
            mobileInfoManager = new MobileInfoManager();
        }
        return mobileInfoManager;
    }

    /**
     * Returns the static MyApp.mApp, which stays null until MyApp.onCreate has run.
     */
    public MyApp getApp() {
        return MyApp.mApp;
    }

    public double getLat() {
        return CurrentLocation.latitude;
    }

    public double getLng() {
        return CurrentLocation.longitude;
    }

    /**
     * Null while there is no fix, which a latitude of 0 means, as in BaseActivity.hasLocation.
     */
    public LatLng getLatLng() {
        if (getLat() == 0) {
            return null;
        }
        return new LatLng(getLat(), getLng());
    }

    /**
     * Ignores case, so "HUAWEI", "Huawei" and "huawei" all make isHuawei true; a null brand gives
     * false instead of throwing.
     */
    private static boolean isBrand(String brand, String name) {
        return brand != null && brand.equalsIgnoreCase(name);
    }

    public static boolean isHuawei(String brand) {
        return isBrand(brand, "huawei");
    }

    public static boolean isXiaomi(String brand) {
        return isBrand(brand, "xiaomi");
    }

    public static boolean isOPPO(String brand) {
        return isBrand(brand, "oppo");
    }

    public static boolean isVIVO(String brand) {
        return isBrand(brand, "vivo");
    }

    public static boolean isMeizu(String brand) {
        return isBrand(brand, "meizu");
    }

    public static boolean isSamsung(String brand) {
        return isBrand(brand, "samsung");
    }

    public static boolean isLeTv(String brand) {
        return isBrand(brand, "letv");
    }

    public static boolean isSmartisanv(String brand) {
        return isBrand(brand, "smartisan");
    }
}
