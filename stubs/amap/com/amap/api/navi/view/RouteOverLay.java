// Stand-in for the AMap navigation SDK's RouteOverLay (com.amap.api.navi.view): draws a navi path
// on an AMap as a line with start and end markers, and fits the camera to it.
package com.amap.api.navi.view;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class RouteOverLay {
    private final AMap aMap;
    private final AMapNaviPath path;

    public RouteOverLay(AMap aMap, AMapNaviPath path, Context context) {
        this.aMap = aMap;
        this.path = path;
    }

    public void addToMap() {
        List<LatLng> points = points();
        aMap.addPolyline(new PolylineOptions().addAll(points).color(0xFF1A8CFF).width(14));
        // Start and end are default markers with their titles shown; AMap's RouteOverLay draws
        // them with its own start and end icons.
        aMap.addMarker(new MarkerOptions().position(points.get(0)).title("起点")).showInfoWindow();
        aMap.addMarker(new MarkerOptions().position(points.get(points.size() - 1)).title("终点")).showInfoWindow();
    }

    public void zoomToSpan() {
        double s = 90, w = 180, n = -90, e = -180;
        for (LatLng p : points()) {
            s = Math.min(s, p.latitude);
            w = Math.min(w, p.longitude);
            n = Math.max(n, p.latitude);
            e = Math.max(e, p.longitude);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds(new LatLng(s, w), new LatLng(n, e)), 100));
    }

    private List<LatLng> points() {
        List<LatLng> points = new ArrayList<>();
        for (NaviLatLng p : path.getCoordList()) points.add(new LatLng(p.getLatitude(), p.getLongitude()));
        return points;
    }
}
