// Stand-in for Amap route search: a drive route result, with no paths here.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DriveRouteResult {
    private final LatLonPoint mStart, mTarget;

    DriveRouteResult(LatLonPoint start, LatLonPoint target) {
        mStart = start;
        mTarget = target;
    }

    public List<DrivePath> getPaths() {
        return new ArrayList<>();
    }

    public LatLonPoint getStartPos() {
        return mStart;
    }

    public LatLonPoint getTargetPos() {
        return mTarget;
    }
}
