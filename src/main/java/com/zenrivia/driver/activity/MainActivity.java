/*
 * Shows the driver's home map: it gets one location fix from the AMap location client, centres the
 * camera and a bouncing marker on it, and lets the driver switch an order-taking state on and off.
 * The order button (through getInitial) and EventBus events set the shared fields flag, isFlag and
 * timeOutNum. A background loop started in onCreate reads isFlag and timeOutNum, and while isFlag
 * is false it calls getOrder every 30 one-second ticks; getOrder opens OrderActivity when the
 * server returns an order. Drawer and toolbar clicks open other screens, and a result code 101
 * from ManualLocationActivity moves the display to a chosen POI. The MapView is forwarded every
 * lifecycle call it needs.
 */
package com.zenrivia.driver.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.view.RouteOverLay;
import com.amap.api.services.core.PoiItem;
import com.zenrivia.driver.base.BaseActivity;
import com.zenrivia.driver.base.Constant;
import com.zenrivia.driver.driver.R;
import com.zenrivia.driver.evenbus.LoginEvent;
import com.zenrivia.driver.model.DispatchOrderVo;
import com.zenrivia.driver.model.UserMainVo;
import com.zenrivia.driver.retorfit.BaseObserver;
import com.zenrivia.driver.retorfit.HttpDataListener;
import com.zenrivia.driver.retorfit.HttpUtils;
import com.zenrivia.driver.utils.CommonAPI;
import com.zenrivia.driver.utils.SharedUtils;
import com.zenrivia.driver.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 首页
 */

public class MainActivity extends BaseActivity {
    @BindView(R.id.simple_view)
    SimpleDraweeView simpleView;
    @BindView(R.id.tv_drawer_name)
    TextView tvDrawerName;
    @BindView(R.id.rb_distributionnum)
    RatingBar rbDistributionnum;
    @BindView(R.id.tv_drawer_order_set)
    TextView tvDrawerOrderSet;
    @BindView(R.id.tv_drawer_order)
    TextView tvDrawerOrder;
    @BindView(R.id.tv_drawer_price)
    TextView tvDrawerPrice;
    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_home_msg)
    ImageView ivHomeMsg;
    @BindView(R.id.iv_home_user)
    ImageView ivHomeUser;
    @BindView(R.id.layout_main_location)
    LinearLayout layoutMainLocation;
    @BindView(R.id.iv_location_main)
    ImageView ivLocationMain;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.iv_order_btn)
    ImageView ivOrderBtn;
    @BindView(R.id.layout_main_lift)
    LinearLayout layoutMainLift;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.content_frame)
    FrameLayout contentFrame;
    /**
     * Taken from the MapView in initViews; every marker, camera move and projection in this class
     * goes through it.
     */
    private AMap aMap;
    /**
     * Set when the map activates the location source; updateLocation ignores fixes until this
     * is non-null.
     */
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Stays null until the map calls activate, which is why the startLocation calls check it
     * first.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Centre last shown, from a device fix or a POI picked in ManualLocationActivity; the locate
     * button recentres on it.
     */
    private LatLng mLocalLatlng;
    private AMapNavi mAMapNavi;
    private RouteOverLay mRouteOverlay;
    /**
     * Static marker shown while idle; gifMarker, at the same position, is shown instead while
     * taking orders, so exactly one of the two is visible.
     */
    private Marker locationMarker;
    private Marker gifMarker;
    private LatLng giflLatlng;
    /**
     * Static, so it is shared by every instance; it is true for 2000 ms after a first back press.
     */
    private static volatile boolean FINISH = false;

    /**
     * Checked at runtime only on API 23 and above, in initViews.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Becomes false once every requested permission is granted; it is read only in initViews.
     */
    private boolean isNeedCheck = true;
    /**
     * Static; false while taking orders, and the polling loop in MyThread counts and polls only
     * while it is false.
     */
    private static volatile boolean isFlag = true;
    /**
     * True while taking orders; getInitial uses it to decide whether a tap turns taking on or off.
     */
    private boolean flag = false;
    /**
     * Default city until the first fix overwrites it; it is passed to ManualLocationActivity as
     * "city".
     */
    private String loactionCity = "厦门市";
    /**
     * Countdown for the polling loop: -1 until order taking starts, then set to 30 so that the
     * first poll happens on the next loop pass.
     */
    private volatile int timeOutNum = -1;
    private Thread pollThread;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // MapView needs its own onCreate, with the saved bundle, before the map it holds is used.
        map.onCreate(savedInstanceState);
        initView();
        // Starts the polling loop; it reads isFlag and timeOutNum, which the main thread writes,
        // and ends when onDestroy interrupts it.
        (pollThread = new Thread(new MyThread())).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行
        map.onResume();
        // Refreshes the drawer profile every time the screen returns, which also catches an
        // expired session.
        initUserInfo();
    }

    @Override
    protected void initViews() {
        if (aMap == null) aMap = map.getMap();
        mRouteOverlay = new RouteOverLay(aMap, null, this);
        // activate builds the client only once; the listener passes on fixes only when the error
        // code is 0 and then stops the client, so each startLocation gives a single fix.
        aMap.setLocationSource(new LocationSource() {
            @Override
            public void activate(OnLocationChangedListener onLocationChangedListener) {
                mListener = onLocationChangedListener;
                if (mlocationClient == null) {
                    mlocationClient = new AMapLocationClient(MainActivity.this);
                    mLocationOption = new AMapLocationClientOption();

                    //设置定位监听
                    mlocationClient.setLocationListener(new AMapLocationListener() {
                        @Override
                        public void onLocationChanged(AMapLocation aMapLocation) {
                            if (aMapLocation != null) {
                                if (aMapLocation.getErrorCode() == 0) {
                                    //定位成功回调信息，设置相关消息
                                    updateLocation(aMapLocation);
                                    // Stopping here makes location one-shot; the locate button
                                    // calls startLocation again to get a new fix.
                                    mlocationClient.stopLocation();
                                }
                            }
                        }
                    });
                    //设置为高精度定位模式
                    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                    mlocationClient.setLocationOption(mLocationOption);
                }
            }

            @Override
            public void deactivate() {

            }
        });
        // Turns on the location layer, which uses the source set above.
        aMap.setMyLocationEnabled(true);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        // Zoom level 18 is also used for every later recentre.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        initMarker();
        // On API 23 and above location starts only after the permission check: checkPermissions
        // starts it when nothing is missing, otherwise onRequestPermissionsResult starts it after
        // a full grant.
        if (Build.VERSION.SDK_INT >= 23) {
            if (isNeedCheck) {
                checkPermissions(needPermissions);
            } else {
                if (mlocationClient != null) mlocationClient.startLocation();
            }
        } else {
            if (mlocationClient != null) mlocationClient.startLocation();
        }
    }

    /**
     * 初始化用户信息
     */
    private void initUserInfo() {
        HttpUtils.getInstance().getVote(Constant.mid, new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(Object object) {
                UserMainVo userVo = (UserMainVo) object;
                // Code 1 fills the drawer header; codes other than 1 and 4 are ignored.
                if (userVo.getCode() == 1) {
                    simpleView.setImageURI(Uri.parse(userVo.getDuserImg()));
                    tvDrawerName.setText(userVo.getDuserName());
                    rbDistributionnum.setRating(CommonAPI.tofloat(userVo.getVote()));
                } else if (userVo.getCode() == 4) { //失效退出应用
                    // Clears the token, mid and phone both in Constant and in shared storage
                    // before sending the user to login, so a later start does not reuse them.
                    Constant.UTOKEN = "";
                    Constant.mid = "";
                    Constant.phoneUser = "";
                    SharedUtils.setShard(MainActivity.this, "utoken", Constant.UTOKEN);
                    SharedUtils.setShard(MainActivity.this, "mid", Constant.mid);
                    SharedUtils.setShard(MainActivity.this, "phone", Constant.phoneUser);
                    startActivity(LoginActivity.class);
                    finish();
                }
            }
        }, this, false));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN is handled, so the key-up event of the same press does not count as a
        // second press.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    // The first back press shows a toast and consumes the event; a second press
                    // within 2000 ms goes to super and leaves the screen.
                    if (!FINISH) {
                        ToastUtils.showMessage(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT);
                        FINISH = true;
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // Runs on the Timer thread after 2000 ms, re-arms the exit
                                // prompt and ends the Timer's thread.
                                FINISH = false;
                                timer.cancel();
                            }
                        }, 2000);

                        return true;
                    } else {
                        return super.dispatchKeyEvent(event);
                    }
                default:
                    break;
            }

        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 初始化marker
     */
    private void initMarker() {
        locationMarker = aMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_location_marker))
                .draggable(false));
        locationMarker.setTitle("您当前所在位置");
        // The title set above shows as an info window over the idle marker.
        locationMarker.showInfoWindow();
        locationMarker.setVisible(true);

        gifMarker = aMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.defaultMarker())
                .draggable(false));


        // The four frames are given to setIcons, which cycles through them on the map to animate
        // the marker.
        ArrayList<BitmapDescriptor> giflist = new ArrayList<>();
        giflist.add(BitmapDescriptorFactory
                .fromResource(R.drawable.gif_one));
        giflist.add(BitmapDescriptorFactory
                .fromResource(R.drawable.gif_two));
        giflist.add(BitmapDescriptorFactory
                .fromResource(R.drawable.gif_three));
        giflist.add(BitmapDescriptorFactory
                .fromResource(R.drawable.gif_four));

        gifMarker.setIcons(giflist);
        // Hidden until order taking starts; the state changes below always toggle it opposite to
        // locationMarker.
        gifMarker.setVisible(false);
    }

    /**
     * 设置图片跳动动画
     *
     * @param marker
     */
    public void jumpPoint(final Marker marker) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = aMap.getProjection();
        final LatLng markerLatlng = marker.getPosition();
        // The start point is the marker's screen position moved 100 pixels up, converted back to a
        // LatLng with the same projection.
        Point markerPoint = proj.toScreenLocation(markerLatlng);
        markerPoint.offset(0, -100);
        final LatLng startLatLng = proj.fromScreenLocation(markerPoint);
        final long duration = 1500;
        final Interpolator interpolator = new BounceInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Each pass maps elapsed/1500 ms through the bounce curve to t and places the
                // marker between the raised start (t = 0) and its original LatLng (t = 1).
                long elapsed = SystemClock.uptimeMillis() - start;
                float t = interpolator.getInterpolation((float) elapsed / duration);
                double lng = t * markerLatlng.longitude + (1 - t) * startLatLng.longitude;
                double lat = t * markerLatlng.latitude + (1 - t) * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                // Reposts every 16 ms until t reaches 1, which leaves the marker at its original
                // position.
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    /**
     * 更新地址
     *
     * @param amapLocation
     */
    public void updateLocation(AMapLocation amapLocation) {
        // Does nothing until activate has stored mListener.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                df.format(date);//定位时间
                amapLocation.getAddress();
                amapLocation.getCountry();//国家信息
                amapLocation.getProvince();//省信息
                amapLocation.getCity();//城市信息
                amapLocation.getDistrict();//城区信息
                amapLocation.getStreet();//街道信息
                amapLocation.getStreetNum();//街道门牌号信息
                amapLocation.getCityCode();//城市编码
                amapLocation.getAdCode();//地区编码
                amapLocation.getAoiName();//获取当前定位点的AOI信息
                // Publishes the fix to Constant, where getOrder reads the coordinates and region
                // for the dispatch request; concatenating with "" turns a null province, city or
                // district into the text "null".
                Constant.longitude = amapLocation.getLongitude();
                Constant.latitude = amapLocation.getLatitude();
                Constant.province = "" + amapLocation.getProvince();
                Constant.city = "" + amapLocation.getCity();
                loactionCity = amapLocation.getCity();
                Constant.district = "" + amapLocation.getDistrict();
                mLocalLatlng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                // Moves both markers, so whichever one is visible follows the fix, then bounces
                // the idle marker.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLocalLatlng, 18));
                locationMarker.setPosition(mLocalLatlng);
                gifMarker.setPosition(mLocalLatlng);
                tvTitleName.setText(amapLocation.getCity()+amapLocation.getDistrict());
                jumpPoint(locationMarker);
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
            }
        }
    }

    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<String>();
        for (String perm : permissions) {
            // A permission is listed if it is not granted or if the system says a rationale should
            // be shown; when all are granted the list is empty.
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
                needRequestPermissonList.add(perm);
            }
        }
        return needRequestPermissonList;
    }

    /**
     * 检测权限
     *
     * @param permissions
     */
    private void checkPermissions(String... permissions) {
        List<String> needRequestPermissonList = findDeniedPermissions(permissions);
        if (null != needRequestPermissonList
                && needRequestPermissonList.size() > 0) {
            // Request code 10 is the one onRequestPermissionsResult checks.
            ActivityCompat.requestPermissions(this,
                    needRequestPermissonList.toArray(
                            new String[needRequestPermissonList.size()]), 10);
        } else {
            // Nothing is missing, so location starts now rather than in the permission callback.
            if (mlocationClient != null) mlocationClient.startLocation();
        }
    }


    /**
     * 判断是否所有权限都已授予
     *
     * @param grantResults
     * @return
     */
    private boolean verifyPermissions(int[] grantResults) {
        // An empty results array returns true.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        if (requestCode == 10) {
            // Location starts only when every result is a grant; otherwise isNeedCheck stays true
            // and no fix is requested.
            if (verifyPermissions(grantResults)) {
                isNeedCheck = false;
                if (mlocationClient != null) mlocationClient.startLocation();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // MapView keeps its own state in the bundle, which map.onCreate receives again on
        // recreation.
        map.onSaveInstanceState(outState);
    }

    /**
     * 停留时是否可接单
     */
    private void getInitial() {
        HttpUtils.getInstance().initial(Constant.mid, new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(Object object) {
                DispatchOrderVo dispatchOrderVo = (DispatchOrderVo) object;
                // A non-empty goodsId means an order is already waiting: the screen goes back to
                // idle and opens OrderActivity with type "1".
                if (!dispatchOrderVo.getGoodsId().equals("")) {
                    ivOrderBtn.setSelected(false);
                    locationMarker.setVisible(true);
                    locationMarker.showInfoWindow();
                    gifMarker.setVisible(false);
                    flag = false;
                    isFlag = true;
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", dispatchOrderVo.getGoodsId());
                    bundle.putString("type", "1");
                    startActivity(OrderActivity.class, bundle);
                } else if (!flag) {
                    ivOrderBtn.setSelected(true);
                    locationMarker.setVisible(false);
                    gifMarker.setVisible(true);
                    flag = true;
                    timeOutNum = 30;
                    isFlag = false;
                } else {
                    // When already taking orders, a tap stops it; isFlag true stops the loop from
                    // polling.
                    ivOrderBtn.setSelected(false);
                    locationMarker.setVisible(true);
                    locationMarker.showInfoWindow();
                    gifMarker.setVisible(false);
                    flag = false;
                    isFlag = true;
                }
            }
        }, this, false));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pollThread.interrupt();
        //销毁地图
        map.onDestroy();
        //销毁定位客户端
        if (null != mlocationClient) {
            // The client is destroyed and set to null, so no null-checked startLocation call
            // reaches it afterwards.
            mlocationClient.onDestroy();
            mlocationClient = null;
        }

        //销毁定位参数
        if (null != mLocationOption) {
            mLocationOption.clone();
            mLocationOption = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Result code 101 carries the chosen PoiItem under "poiItem"; any other result leaves the
        // map as it is.
        if (resultCode == 101) {
            PoiItem poiItem = data.getParcelableExtra("poiItem");
            tvTitleName.setText(poiItem.getCityName() + poiItem.getAdName());
            // Only the display moves: Constant.longitude and Constant.latitude keep the last
            // device fix, so getOrder still sends that.
            mLocalLatlng = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
            giflLatlng = new LatLng(poiItem.getLatLonPoint().getLatitude() - 0.005, poiItem.getLatLonPoint().getLongitude() - 0.005);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLocalLatlng, 18));
            locationMarker.setPosition(mLocalLatlng);
            gifMarker.setPosition(mLocalLatlng);
            jumpPoint(locationMarker);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getOrder() {
        // Sends the coordinates and region last written by updateLocation, as strings.
        HttpUtils.getInstance().dispatchOrder(Constant.mid, Constant.longitude + "", Constant.latitude + "", Constant.province, Constant.city,
                Constant.district, new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(Object object) {
                DispatchOrderVo orderVo = (DispatchOrderVo) object;
                // Code 1 returns to idle and opens OrderActivity with type "0"; any other code
                // leaves the state as it is, so polling continues.
                if (orderVo.getCode() == 1) {
                    isFlag = true;
                    ivOrderBtn.setSelected(false);
                    locationMarker.setVisible(true);
                    locationMarker.showInfoWindow();
                    gifMarker.setVisible(false);
                    flag = false;
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderVo.getGoodsId());
                    bundle.putString("type", "0");
                    startActivity(OrderActivity.class, bundle);
                }
            }
        }, this, false));
    }


    /**
     * 处理EventBus
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        // Runs on the main thread (ThreadMode.MAIN), so it may touch views; types other than 1, 3
        // and 4 are ignored.
        switch (event.getType()) {
            case 1:
                startActivity(LoginActivity.class);
                finish();
                break;
            // Type 3 sets the same order-taking state as a first tap in getInitial, including the
            // immediate poll.
            case 3:
                ivOrderBtn.setSelected(true);
                locationMarker.setVisible(false);
                gifMarker.setVisible(true);
                flag = true;
                timeOutNum = 30;
                isFlag = false;
                break;
            // Type 4 sets the same idle state as stopping in getInitial.
            case 4:
                ivOrderBtn.setSelected(false);
                locationMarker.setVisible(true);
                locationMarker.showInfoWindow();
                gifMarker.setVisible(false);
                flag = false;
                isFlag = true;
                break;
        }
    }

    @OnClick({R.id.iv_home_user, R.id.layout_main_location, R.id.iv_home_msg, R.id.iv_order_btn,
            R.id.layout_main_set_info, R.id.layout_main_price, R.id.layout_drawer_order,
            R.id.layout_drawer_order_set, R.id.iv_location_main, R.id.layout_main_lift})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_order_btn:
                //调用接单
                getInitial();
                break;
            case R.id.iv_location_main:
                //更新位置信息
                // Before the first fix there is no position to show; the new fix centres the map.
                if (mLocalLatlng != null) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLocalLatlng, 18));
                    locationMarker.setPosition(mLocalLatlng);
                    jumpPoint(locationMarker);
                }
                mlocationClient.startLocation();
                break;
            case R.id.layout_main_set_info:
                //个人设置
                startActivity(MineActivity.class);
                break;
            case R.id.layout_main_price:
                //抢单数
                startActivity(PriceActivity.class);
                break;
            case R.id.layout_drawer_order:
                //历史订单
                startActivity(OrderListActivity.class);
                break;
            case R.id.layout_drawer_order_set:
                //订单设置
                startActivity(SettingActivity.class);
                break;
            case R.id.layout_main_location:
                Bundle bundle = new Bundle();
                bundle.putString("city", loactionCity);
                // The picker is started with request code 100; its reply is handled in
                // onActivityResult, which checks only the result code.
                startActivityForResult(ManualLocationActivity.class, bundle, 100);
                overridePendingTransition(R.anim.pop_enter_anim, R.anim.pop_exit_anim);
                break;
            case R.id.iv_home_user:
                // The user icon opens the left drawer that initUserInfo fills.
                drawerLayout.openDrawer(Gravity.LEFT);
                break;
        }
    }

    // 接单状态下每30秒请求一次派单
    private class MyThread implements Runnable {
        @Override
        public void run() {
            // Trace: timeOutNum 30 triggers getOrder, then each one-second sleep lowers it 29, 28,
            // ... down to 0, where it is reset to 30, so a request is sent once about every 30
            // seconds while isFlag is false.
            while (!Thread.currentThread().isInterrupted()) {
                if (!isFlag) {
                    if (timeOutNum == 30) {
                        getOrder();
                    }
                    try {
                        Thread.sleep(1000);
                        timeOutNum--;
                        // Resetting at 0, before the next pass, is what makes the next pass send a
                        // request.
                        if (timeOutNum == 0){
                            timeOutNum = 30;
                        }
                    } catch (InterruptedException e) {
                        // The screen is gone: sleep cleared the flag, so it is set again to end
                        // the loop.
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }
    }
}
