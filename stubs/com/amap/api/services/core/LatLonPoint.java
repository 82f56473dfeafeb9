// Stand-in for the AMap search SDK's LatLonPoint (the real one, Maven Central's com.amap.api:search, answers only through AMap's route server and a key, which can't be had here); see README.
package com.amap.api.services.core;

/** A search position in degrees. */
public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
