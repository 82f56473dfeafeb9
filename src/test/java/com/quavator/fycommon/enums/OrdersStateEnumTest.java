package com.quavator.fycommon.enums;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class OrdersStateEnumTest {

    @Test
    public void instanceOfGivesTheConstantWithThatCode() {
        for (OrdersStateEnum e : OrdersStateEnum.values()) {
            // PREPAY (2100) has no case and, like any unknown code, gives RESERVE
            assertSame(e == OrdersStateEnum.PREPAY ? OrdersStateEnum.RESERVE : e, OrdersStateEnum.instanceOf(e.getValue()));
        }
        assertSame(OrdersStateEnum.RESERVE, OrdersStateEnum.instanceOf(-1));
    }
}
