/*
 * Caches per-line driver data keyed by line id as a string, backed by a JSON copy in key-value
 * storage. The shared instance loads the stored JSON through a Moshi map adapter when it is
 * created. getDriverCommission reloads from storage when the cache is empty. saveLineMapByLineList
 * replaces the cache and writes it back, so memory and storage hold the same map.
 */
package com.quavator.driver.custom.util.memory;

import android.text.TextUtils;

import com.quavator.driver.custom.http.OKHttpClientHelper;
import com.quavator.driver.custom.model.DriverLineModel;
import com.quavator.driver.custom.util.Constants;
import com.quavator.util.KV;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 线路信息缓存，用于查询司机佣金
 */
public class LineMapHelper {

    private static LineMapHelper sLineMapHelper;

    private Map<String, DriverLineModel> lineMap;

    private LineMapHelper() {
        initLineMap();
    }

    /**
     * Leaves lineMap unchanged, and possibly null, when nothing is stored or the JSON fails to
     * parse; in that case the exception is only printed.
     */
    private void initLineMap() {
        String lineListString = KV.getString(Constants.KEYS.LINE_LIST);
        if (!TextUtils.isEmpty(lineListString)) {
            try {
                lineMap = getMapLineAdapter().fromJson(lineListString);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static LineMapHelper getInstance() {
        if (sLineMapHelper == null) {
            synchronized (LineMapHelper.class) {
                if (sLineMapHelper == null) {
                    sLineMapHelper = new LineMapHelper();
                }
            }
        }
        return sLineMapHelper;
    }

    /**
     * A new adapter is built on each call from the shared Moshi instance, so reading and writing
     * use the same map type.
     */
    private JsonAdapter<Map<String, DriverLineModel>> getMapLineAdapter() {
        return OKHttpClientHelper.getInstance().getMOSHI().adapter(
                Types.newParameterizedType(Map.class, String.class, DriverLineModel.class));
    }

    public boolean isEmpty(){
        return lineMap == null || lineMap.isEmpty();
    }

    public boolean hasLineData() {
        return lineMap != null && lineMap.size() > 0;
    }

    /**
     * Returns 0 when the line is unknown or no data can be loaded. Example: lineId 12 looks up the
     * key "12".
     */
    public int getDriverCommission(int lineId) {
        if (!hasLineData()) {
            initLineMap();
        }
        if (hasLineData()) {
            DriverLineModel lineModel = lineMap.get(String.valueOf(lineId));
            if (lineModel != null) {
                return lineModel.getDriverCommission();
            }
        }
        return 0;
    }

    /**
     * Reuses the existing map after clearing it, then commits the whole map as JSON, so storage
     * matches the cache. A null argument makes putAll throw after the map has already been
     * cleared.
     */
    public void saveLineMapByLineList(Map<String, DriverLineModel> lineList) {
        if (lineMap == null) {
            lineMap = new HashMap<>();
        } else {
            lineMap.clear();
        }
        lineMap.putAll(lineList);
        JsonAdapter<Map<String, DriverLineModel>> adapter = getMapLineAdapter();
        KV.putString(Constants.KEYS.LINE_LIST, adapter.toJson(lineMap)).commit();
    }
}
