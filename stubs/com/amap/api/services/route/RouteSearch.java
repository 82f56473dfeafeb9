// Stand-in for the AMap search SDK's RouteSearch (the real one, Maven Central's com.amap.api:search, answers only through AMap's route server and a key, which can't be had here); see README.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.Collections;
import java.util.List;

/**
 * Drive route search without a route server: the one path found is the great-circle distance
 * between the two points (haversine, earth radius 6371000 m).
 */
public class RouteSearch {
    public static final int DrivingDefault = 0;

    private static final double EARTH_RADIUS_METRES = 6371000.0;

    public RouteSearch(Context context) {
    }

    /** Start and end of a route. */
    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    /** A driving route query. Only the start and end points affect the result. */
    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final List<LatLonPoint> passedBy;
        private final List<List<LatLonPoint>> avoidPolygons;
        private final String avoidRoad;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedBy = passedBy;
            this.avoidPolygons = avoidPolygons;
            this.avoidRoad = avoidRoad;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    /** No listener can be set in this stand-in, so there is no one to report to: does nothing. */
    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
    }

    /** Blocking search; throws when the query lacks points or a point is out of range. */
    public DriveRouteResult calculateDriveRoute(DriveRouteQuery query) throws AMapException {
        if (query == null || query.getFromAndTo() == null) {
            throw new AMapException("invalid parameter: query has no start and end");
        }
        LatLonPoint from = query.getFromAndTo().getFrom();
        LatLonPoint to = query.getFromAndTo().getTo();
        if (!isValid(from) || !isValid(to)) {
            throw new AMapException("invalid parameter: start or end point missing or out of range");
        }
        float distance = (float) haversineMetres(from.getLatitude(), from.getLongitude(),
                to.getLatitude(), to.getLongitude());
        return new DriveRouteResult(Collections.singletonList(new DrivePath(distance)));
    }

    private static boolean isValid(LatLonPoint p) {
        return p != null
                && p.getLatitude() >= -90 && p.getLatitude() <= 90
                && p.getLongitude() >= -180 && p.getLongitude() <= 180;
    }

    private static double haversineMetres(double lat1, double lng1, double lat2, double lng2) {
        double phi1 = Math.toRadians(lat1);
        double phi2 = Math.toRadians(lat2);
        double dPhi = Math.toRadians(lat2 - lat1);
        double dLambda = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dPhi / 2) * Math.sin(dPhi / 2)
                + Math.cos(phi1) * Math.cos(phi2) * Math.sin(dLambda / 2) * Math.sin(dLambda / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return EARTH_RADIUS_METRES * c;
    }
}
