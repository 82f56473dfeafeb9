package com.quavator.driver.custom.model;

import java.io.Serializable;

/**
 * A driver's line; the commission is the driver's share of the pay money in percent.
 */
public class DriverLineModel implements Serializable {

    private int driverCommission;

    public int getDriverCommission() {
        return driverCommission;
    }
}
