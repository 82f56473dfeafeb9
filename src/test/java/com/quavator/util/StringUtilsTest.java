/*
 * Checks StringUtils formatting of amounts and distances, phone masking, the emptiness test across
 * many types, and building a GET URL from a map.
 */
package com.quavator.util;

import static org.junit.Assert.*;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void moneyKilometresPhoneEmptyAndUrl() {
        // Integers are divided by 100 with trailing zeros dropped: 1500 gives "15", 1550 gives
        // "15.5", 1505 gives "15.05"; a double is rounded to two places.
        assertEquals("15", StringUtils.getMoneyStr(1500));
        assertEquals("15.5", StringUtils.getMoneyStr(1550));
        assertEquals("15.05", StringUtils.getMoneyStr(1505));
        assertEquals("3.46", StringUtils.getMoneyStr(3.456));
        // 12345 divided by 1000 is 12.345, shown with one decimal as "12.3".
        assertEquals("12.3", StringUtils.getKMile(12345));
        assertEquals("138****5678", StringUtils.getSafePhone("13812345678"));
        // Only the 11-digit number is masked; the shorter one comes back unchanged.
        assertEquals("0755123", StringUtils.getSafePhone("0755123"));

        // Whitespace-only text and "Null" in any case after trimming count as empty, as do empty
        // collections, maps and JSON values.
        for (Object empty : new Object[]{null, "  ", " Null ", new ArrayList<>(), new HashMap<>(), new JSONArray(), new JSONObject()}) {
            assertTrue(String.valueOf(empty), StringUtils.isEmpty(empty));
        }
        assertFalse(StringUtils.isEmpty("a"));
        // Zero is a value, not an empty one.
        assertFalse(StringUtils.isEmpty((Object) 0));
        assertTrue(StringUtils.isEmpty(new Object[0]));

        // A LinkedHashMap keeps insertion order, so the query string's order is fixed.
        Map<String, Object> body = new LinkedHashMap<>();
        // An empty map adds no "?".
        assertEquals("http://127.0.0.1/a", StringUtils.getGetUrl("http://127.0.0.1/a", body));
        body.put("id", 7);
        body.put("token", "t");
        body.put("q", "a b&c=深");
        // Values are form-encoded: a space becomes "+", "&" and "=" are escaped, and 深 becomes its
        // three UTF-8 bytes.
        assertEquals("http://127.0.0.1/a?id=7&token=t&q=a+b%26c%3D%E6%B7%B1", StringUtils.getGetUrl("http://127.0.0.1/a", body));
    }
}
