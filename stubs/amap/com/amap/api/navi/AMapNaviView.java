// Stand-in for the AMap navigation view (com.amap.api.navi): the stand-in MapView, on whose
// getMap() the navigation screen draws its route.
package com.amap.api.navi;

import android.content.Context;
import android.util.AttributeSet;

import com.amap.api.maps.MapView;

public class AMapNaviView extends MapView {

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
