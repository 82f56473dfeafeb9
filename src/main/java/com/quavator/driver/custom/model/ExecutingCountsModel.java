/*
 * Carries four integer counters as a serializable bean. Each counter starts at zero until its
 * setter runs. No setter checks bounds, so negative or inconsistent values are stored as given.
 */
package com.quavator.driver.custom.model;

import java.io.Serializable;

public class ExecutingCountsModel implements Serializable {
    private int taxiCount;
    private int insideCount;
    private int outsideCount;
    private int rentCount;

    public int getTaxiCount() {
        return taxiCount;
    }

    public void setTaxiCount(int taxiCount) {
        this.taxiCount = taxiCount;
    }

    public int getInsideCount() {
        return insideCount;
    }

    public void setInsideCount(int insideCount) {
        this.insideCount = insideCount;
    }

    public int getOutsideCount() {
        return outsideCount;
    }

    public void setOutsideCount(int outsideCount) {
        this.outsideCount = outsideCount;
    }

    public int getRentCount() {
        return rentCount;
    }

    public void setRentCount(int rentCount) {
        this.rentCount = rentCount;
    }
}
