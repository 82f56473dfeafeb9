// Stand-in for the AMap SDK's LatLng (the real one comes only inside com.amap.api:3dmap, the whole native map SDK); see README.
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
