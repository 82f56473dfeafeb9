/*
 * Holds the latest latitude, longitude and locTime in static fields, all zero until set.
 */
package com.quavator.driver.custom.model;

public class CurrentLocation {

    //当前纬度
    public static double latitude = 0.0;
    //当前经度
    public static double longitude = 0.0;
    public static long locTime = 0;



}
