/*
 * Collects request parameters into a map through chained calls. The common fields (terminal,
 * version, token, location and city code) are added only when a usable value exists, and build
 * returns the same live map rather than a copy.
 */
package com.quavator.driver.custom.http;

import com.quavator.driver.custom.manager.AccountManager;
import com.quavator.driver.custom.manager.MobileInfoManager;
import com.quavator.util.KV;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {

    Map<String, Object> mMap = new HashMap<>();

    public MapBuilder() {
    }

    /**
     * Wraps the given map itself, so later additions change the caller's map.
     */
    public MapBuilder(Map<String, Object> map) {
        this.mMap = map;
    }

    public MapBuilder add(String key, Object obj) {
        // Null values are skipped rather than stored, while a non-null value overwrites any
        // existing entry for the key.
        if (obj != null) {
            mMap.put(key, obj);
        }
        return this;
    }

    public MapBuilder putTerminal() {
        mMap.put("terminal", Api.TERMINAL);
        return this;
    }

    public MapBuilder putVersion() {
        mMap.put("version", "5.5.2");
        return this;
    }

    public MapBuilder putToken() {

        // The token is added only for a logged-in account.
        if (AccountManager.getInstance().isLogin()) {
            mMap.put("token", AccountManager.getInstance().getToken());
        }
        return this;
    }

    public MapBuilder putPoint() {
        // Both coordinates must be positive; a position with a zero or negative latitude or
        // longitude is left out entirely.
        if (MobileInfoManager.getInstance().getLat() > 0 && MobileInfoManager.getInstance().getLng() > 0) {
            mMap.put("lat", MobileInfoManager.getInstance().getLat());
            mMap.put("lng", MobileInfoManager.getInstance().getLng());
        }
        return this;
    }

    public Map<String, Object> build() {
        return mMap;
    }

    public MapBuilder putCityCode() {
        int adcode = KV.getInt("adcode");
        // A city code of zero or less is left out.
        if (adcode > 0) {
            mMap.put("cityCode", adcode);
        }
        return this;
    }
}
