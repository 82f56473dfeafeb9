/*
 * Checks that OrdersStateEnum.instanceOf returns each constant for its own value, and RESERVE for
 * the unknown code -1.
 */
package com.quavator.fycommon.enums;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class OrdersStateEnumTest {

    @Test
    public void instanceOfGivesTheConstantWithThatCode() {
        for (OrdersStateEnum e : OrdersStateEnum.values()) {
            assertSame(e, OrdersStateEnum.instanceOf(e.getValue()));
        }
        assertSame(OrdersStateEnum.RESERVE, OrdersStateEnum.instanceOf(-1));
    }
}
