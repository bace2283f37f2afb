/*
 * Read-only screen showing the driver's four registration photos: ID card front, driver card,
 * driver license and car-plate photo. One request keyed by member id returns all four image
 * addresses, and each goes to its own image view. The back icon is wired by hand here, since this
 * class declares no click bindings.
 */
package com.zenrivia.driver.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenrivia.driver.base.BaseActivity;
import com.zenrivia.driver.base.Constant;
import com.zenrivia.driver.driver.R;
import com.zenrivia.driver.model.RegisterVo;
import com.zenrivia.driver.retorfit.BaseObserver;
import com.zenrivia.driver.retorfit.HttpDataListener;
import com.zenrivia.driver.retorfit.HttpUtils;
import com.zenrivia.driver.utils.ImageUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class WorkInfoActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.iv_register_user_card)
    SimpleDraweeView ivRegisterUserCard;
    @BindView(R.id.layout_register_user_card)
    LinearLayout layoutRegisterUserCard;
    @BindView(R.id.iv_register_driver_card)
    SimpleDraweeView ivRegisterDriverCard;
    @BindView(R.id.layout_register_driver_card)
    LinearLayout layoutRegisterDriverCard;
    @BindView(R.id.iv_register_license_card)
    SimpleDraweeView ivRegisterLicenseCard;
    @BindView(R.id.layout_register_license_card)
    LinearLayout layoutRegisterLicenseCard;
    @BindView(R.id.iv_register_car_photo)
    SimpleDraweeView ivRegisterCarPhoto;
    @BindView(R.id.layout_register_car_photo)
    LinearLayout layoutRegisterCarPhoto;
    @BindView(R.id.layout_pager_three)
    LinearLayout layoutPagerThree;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_info);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("从业资料");
        // The photos are requested with Constant.mid alone; unlike the other screens, no session
        // token is sent.
        HttpUtils.getInstance().getDuserPhoto(Constant.mid, new BaseObserver(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                RegisterVo registerVo = (RegisterVo) o;
                // Only a code 1 reply fills the images; any other reply leaves all four views
                // empty.
                if (registerVo.getCode() == 1) {
                    // Every photo goes through ImageUtil.showImage with the arguments 200 and 200
                    // and the address from the matching RegisterVo getter.
                    ImageUtil.showImage(200, 200, ivRegisterUserCard, registerVo.getDuserIdCardFront());
                    ImageUtil.showImage(200, 200, ivRegisterDriverCard, registerVo.getDuserDriverCard());
                    ImageUtil.showImage(200, 200, ivRegisterLicenseCard, registerVo.getDuserDriverLicense());
                    ImageUtil.showImage(200, 200, ivRegisterCarPhoto, registerVo.getDuserCarNoPhoto());
                }
            }
        }, WorkInfoActivity.this, true));
        // ButterKnife.bind here binds only fields, because the class has no @OnClick method, so
        // the back icon needs its own listener to close the screen.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
