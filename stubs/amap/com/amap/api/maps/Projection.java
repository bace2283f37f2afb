// Stand-in for the AMap SDK's Projection (com.amap.api.maps): a linear projection around the
// camera target at the view's centre, 256 * 2^zoom pixels per 360 degrees of longitude and
// latitude stretched by 1 / cos(target latitude), as Mercator is locally.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

public class Projection {
    private final LatLng target;
    private final double k, c;
    private final int width, height;

    Projection(LatLng target, float zoom, int width, int height) {
        this.target = target;
        this.k = scale(zoom);
        this.c = Math.cos(Math.toRadians(target.latitude));
        this.width = width;
        this.height = height;
    }

    /** Pixels per degree of longitude at the given zoom. */
    static double scale(float zoom) {
        return 256 * Math.pow(2, zoom) / 360;
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(width / 2.0 + (latLng.longitude - target.longitude) * k),
                (int) Math.round(height / 2.0 - (latLng.latitude - target.latitude) * k / c));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(target.latitude - (point.y - height / 2.0) * c / k,
                target.longitude + (point.x - width / 2.0) / k);
    }
}
