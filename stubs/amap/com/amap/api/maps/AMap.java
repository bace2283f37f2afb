// Stand-in for the AMap SDK's AMap (com.amap.api.maps): camera, markers, polylines and location
// source of a MapView. Enabling my-location activates the location source, as the SDK does.
package com.amap.api.maps;

import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;

    final List<Marker> markers = new ArrayList<>();
    final List<PolylineOptions> lines = new ArrayList<>();
    private final View view;
    private LocationSource locationSource;
    private LatLng target = new LatLng(39.90923, 116.397428);
    private float zoom = 10;
    private LatLngBounds bounds;
    private int padding;

    AMap(View view) {
        this.view = view;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // The map's own listener draws no location dot, so it ignores the fixes it is given.
        if (enabled && locationSource != null) locationSource.activate(location -> { });
    }

    public void setMapType(int type) {
    }

    public void moveCamera(CameraUpdate update) {
        bounds = update.bounds;
        padding = update.padding;
        if (update.target != null) target = update.target;
        if (update.zoom >= 0) zoom = update.zoom;
        view.postInvalidate();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, view);
        markers.add(marker);
        view.postInvalidate();
        return marker;
    }

    public void addPolyline(PolylineOptions options) {
        lines.add(options);
        view.postInvalidate();
    }

    public Projection getProjection() {
        int w = view.getWidth(), h = view.getHeight();
        if (bounds != null) {
            // Bounds are fitted to the view's current size, so a move made before layout still fits.
            LatLng sw = bounds.southwest, ne = bounds.northeast;
            target = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
            double c = Math.cos(Math.toRadians(target.latitude));
            double zx = log2(Math.max(w - 2 * padding, 1) / Projection.scale(0) / Math.max(ne.longitude - sw.longitude, 1e-6));
            double zy = log2(Math.max(h - 2 * padding, 1) * c / Projection.scale(0) / Math.max(ne.latitude - sw.latitude, 1e-6));
            zoom = (float) Math.max(3, Math.min(19, Math.min(zx, zy)));
        }
        return new Projection(target, zoom, w, h);
    }

    private static double log2(double x) {
        return Math.log(x) / Math.log(2);
    }
}
