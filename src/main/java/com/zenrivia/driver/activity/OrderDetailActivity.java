/*
 * Shows one order's details to the driver and lets them phone the consigner. The order id arrives
 * as the "orderId" intent extra, and initViews fetches that order through HttpUtils. The callback
 * either fills every bound TextView through initData or closes the screen. initData also stores
 * the consigner's phone in a field, which the phone row's click handler reads later. On API 23 and
 * above that click first asks for CALL_PHONE at runtime, and the answer comes back to
 * onRequestPermissionsResult under request code 100.
 */
package com.zenrivia.driver.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.zenrivia.driver.base.BaseActivity;
import com.zenrivia.driver.base.Constant;
import com.zenrivia.driver.driver.R;
import com.zenrivia.driver.model.OrderDetailVo;
import com.zenrivia.driver.retorfit.BaseObserver;
import com.zenrivia.driver.retorfit.HttpDataListener;
import com.zenrivia.driver.retorfit.HttpUtils;
import com.zenrivia.driver.utils.CommonAPI;

/**
 * function:订单详情
 */
public class OrderDetailActivity extends BaseActivity {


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
    @BindView(R.id.tv_order_consigner_name)
    TextView tvOrderConsignerName;
    @BindView(R.id.tv_order_consigner_phone)
    TextView tvOrderConsignerPhone;
    @BindView(R.id.tv_order_goods_type)
    TextView tvOrderGoodsType;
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
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.top)
    RelativeLayout top;
    @BindView(R.id.layout_order_phone)
    LinearLayout layoutOrderPhone;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    /**
     * Set only by initData, so a tap on the phone row before the order has loaded passes null and
     * the built URI becomes "tel:null".
     */
    private String phone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Binding must run before initView so that the @BindView fields used by initViews are no
        // longer null.
        ButterKnife.bind(this);
        initView();
    }


    @Override
    protected void initViews() {
        tvTitleName.setText("订单详情");
        // A missing extra yields null, which is passed on unchanged as the order id.
        getOrderDetail(getIntent().getStringExtra("orderId"));
    }

    private void getOrderDetail(String goodId) {
        // Constant.mid is sent along with the order id, and the listener receives the parsed
        // response object, which it casts to OrderDetailVo.
        HttpUtils.getInstance().getOrderDetail(Constant.mid, goodId, new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                OrderDetailVo orderVo = (OrderDetailVo) o;
                // Only a code of 1 counts as success; any other code closes the screen instead of
                // leaving the fields empty.
                if (orderVo.getCode() == 1) {
                    initData(orderVo.getOrderJson());
                } else {
                    finish();
                }
            }
        }, this, true));
    }

    /**
     * Copies the consigner, receiver, goods and location data into the views; a null nested object
     * in the response would throw here before later fields are set.
     */
    private void initData(OrderDetailVo.Info info) {
        phone = info.getConsigner().getPhone();
        tvOrderConsignerName.setText(info.getConsigner().getName());
        tvOrderConsignerPhone.setText(info.getConsigner().getPhone());
        tvOrderStartAddress1.setText(info.getConsigner().getDistrict());
        tvOrderStartAddress2.setText(info.getConsigner().getAddress());
        mLatitude = info.getElocation().getLatitude();
        mLongitude = info.getElocation().getLongitude();
        latitude = info.getLocation().getLatitude();
        longitude = info.getLocation().getLongitude();
        // The coordinates arrive as strings: Double.valueOf throws NumberFormatException for
        // non-numeric text and NullPointerException for a null string.
        LatLng latLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
        // calculateLineDistance returns metres between the order's location and
        // Constant.latitude/longitude; dividing by 1000 turns, for example, 2500 m into 2.5 before
        // formatting and the "km" suffix.
        float distance = AMapUtils.calculateLineDistance(latLng, new LatLng(Constant.latitude, Constant.longitude)) / 1000;
        tvOrderDistance.setText(CommonAPI.strFloatFormat(distance) + "km");
        tvOrderEndAddress1.setText(info.getReceiver().getDistrict());
        tvOrderEndAddress2.setText(info.getReceiver().getAddress());
        tvOrderGoodsType.setText(info.getGoodMessage().getGoodsType());
        tvOrderName.setText(info.getGoodMessage().getGoodsName());
        tvOrderVolume.setText(info.getGoodMessage().getGoodsVolume());
        // Only weight and price get unit suffixes appended; the other goods fields are shown
        // exactly as received.
        tvOrderWeight.setText(info.getGoodMessage().getGoodsWeight() + "kg");
        tvOrderNum.setText(info.getGoodMessage().getGoodsNum());
        tvOrderRemarks.setText(info.getService());
        tvOrderPrice.setText(info.getAmount()+"元");
    }

    /**
     * Coordinate strings from the response, written by initData.
     */
    private String latitude;
    private String longitude;
    private String mLatitude;
    private String mLongitude;

    @OnClick({R.id.iv_back, R.id.layout_order_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_order_phone:
                // Below API 23 the permission is granted at install time, so the call goes
                // straight through.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(OrderDetailActivity.this, Manifest.permission.CALL_PHONE);
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                        // Request code 100 must match the case in onRequestPermissionsResult,
                        // which places the call once the user grants it; returning here leaves the
                        // call to that callback.
                        ActivityCompat.requestPermissions(OrderDetailActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 100);
                        return;
                    } else {
                        callPhone(phone);
                    }
                } else {
                    callPhone(phone);
                }
                break;
        }
    }

    public void callPhone(String phone) {
        Intent intent_phone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        // ACTION_CALL needs CALL_PHONE, so the permission is checked again here; without it the
        // method returns silently and starts nothing.
        if (ActivityCompat.checkSelfPermission(OrderDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent_phone);
    }

    /**
     * 回调监听
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 100:
                // An empty grantResults array means the request was interrupted, so both the
                // length and the first result are checked before dialling.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone(phone);
                }
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
