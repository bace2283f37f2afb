// Stand-in for the AMap SDK's BitmapDescriptor (com.amap.api.maps.model): a marker icon, kept as a
// drawable resource id (0 = the default marker, drawn as a dot).
package com.amap.api.maps.model;

public class BitmapDescriptor {
    private final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
