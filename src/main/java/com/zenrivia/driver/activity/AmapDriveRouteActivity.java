/*
 * Shows the drive route of an order, from its pickup point (extras latitude/longitude) to its
 * delivery point (mLatitude/mLongitude), planned by AMapNavi and drawn on the map with its length.
 * "开始导航" hands the same extras to AmapNavipageActivity and closes this screen.
 */
package com.zenrivia.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.MapView;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.zenrivia.driver.base.BaseActivity;
import com.zenrivia.driver.driver.R;
import com.zenrivia.driver.utils.CommonAPI;

import java.util.Collections;
import java.util.List;

/**
 * 路线规划
 */
public class AmapDriveRouteActivity extends BaseActivity implements AMapNaviListener {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.route_map)
    MapView routeMap;
    @BindView(R.id.tv_route_length)
    TextView tvRouteLength;
    @BindView(R.id.btn_start_navi)
    Button btnStartNavi;

    /**
     * Singleton engine from AMapNavi.getInstance. The screen adds itself as a listener in
     * initViews and removes itself in onDestroy, so a finished screen stops getting route
     * callbacks.
     */
    private AMapNavi mAMapNavi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amap_drive_route);
        ButterKnife.bind(this);
        // The MapView needs the Activity's lifecycle calls passed to it. onCreate is passed here,
        // and onResume, onPause, onSaveInstanceState and onDestroy below pass on the rest.
        routeMap.onCreate(savedInstanceState);
        // Runs after binding, because initViews reads the bound views.
        initView();
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("路线规划");
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        // Registered before calculateRoute so that the asynchronous onCalculateRouteSuccess
        // reaches this screen.
        mAMapNavi.addAMapNaviListener(this);
        calculateRoute(mAMapNavi, getIntent());
    }

    /**
     * 规划取货点到送货点的驾车路线，结果由 onCalculateRouteSuccess 收到
     */
    static void calculateRoute(AMapNavi aMapNavi, Intent intent) {
        // Each end is a one-point list from point(). null passes no waypoints, and 0 is the
        // strategy argument.
        aMapNavi.calculateDriveRoute(point(intent, "latitude", "longitude"), point(intent, "mLatitude", "mLongitude"), null, 0);
    }

    /**
     * Builds one point from two string extras. Both must hold numeric text: Double.valueOf throws
     * NullPointerException on a missing extra and NumberFormatException on other text. The list is
     * immutable and holds exactly one point.
     */
    private static List<NaviLatLng> point(Intent intent, String latitude, String longitude) {
        return Collections.singletonList(new NaviLatLng(Double.valueOf(intent.getStringExtra(latitude)),
                Double.valueOf(intent.getStringExtra(longitude))));
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
        // The route just planned is read from the shared engine, not looked up by routeIds.
        AMapNaviPath path = mAMapNavi.getNaviPath();
        RouteOverLay routeOverLay = new RouteOverLay(routeMap.getMap(), path, this);
        routeOverLay.addToMap();
        // Frames the camera on the whole route once it is on the map.
        routeOverLay.zoomToSpan();
        // getAllLength is in metres, so dividing by 1000f gives kilometres: 12345 m becomes 12.345
        // before strFloatFormat formats it.
        tvRouteLength.setText("全程" + CommonAPI.strFloatFormat(path.getAllLength() / 1000f) + "km");
    }

    @OnClick({R.id.iv_back, R.id.btn_start_navi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_start_navi:
                // Hands on this screen's extras unchanged, so the navigation screen gets the same
                // four coordinates and any orderId extra. finish then drops this screen from the
                // back stack.
                startActivity(AmapNavipageActivity.class, getIntent().getExtras());
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        routeMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        routeMap.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        routeMap.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removed from the singleton engine so the engine keeps no reference to this finished
        // screen.
        mAMapNavi.removeAMapNaviListener(this);
        routeMap.onDestroy();
    }
}
