/*
 * Shows one delivery order and lets the driver act on it in one of two modes chosen by the "type"
 * extra. In mode "0" (the default) the driver has 15 seconds to accept. Otherwise a reject is sent
 * automatically and the server may send the next order into the same screen. In any other mode the
 * buttons open navigation or cancel the order. Order details come from getOrderDetail, and
 * initData fills the views plus the coordinates and phone number used later. Accept and reject
 * both go through taskOrder, and its response decides whether to load another order, finish or
 * open AmapDriveRouteActivity.
 */
package com.zenrivia.driver.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.zenrivia.driver.base.BaseActivity;
import com.zenrivia.driver.base.Constant;
import com.zenrivia.driver.driver.R;
import com.zenrivia.driver.evenbus.LoginEvent;
import com.zenrivia.driver.model.DispatchOrderVo;
import com.zenrivia.driver.model.OrderDetailVo;
import com.zenrivia.driver.retorfit.BaseObserver;
import com.zenrivia.driver.retorfit.BaseResponse;
import com.zenrivia.driver.retorfit.HttpDataListener;
import com.zenrivia.driver.retorfit.HttpUtils;
import com.zenrivia.driver.utils.CommonAPI;
import com.zenrivia.driver.utils.ToastUtils;
import com.zenrivia.driver.weight.HintDialog;

import org.greenrobot.eventbus.EventBus;

public class OrderActivity extends BaseActivity {


    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_order_consigner_name)
    TextView tvOrderConsignerName;
    @BindView(R.id.tv_order_consigner_phone)
    TextView tvOrderConsignerPhone;
    @BindView(R.id.tv_order_start_address1)
    TextView tvOrderStartAddress1;
    @BindView(R.id.tv_order_start_address2)
    TextView tvOrderStartAddress2;
    @BindView(R.id.tv_order_distance)
    TextView tvOrderDistance;
    @BindView(R.id.tv_order_end_address1)
    TextView tvOrderEndAddress1;
    @BindView(R.id.tv_order_end_address2)
    TextView tvOrderEndAddress2;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_order_volume)
    TextView tvOrderVolume;
    @BindView(R.id.tv_order_weight)
    TextView tvOrderWeight;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_remarks)
    TextView tvOrderRemarks;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.btn_order_reject)
    Button btnOrderReject;
    @BindView(R.id.btn_order)
    Button btnOrder;
    @BindView(R.id.tv_order_goods_type)
    TextView tvOrderGoodsType;
    /**
     * orderId comes from the intent and is replaced when a reject returns a new order. phone is
     * set by initData and is null until the detail has loaded.
     */
    private String orderId, phone;
    /**
     * latitude/longitude come from the order's location and mLatitude/mLongitude from its
     * elocation. All four are forwarded unchanged as strings to the route screen.
     */
    private String latitude;
    private String longitude;
    private String mLatitude;
    private String mLongitude;
    private int num = 15;
    private static boolean isFlag = true;
    /**
     * Stays "0" when the intent has no "type" extra, so listening mode is the default.
     */
    private String type = "0";

    private String hintStr = "订单在五分钟内可免责取消，为避免给客户带来不便，取消接单请提前告知对方哦，是否取消？";
    private HintDialog hintDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void initViews() {
        Intent intent = getIntent();
        if (intent.hasExtra("orderId")) {
            orderId = intent.getStringExtra("orderId");
        }
        if (intent.hasExtra("type")) {
            type = intent.getStringExtra("type");
        }
        if (type.equals("0")) {
            tvTitleName.setText("实时听单");
            btnOrder.setText("接单");
            btnOrderReject.setText("拒单");
        } else {
            tvTitleName.setText("订单详情");
            btnOrder.setText("进入导航");
            btnOrderReject.setText("取消订单");
        }
        // The detail request is asynchronous. The countdown starts only from its callback, after
        // the views are filled.
        getOrderDetail(orderId);

        HintDialog.Builder builder = new HintDialog.Builder(this, hintStr);
        hintDialog = builder.create();
        builder.setMyListener(new HintDialog.ClickListener() {
            @Override
            public void click1() {
                if (type.equals("0")) {
                    // Stopped like an accept, so its end sends no second reject; the next order
                    // starts it afresh.
                    mTimeCount.cancel();
                    taskOrder("0");
                } else {
                    orderCancle();
                }
                hintDialog.dismiss();
            }

            @Override
            public void click2() {
                hintDialog.dismiss();
            }
        });
        builder.setBtnText("确定", "取消");
        ivBack.setVisibility(View.GONE);
    }

    private void orderCancle() {
        HttpUtils.getInstance().orderCancle(Constant.mid,orderId,new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                BaseResponse orderVo = (BaseResponse) o;
                // Only code 1 closes the screen. Any other code leaves the order open with no
                // message.
                if (orderVo.getCode() == 1) {
                    ToastUtils.showMessage(OrderActivity.this, "取消订单成功", Toast.LENGTH_SHORT);
                    finish();
                }
            }
        }, this, true));
    }

    private void getOrderDetail(String goodId) {
        HttpUtils.getInstance().getOrderDetail(Constant.mid, goodId, new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                OrderDetailVo orderVo = (OrderDetailVo) o;
                // A code other than 1 closes the screen. This also covers a new order id that
                // arrives after a reject but cannot be loaded.
                if (orderVo.getCode() == 1) {
                    initData(orderVo.getOrderJson());
                    if (type.equals("0")) {
                        // CountDownTimer.start restarts from the full 15 seconds. Each newly
                        // dispatched order gets a fresh window.
                        mTimeCount.start();
                    }
                } else { 
                    finish();
                }
            }
        }, this, true));
    }

    private void initData(OrderDetailVo.Info orderVo) {
        phone = orderVo.getConsigner().getPhone();
        tvOrderConsignerName.setText(orderVo.getConsigner().getName());
        tvOrderConsignerPhone.setText(orderVo.getConsigner().getPhone());
        tvOrderStartAddress1.setText(orderVo.getConsigner().getDistrict());
        tvOrderStartAddress2.setText(orderVo.getConsigner().getAddress());

        mLatitude = orderVo.getElocation().getLatitude();
        mLongitude = orderVo.getElocation().getLongitude();
        latitude = orderVo.getLocation().getLatitude();
        longitude = orderVo.getLocation().getLongitude();

        // Double.valueOf throws NumberFormatException if the server sends a coordinate that is not
        // numeric.
        LatLng latLng1 = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
        LatLng latLng2 = new LatLng(Constant.latitude, Constant.longitude);
        // calculateLineDistance gives straight-line metres, and dividing by 1000 gives km. For
        // example, 2350 m becomes 2.35 before CommonAPI.strFloatFormat formats it.
        float ff = AMapUtils.calculateLineDistance(latLng1, latLng2) / 1000;
        tvOrderDistance.setText(CommonAPI.strFloatFormat(ff) + "km");
        tvOrderEndAddress1.setText(orderVo.getReceiver().getDistrict());
        tvOrderEndAddress2.setText(orderVo.getReceiver().getAddress());
        tvOrderGoodsType.setText(orderVo.getGoodMessage().getGoodsType());
        tvOrderName.setText(orderVo.getGoodMessage().getGoodsName());
        tvOrderVolume.setText(orderVo.getGoodMessage().getGoodsVolume());
        tvOrderWeight.setText(orderVo.getGoodMessage().getGoodsWeight() + "kg");
        tvOrderNum.setText(orderVo.getGoodMessage().getGoodsNum());
        tvOrderRemarks.setText(orderVo.getService());
        tvOrderPrice.setText(orderVo.getAmount() + "元");
    }

    @OnClick({R.id.btn_order_reject, R.id.btn_order, R.id.layout_order_phone, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_order_reject:
                hintDialog.show();
                break;
            case R.id.btn_order:
                if (type.equals("0")) {
                    // The timer is cancelled before accepting. Otherwise onFinish could send a
                    // reject while the accept request is still in flight.
                    if (mTimeCount != null) {
                        mTimeCount.cancel();
                    }
                    taskOrder("1");
                } else {
                    // Same five extras as after a successful accept, so the route screen gets the
                    // same input on either path.
                    Bundle bundle = new Bundle();
                    bundle.putString("latitude", latitude);
                    bundle.putString("longitude", longitude);
                    bundle.putString("mLatitude", mLatitude);
                    bundle.putString("mLongitude", mLongitude);
                    bundle.putString("orderId", orderId);
                    startActivity(AmapDriveRouteActivity.class, bundle);
                    finish();

                }
                break;
            case R.id.layout_order_phone:
                // From API 23, CALL_PHONE is a runtime permission. Request code 100 must match the
                // check in onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= 23) {
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 100);
                    } else {
                        callPhone(phone);
                    }
                } else {
                    callPhone(phone);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public void callPhone(String phone) {
        // ACTION_CALL dials straight away instead of opening the dialer.
        Intent intentPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)); //直接拨打电话
        //检查权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(intentPhone);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) { 
        if (requestCode == 100) {
            // Dials only when the first requested permission was granted. A denial or an empty
            // result does nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//同意了授权
                callPhone(phone);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Accept countdown for listening mode. The button shows the remaining whole seconds, and
     * expiry counts as a reject.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the remaining time. For example, 9500 ms left shows "9s".
            btnOrder.setText("接单(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            // When time runs out the order is rejected automatically, through the same path as a
            // manual reject.
            taskOrder("0");
            this.cancel();
        }
    }
    /**
     * Must stay declared above mTimeCount. Field initializers run in order, so placed lower it
     * would still be 0 when the timer is built.
     */
    private int millisInFuture = 15000;
    private TimeCount mTimeCount = new TimeCount(millisInFuture, 1000);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onFinish from sending a reject after the screen is gone.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
    }

    private void taskOrder(String num) {
        HttpUtils.getInstance().orderTake(num, Constant.mid, orderId, new BaseObserver<DispatchOrderVo>(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                DispatchOrderVo baseResponse = (DispatchOrderVo) o;
                // "0" means reject and "1" means accept. This parameter shadows the unrelated int
                // field num.
                if (num.equals("0")) {//拒单
                    if (baseResponse.getCode() == 1) {
                        // A successful reject with a non-empty goodsId loads that next order,
                        // which restarts the countdown. With an empty goodsId the screen stays as
                        // it is.
                        if (!baseResponse.getGoodsId().equals("")) {
                            orderId = baseResponse.getGoodsId();
                            getOrderDetail(orderId);
                            ToastUtils.showMessage(OrderActivity.this, "新的订单已派发！", Toast.LENGTH_SHORT);
                        }
                    } else {
                        // A failed reject posts LoginEvent(3, "") on EventBus and closes the
                        // screen.
                        EventBus.getDefault().post(new LoginEvent(3, ""));
                        finish();
                    }
                } else {//接单
                    // Code 0 on accept means the order is no longer available, so the screen
                    // closes. Any other code opens navigation and posts LoginEvent(4, "").
                    if (baseResponse.getCode() == 0) {
                        ToastUtils.showMessage(OrderActivity.this, "接单被接了！", Toast.LENGTH_SHORT);
                        finish();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("latitude", latitude);
                        bundle.putString("longitude", longitude);
                        bundle.putString("mLatitude", mLatitude);
                        bundle.putString("mLongitude", mLongitude);
                        bundle.putString("orderId", orderId);
                        startActivity(AmapDriveRouteActivity.class, bundle);
                        EventBus.getDefault().post(new LoginEvent(4, ""));
                        finish();
                    }
                }
            }
        }, this, true));
    }

}
