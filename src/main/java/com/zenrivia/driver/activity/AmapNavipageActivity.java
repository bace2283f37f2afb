/*
 * Navigation screen of an order: the AMapNaviView shows the route from the pickup to the delivery
 * point (the same extras as AmapDriveRouteActivity). Sliding slideToUnlock to the end confirms the
 * delivery with orderFinish; code 1 closes the screen, anything else sends the slider back.
 * Its views are bound by the hand-written AmapNavipageActivity_ViewBinding.
 */
package com.zenrivia.driver.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.view.RouteOverLay;
import com.zenrivia.driver.base.BaseActivity;
import com.zenrivia.driver.base.Constant;
import com.zenrivia.driver.driver.R;
import com.zenrivia.driver.retorfit.BaseObserver;
import com.zenrivia.driver.retorfit.BaseResponse;
import com.zenrivia.driver.retorfit.HttpDataListener;
import com.zenrivia.driver.retorfit.HttpUtils;
import com.zenrivia.driver.utils.ToastUtils;
import com.zenrivia.driver.view.SlideRightViewDragHelper;

/**
 * 导航
 */
public class AmapNavipageActivity extends BaseActivity implements AMapNaviListener {
    /**
     * Like a MapView, it is passed every lifecycle call of this screen below.
     */
    @BindView(R.id.navi_view)
    AMapNaviView mAMapNaviView;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.top)
    RelativeLayout top;
    /**
     * Its release starts orderFinish. reset() brings it back after a failed confirmation.
     */
    @BindView(R.id.slide_to_unlock)
    SlideRightViewDragHelper slideToUnlock;

    /**
     * The same singleton engine as the route screen. The listener is added in initViews and
     * removed in onDestroy.
     */
    private AMapNavi mAMapNavi;
    /**
     * Read from the "orderId" extra; null when that extra is absent.
     */
    private String orderId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amap_navipage);
        ButterKnife.bind(this);
        // Called before the view is used, with the saved state so the view can restore itself.
        mAMapNaviView.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("导航");
        orderId = getIntent().getStringExtra("orderId");
        // The binding binds no clicks, so the listeners are set here.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        slideToUnlock.setOnReleasedListener(new SlideRightViewDragHelper.OnReleasedListener() {
            @Override
            public void onReleased() {
                orderFinish();
            }
        });
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        mAMapNavi.addAMapNaviListener(this);
        // Reuses the route screen's planning, so both screens plan from the same extras. The
        // result arrives in onCalculateRouteSuccess below.
        AmapDriveRouteActivity.calculateRoute(mAMapNavi, getIntent());
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
        // Draws the planned path on the navigation view's own map and frames it; no guidance is
        // started here.
        RouteOverLay routeOverLay = new RouteOverLay(mAMapNaviView.getMap(), mAMapNavi.getNaviPath(), this);
        routeOverLay.addToMap();
        routeOverLay.zoomToSpan();
    }

    /**
     * 确认送达: sends the driver's last location fix; the slider returns unless the server answers 1.
     */
    private void orderFinish() {
        // Sends the driver id, the order id and the stored position, longitude before latitude.
        // Appending "" turns the two position values into strings.
        HttpUtils.getInstance().orderFinish(Constant.mid, orderId, Constant.longitude + "", Constant.latitude + "",
                new BaseObserver<BaseResponse>(new HttpDataListener() {
                    @Override
                    public void onNext(Object o) {
                        // The raw listener receives Object, so this cast relies on the request
                        // producing a BaseResponse.
                        BaseResponse response = (BaseResponse) o;
                        // Only code 1 counts as delivered and closes the screen. Any other code
                        // keeps the screen open and resets the slider for another try.
                        if (response.getCode() == 1) {
                            ToastUtils.showMessage(AmapNavipageActivity.this, "订单已送达", Toast.LENGTH_SHORT);
                            finish();
                        } else {
                            ToastUtils.showMessage(AmapNavipageActivity.this, "确认送达失败", Toast.LENGTH_SHORT);
                            slideToUnlock.reset();
                        }
                    }
                }, this, true) {
                    @Override
                    public void onError(Throwable e) {
                        // super closes the dialog and shows the network failure toast. The slider
                        // is then reset so the driver can slide again.
                        super.onError(e);
                        slideToUnlock.reset();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAMapNaviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAMapNaviView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mAMapNaviView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed before the view is destroyed, so the singleton engine keeps no
        // reference to this screen.
        mAMapNavi.removeAMapNaviListener(this);
        mAMapNaviView.onDestroy();
    }
}
