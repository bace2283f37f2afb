/*
 * Shows the account-and-security menu, whose only actions are closing the screen and opening
 * ResetPwdActivity.
 */
package com.zenrivia.driver.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrivia.driver.base.BaseActivity;
import com.zenrivia.driver.driver.R;

/**
 * 账户与安全
 */
public class SecurityActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.layout_reset_password)
    LinearLayout layoutResetPassword;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);
        // Binding follows setContentView so the ids are found in the inflated layout.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("账户与安全");
    }

    /**
     * Back closes this screen. The reset-password row starts ResetPwdActivity on top of it with no
     * extras, so backing out of that screen returns here.
     */
    @OnClick({R.id.iv_back, R.id.layout_reset_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_reset_password:
                startActivity(ResetPwdActivity.class);
                break;
        }
    }
}
