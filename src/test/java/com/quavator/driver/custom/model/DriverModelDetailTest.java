/*
 * Exercises DriverModelDetail's boolean predicates against its raw int and string fields, first on
 * a fresh instance and then after each field is set. It also checks that the copy constructor
 * carries both the derived state and the plain values across. The send-traffic flag reads
 * inverted: setting it to 1 turns isSendTraffic off. shouldSendLocation stays on until the
 * simulation flag is also 1.
 */
package com.quavator.driver.custom.model;

import static org.junit.Assert.*;

import org.junit.Test;

public class DriverModelDetailTest {

    @Test
    public void statePredicates() {
        DriverModelDetail d = new DriverModelDetail();
        // fresh: online, not inner, no account, not compliant, both inverted flags on
        assertFalse(d.isOffLine());
        assertFalse(d.isInnerDriver());
        assertFalse(d.hasAliAccount());
        assertFalse(d.driverIsCompliance());
        assertTrue(d.isSendTraffic());
        assertTrue(d.shouldSendLocation());

        d.setState(5);
        d.setCode("深圳城内03");
        d.setHasAliAccount(1);
        d.setIsCompliance(1);
        d.setSendTraffic(1);
        assertTrue(d.isOffLine());
        assertTrue(d.isInnerDriver());
        assertTrue(d.hasAliAccount());
        assertTrue(d.driverIsCompliance());
        assertFalse(d.isSendTraffic());
        assertTrue(d.shouldSendLocation()); // simulation still 0
        d.setSimulationVehicleTraffic(1);
        assertFalse(d.shouldSendLocation());
        d.setAccount(12.5);
        d.setOssEqCode("eq-7");

        // The copy is checked through derived predicates as well as plain getters, so state, code,
        // balance and equipment code must all reach the new instance.
        DriverModelDetail copy = new DriverModelDetail(d);
        assertTrue(copy.isOffLine() && copy.isInnerDriver());
        assertEquals(12.5, copy.getAccount(), 0);
        assertEquals("eq-7", copy.getOssEqCode());
    }
}
