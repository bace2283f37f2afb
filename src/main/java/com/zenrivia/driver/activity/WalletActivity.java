/*
 * Wallet screen that shows the driver's withdrawable cash and bound payout account. initViews
 * fires two independent requests, one for the cash amount keyed by phone and one for the payout
 * account keyed by member id. Each request fills its own label when the reply carries code 1.
 * Tapping the account row opens BindAlipayActivity with the account's real name, account and a
 * type flag taken from the stored payInfo.
 */
package com.zenrivia.driver.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrivia.driver.base.BaseActivity;
import com.zenrivia.driver.base.Constant;
import com.zenrivia.driver.driver.R;
import com.zenrivia.driver.model.CashInfo;
import com.zenrivia.driver.model.PayInfo;
import com.zenrivia.driver.retorfit.BaseObserver;
import com.zenrivia.driver.retorfit.HttpDataListener;
import com.zenrivia.driver.retorfit.HttpUtils;
import com.zenrivia.driver.utils.CommonAPI;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 钱包
 */
public class WalletActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.iv_wallet_card)
    SimpleDraweeView ivWalletCard;
    @BindView(R.id.tv_pay_user)
    TextView tvPayUser;
    @BindView(R.id.layout_wallet_info)
    LinearLayout layoutWalletInfo;
    @BindView(R.id.et_wallet_money)
    EditText etWalletMoney;
    @BindView(R.id.tv_canuse_money)
    TextView tvCanuseMoney;
    @BindView(R.id.bt_comfirm_money)
    Button btComfirmMoney;
    @BindView(R.id.tv_pay_change)
    TextView tvPayChange;

    /**
     * Starts as an empty PayInfo, so the account-row click can read its getters even before, or
     * without, a successful response.
     */
    private PayInfo payInfo = new PayInfo();
    /**
     * Passed to BindAlipayActivity as "type". It stays 0 until an account response with code 1
     * sets it to 1.
     */
    private int type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("钱包");
        getUserPay();
        getAvailablecash();
    }

    /**
     * 可用现金额度
     */
    private void getAvailablecash() {
        HttpUtils.getInstance().getCash(Constant.phoneUser, Constant.UTOKEN, new BaseObserver(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                CashInfo cashInfo = (CashInfo) o;
                if (cashInfo.getCode() == 1) {
                    // The numeric cash amount is turned into a string, formatted by
                    // CommonAPI.strFormat and suffixed with "元". A code other than 1 leaves the
                    // label as laid out.
                    tvCanuseMoney.setText(CommonAPI.strFormat(cashInfo.getDbcp().getCashMoney() + "") + "元");
                }

            }
        }, WalletActivity.this, true));
    }

    /**
     * 获取司机支付宝等信息
     */
    private void getUserPay() {
        HttpUtils.getInstance().getPayinfo(Constant.mid, Constant.UTOKEN, new BaseObserver(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                // This local shadows the field; the field is replaced only when the reply's code
                // is 1, so a failed reply keeps the earlier or empty PayInfo.
                PayInfo payInfo = (PayInfo) o;
                if (payInfo.getCode() == 1) {
                    WalletActivity.this.payInfo = payInfo;
                    if (WalletActivity.this.payInfo.getPayee_account() != null) {
                        tvPayUser.setText(payInfo.getPayee_account());
                        // With an account on file, the action text offers to change it, and type 1
                        // tells the binding screen that an account already exists.
                        tvPayChange.setText("更改");
                        type = 1;
                    } else {
                        tvPayUser.setText("无");
                        tvPayChange.setText("请绑定");
                        type = 0;
                    }
                }
            }
        }, WalletActivity.this, false));
    }

    @OnClick({R.id.iv_back, R.id.layout_wallet_info, R.id.bt_comfirm_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_wallet_info:
                Bundle bundle = new Bundle();
                // The binding screen receives whatever payInfo holds at click time; these values
                // are null when no successful reply has arrived.
                bundle.putString("real_name", payInfo.getPayee_real_name());
                bundle.putString("user_account", payInfo.getPayee_account());
                bundle.putInt("type", type);
                startActivity(BindAlipayActivity.class, bundle);
                break;
            case R.id.bt_comfirm_money:
                break;
        }
    }

}
