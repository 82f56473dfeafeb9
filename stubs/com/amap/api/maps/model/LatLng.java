// Stand-in for the AMap SDK's LatLng (the real SDK is not on Maven Central); see README.
package com.amap.api.maps.model;

/** A map position in degrees. */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
