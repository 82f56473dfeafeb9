// Stand-in for the AMap search SDK's DrivePath (the real SDK is not on Maven Central); see README.
package com.amap.api.services.route;

/** One driving route. */
public class DrivePath {
    private final float distance;

    DrivePath(float distance) {
        this.distance = distance;
    }

    /** Length in metres. */
    public float getDistance() {
        return distance;
    }
}
