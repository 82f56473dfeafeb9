// Stand-in for the AMap search SDK's DriveRouteResult (the real one, Maven Central's com.amap.api:search, answers only through AMap's route server and a key, which can't be had here); see README.
package com.amap.api.services.route;

import java.util.Collections;
import java.util.List;

/** The routes found by a drive route search. */
public class DriveRouteResult {
    private final List<DrivePath> paths;

    DriveRouteResult(List<DrivePath> paths) {
        this.paths = Collections.unmodifiableList(paths);
    }

    public List<DrivePath> getPaths() {
        return paths;
    }
}
