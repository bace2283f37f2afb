/*
 * Lets the user enter an Alipay account and a real name, then either bind them or change an
 * existing binding, depending on the "type" extra. initViews reads that extra into bindTpye and
 * prefills the form in change mode. The button handler checks both fields, then sends bindPay or
 * changeBind with Constant.mid and Constant.UTOKEN. When the server answers with code 1, it opens
 * the wallet screen and closes this one.
 */
package com.zenrivia.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrivia.driver.base.BaseActivity;
import com.zenrivia.driver.base.Constant;
import com.zenrivia.driver.driver.R;
import com.zenrivia.driver.retorfit.BaseObserver;
import com.zenrivia.driver.retorfit.BaseResponse;
import com.zenrivia.driver.retorfit.HttpDataListener;
import com.zenrivia.driver.retorfit.HttpUtils;
import com.zenrivia.driver.utils.CommonAPI;
import com.zenrivia.driver.utils.ToastUtils;

public class BindAlipayActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.et_bind_payname)
    EditText etBindPayname;
    @BindView(R.id.et_bind_realname)
    EditText etBindRealname;
    @BindView(R.id.btn_bind_alipay)
    Button btnBindAlipay;
   
    /**
     * 0 为绑定  1 为 修改
     */
    private int bindTpye;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindalipay);
        // Views are bound here first, so the setup that follows can use the annotated fields.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // A missing extra defaults to 0, so the screen opens in bind mode unless the caller passes
        // 1.
        bindTpye = intent.getIntExtra("type",0);

        if (intent.getIntExtra("type", 0) == 1){
            tvTitleName.setText("修改账户");
            // In change mode the current account and name come from the "user_account" and
            // "real_name" extras; a missing extra leaves its field empty.
            etBindPayname.setText(intent.getStringExtra("user_account"));
            etBindRealname.setText(intent.getStringExtra("real_name"));
            btnBindAlipay.setText("修改");
        }else {
            tvTitleName.setText("绑定账户");
            btnBindAlipay.setText("绑定");
        }

    }


    @OnClick({R.id.iv_back, R.id.btn_bind_alipay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_bind_alipay:
                String realname = etBindRealname.getText().toString();
                String useraccount = etBindPayname.getText().toString();


                // The account is checked before the name, so when both are empty only the account
                // message appears. The text goes to CommonAPI.isEmpty exactly as typed.
                if (CommonAPI.isEmpty(useraccount)){
                    ToastUtils.showMessage(this,"支付宝账户不能为空",Toast.LENGTH_SHORT);
                } else if (CommonAPI.isEmpty(realname)) {
                    ToastUtils.showMessage(this, "姓名不能为空", Toast.LENGTH_SHORT);
                } else {
                    // A bindTpye other than 0 or 1 sends no request.
                    if (bindTpye == 0) {
                        bindAlipay(realname, useraccount);
                    } else if (bindTpye == 1) {
                        changeAlipay(realname, useraccount);
                    }
                }

                break;
        }
    }

    /**
     * Sends the edited account and name for the current user. The response is cast to BaseResponse
     * and only code 1 counts as success; any other code shows a failure toast and leaves the form
     * open so the user can try again.
     */
    private void changeAlipay(String realname,String useraccount) {
        HttpUtils.getInstance().changeBind(Constant.mid,useraccount,realname,Constant.UTOKEN,new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                BaseResponse br = (BaseResponse) o;
                if (br.getCode() == 1){
                    ToastUtils.showMessage(BindAlipayActivity.this, "修改成功", Toast.LENGTH_SHORT);
                    startActivity(WalletActivity.class);
                    finish();
                }else {
                    ToastUtils.showMessage(BindAlipayActivity.this, "修改失败", Toast.LENGTH_SHORT);
                }
            }
        },this,true));

    }

    /**
     * Follows the same flow as changeAlipay but calls bindPay; it is used in bind mode, when
     * bindTpye is 0.
     */
    private void bindAlipay(String realname,String useraccount) {

        HttpUtils.getInstance().bindPay(Constant.mid,useraccount,realname,Constant.UTOKEN,new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                BaseResponse br = (BaseResponse) o;
                if (br.getCode() == 1){
                    ToastUtils.showMessage(BindAlipayActivity.this, "绑定成功", Toast.LENGTH_SHORT);
                    startActivity(WalletActivity.class);
                    finish();
                }else {
                    ToastUtils.showMessage(BindAlipayActivity.this, "绑定失败", Toast.LENGTH_SHORT);
                }
            }
        },this,true));

    }
}
