/*
 * Checks that OrdersTypeEnum.instanceOf returns each constant for its own value, and
 * OUTSIDE_CHARTERED for the unknown code -1.
 */
package com.quavator.fycommon.enums;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class OrdersTypeEnumTest {

    @Test
    public void instanceOfGivesTheConstantWithThatCode() {
        for (OrdersTypeEnum e : OrdersTypeEnum.values()) {
            assertSame(e, OrdersTypeEnum.instanceOf(e.getValue()));
        }
        assertSame(OrdersTypeEnum.OUTSIDE_CHARTERED, OrdersTypeEnum.instanceOf(-1));
    }
}
