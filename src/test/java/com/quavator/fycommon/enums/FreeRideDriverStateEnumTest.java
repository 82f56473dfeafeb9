/*
 * Checks that FreeRideDriverStateEnum.instanceOf maps each constant's value back to that constant,
 * and falls back to NORMAL for the unknown code -1.
 */
package com.quavator.fycommon.enums;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class FreeRideDriverStateEnumTest {

    @Test
    public void instanceOfGivesTheConstantWithThatCode() {
        for (FreeRideDriverStateEnum e : FreeRideDriverStateEnum.values()) {
            assertSame(e, FreeRideDriverStateEnum.instanceOf(e.getValue()));
        }
        assertSame(FreeRideDriverStateEnum.NORMAL, FreeRideDriverStateEnum.instanceOf(-1));
    }
}
