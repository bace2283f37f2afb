// Stand-in for the AMap SDK's Marker (com.amap.api.maps.model): position, title, icons and
// visibility; every change redraws the MapView. Only the first icon of setIcons is drawn.
package com.amap.api.maps.model;

import android.view.View;

import java.util.ArrayList;

public class Marker {
    private final View mapView;
    private LatLng position;
    private String title;
    private boolean visible = true;
    private boolean infoWindowShown;
    private ArrayList<BitmapDescriptor> icons = new ArrayList<>();

    public Marker(MarkerOptions options, View mapView) {
        this.mapView = mapView;
        position = options.getPosition();
        title = options.getTitle();
        if (options.getIcon() != null) icons.add(options.getIcon());
    }

    public void setPosition(LatLng position) {
        this.position = position;
        mapView.postInvalidate();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setTitle(String title) {
        this.title = title;
        mapView.postInvalidate();
    }

    public String getTitle() {
        return title;
    }

    /**
     * Here the info window is only the title, drawn as text above the marker; AMap shows a bubble
     * with the title and snippet.
     */
    public void showInfoWindow() {
        infoWindowShown = true;
        mapView.postInvalidate();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        mapView.postInvalidate();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setIcons(ArrayList<BitmapDescriptor> icons) {
        this.icons = icons;
        mapView.postInvalidate();
    }

    public ArrayList<BitmapDescriptor> getIcons() {
        return icons;
    }
}
