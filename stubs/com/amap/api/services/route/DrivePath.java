// Stand-in for the AMap search SDK's DrivePath (the real one, Maven Central's com.amap.api:search, answers only through AMap's route server and a key, which can't be had here); see README.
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
