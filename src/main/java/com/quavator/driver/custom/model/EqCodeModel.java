/*
 * Holds two URL strings, each read and written through a plain getter and setter pair, with no
 * checks or derived values.
 */
package com.quavator.driver.custom.model;

public class EqCodeModel {

    private String eqCodeUrl;
    private String ossEqCodeUrl;

    public String getEqCodeUrl() {
        return eqCodeUrl;
    }

    public void setEqCodeUrl(String eqCodeUrl) {
        this.eqCodeUrl = eqCodeUrl;
    }

    public String getOssEqCodeUrl() {
        return ossEqCodeUrl;
    }

    public void setOssEqCodeUrl(String ossEqCodeUrl) {
        this.ossEqCodeUrl = ossEqCodeUrl;
    }
}
