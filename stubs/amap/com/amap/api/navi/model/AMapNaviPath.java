// Stand-in for the AMap navigation SDK's AMapNaviPath (com.amap.api.navi.model): a straight route
// from start to end, its length the great-circle distance in metres.
package com.amap.api.navi.model;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.Arrays;
import java.util.List;

public class AMapNaviPath {
    private final List<NaviLatLng> coordList;
    private final int allLength;

    public AMapNaviPath(NaviLatLng start, NaviLatLng end) {
        coordList = Arrays.asList(start, end);
        allLength = Math.round(AMapUtils.calculateLineDistance(new LatLng(start.getLatitude(), start.getLongitude()),
                new LatLng(end.getLatitude(), end.getLongitude())));
    }

    public List<NaviLatLng> getCoordList() {
        return coordList;
    }

    /** Length in metres. */
    public int getAllLength() {
        return allLength;
    }
}
