/*
 * Pins DigitalUtils formatting: two fixed decimals with rounding, trailing zeros dropped, and a
 * caller's pattern.
 */
package com.quavator.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DigitalUtilsTest {

    @Test
    public void formats() {
        assertEquals("0.00", DigitalUtils.remainTwoZero(0));
        assertEquals("3.46", DigitalUtils.remainTwoZero(3.456));
        assertEquals("3.1", DigitalUtils.ellipsisZero(3.10));
        assertEquals("2", DigitalUtils.ellipsisZero(2.0));
        assertEquals("1.2", DigitalUtils.format(1.234, "0.0"));
        // Both the grouped two-decimal pattern and a null pattern still give "1.5", with the
        // trailing zero dropped.
        assertEquals("1.5", DigitalUtils.format(1.5, "#,##0.00"));
        assertEquals("1.5", DigitalUtils.format(1.5, null));
    }
}
