/*
 * Shows the driver's wallet balance. initViews requests the balance for Constant.mid and
 * Constant.phoneUser, and on a response code of 1 writes the cash amount into tvPrice. The button
 * opens WalletActivity through the base class's startActivity overload that takes a class, and the
 * back icon closes the screen.
 */
package com.zenrivia.driver.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenrivia.driver.base.BaseActivity;
import com.zenrivia.driver.base.Constant;
import com.zenrivia.driver.driver.R;
import com.zenrivia.driver.model.BalanceVo;
import com.zenrivia.driver.retorfit.BaseObserver;
import com.zenrivia.driver.retorfit.HttpDataListener;
import com.zenrivia.driver.retorfit.HttpUtils;
import com.chanven.commonpulltorefresh.PtrClassicFrameLayout;

public class PriceActivity extends BaseActivity {

    private int mPage;
    private TextView priceTv;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.pr_goodslist)
    RecyclerView prGoodslist;
    @BindView(R.id.recycler_view_frame)
    PtrClassicFrameLayout refreshLayout;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.btn_price)
    Button btnPrice;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price);
        ButterKnife.bind(this);
        initView();
    }


    @Override
    protected void initViews() {
        tvTitleName.setText("钱包");
        btnPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(WalletActivity.class);
            }
        });
        // The RecyclerView needs a layout manager before it can lay out any adapter it is given.
        prGoodslist.setLayoutManager(new LinearLayoutManager(this));
        // The balance is fetched only once, while the screen is created, so coming back from
        // WalletActivity does not request it again.
        HttpUtils.getInstance().getBalance(Constant.mid, Constant.phoneUser, new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                BalanceVo vo = (BalanceVo) o;
                // On any code other than 1 the callback does nothing, and tvPrice keeps the text
                // from the layout.
                if (vo.getCode() == 1) {
                    // The cash amount is shown as received, with no unit appended, unlike the
                    // prices on the order screens.
                    tvPrice.setText(vo.getDuserbcp().getCashMoney());
                }
            }
        }, this, true));
        btnPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(WalletActivity.class);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /***
     * 下拉刷新完成
     */
    private void refreshComplete() {
        // The layout is null-checked, then its refresh is stopped and load-more is allowed again
        // with true.
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
            refreshLayout.loadMoreComplete(true);


        }
    }


}
