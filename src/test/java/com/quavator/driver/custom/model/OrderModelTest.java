/*
 * Walks one OrderModel through order states and flags to check its derived predicates. MATCH
 * counts as executing only once isNow is 1, and READY_GO is both executing and waiting. isFinished
 * holds for exactly ARRIVE, PAY, RATED and ADVANCES, and isCanceled for each state whose name ends
 * in _CANCEL. Order type, mode and start coordinates drive the remaining predicates.
 */
package com.quavator.driver.custom.model;

import static org.junit.Assert.*;

import com.quavator.fycommon.enums.OrdersStateEnum;
import com.quavator.fycommon.enums.OrdersTypeEnum;

import org.junit.Test;

public class OrderModelTest {

    @Test
    public void statePredicates() {
        OrderModel o = new OrderModel();
        o.setState(OrdersStateEnum.MATCH.getValue());
        assertTrue(o.isToStart() && !o.isExecuting()); // MATCH executes only for a real-time order
        o.setIsNow(1);
        assertTrue(o.isExecuting());
        o.setIsNow(0);
        o.setState(OrdersStateEnum.READY_GO.getValue());
        assertTrue(o.isExecuting() && o.isWait());
        o.setState(OrdersStateEnum.ARRIVE.getValue());
        o.setAdvance(1);
        assertTrue(o.isArriveState() && o.isAdvance());
        // Every constant is tried, so a newly added state must fit the finished and cancel rules
        // below; the constant's name is the assertion message.
        for (OrdersStateEnum s : OrdersStateEnum.values()) {
            o.setState(s.getValue());
            assertEquals(s.name(), s == OrdersStateEnum.ARRIVE || s == OrdersStateEnum.PAY
                    || s == OrdersStateEnum.RATED || s == OrdersStateEnum.ADVANCES, o.isFinished());
            assertEquals(s.name(), s.name().endsWith("_CANCEL"), o.isCanceled());
        }
        assertFalse(o.isAdvance()); // past ARRIVE

        o.setOrderType(OrdersTypeEnum.TRANSFER.getValue());
        assertTrue(o.isTransferOrder() && !o.isOutOrder());
        o.setMode(2);
        assertTrue(o.isBaoMode());
        // A latitude alone is not enough: the start point counts only once the longitude is set
        // too.
        o.setStartLat(22.5);
        assertFalse(o.haveStartLatLng());
        o.setStartLng(113.9);
        assertTrue(o.haveStartLatLng());
    }
}
