// Stand-in for the AMap navigation listener (com.amap.api.navi), with the one event the screens use.
package com.amap.api.navi;

public interface AMapNaviListener {
    void onCalculateRouteSuccess(int[] routeIds);
}
