/*
 * Checks that MapBuilder leaves out the token, the location, the city code and null values while
 * none of them is known. It then checks that each one is added once the token in KV, the adcode in
 * the "kv" preferences and CurrentLocation are set.
 */
package com.quavator.driver.custom.http;

import static org.junit.Assert.*;

import android.content.Context;

import com.quavator.driver.custom.model.CurrentLocation;
import com.quavator.util.KV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MapBuilderTest {

    @After
    public void clearLocation() {
        CurrentLocation.latitude = 0;
        CurrentLocation.longitude = 0;
    }

    @Test
    public void tokenLocationAndCityOnlyWhenKnown() {
        // Also called at the start, so a location left by another test cannot reach the empty
        // case.
        clearLocation();
        // An explicit null value is left out too, so the whole map must be empty.
        Map<String, Object> params = new MapBuilder().putToken().putPoint().putCityCode().add("orderId", null).build();
        assertTrue(params.toString(), params.isEmpty());

        KV.putString("token", "t-1").commit();
        // The adcode goes straight into the "kv" preferences and comes back from putCityCode as
        // cityCode.
        RuntimeEnvironment.getApplication().getSharedPreferences("kv", Context.MODE_PRIVATE).edit()
                .putInt("adcode", 440300).commit();
        CurrentLocation.latitude = 22.54;
        CurrentLocation.longitude = 113.95;
        params = new MapBuilder().putToken().putPoint().putCityCode().add("orderId", 9).build();
        assertEquals("t-1", params.get("token"));
        assertEquals(22.54, params.get("lat"));
        assertEquals(113.95, params.get("lng"));
        assertEquals(440300, params.get("cityCode"));
        assertEquals(9, params.get("orderId"));
    }
}
