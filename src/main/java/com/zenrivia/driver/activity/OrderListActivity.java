/*
 * Lists the driver's orders with three parts: a card for the first order in progress, a
 * pull-to-refresh list of finished orders, and two tabs that switch a counter between daily and
 * monthly totals. Pulling down, or the automatic refresh started in initViews, resets mPage and
 * calls init, which reloads page 1 and replaces the list. Scrolling to the end calls getOrderList,
 * which appends the next page and advances mPage. numOne and numTwo hold the counts from the last
 * refresh, and change copies one of them into tvOrderNum.
 */
package com.zenrivia.driver.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrivia.driver.adapter.OrderAdapter;
import com.zenrivia.driver.base.BaseActivity;
import com.zenrivia.driver.base.Constant;
import com.zenrivia.driver.driver.R;
import com.zenrivia.driver.model.OrderListVo;
import com.zenrivia.driver.retorfit.BaseObserver;
import com.zenrivia.driver.retorfit.HttpDataListener;
import com.zenrivia.driver.retorfit.HttpUtils;
import com.zenrivia.driver.weight.SpaceItemDecoration;
import com.chanven.commonpulltorefresh.PtrClassicFrameLayout;
import com.chanven.commonpulltorefresh.PtrDefaultHandler;
import com.chanven.commonpulltorefresh.PtrFrameLayout;
import com.chanven.commonpulltorefresh.recyclerview.RecyclerAdapterWithHF;

public class OrderListActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_start_address)
    TextView tvOrderStartAddress;
    @BindView(R.id.tv_order_end_address)
    TextView tvOrderEndAddress;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.layout_order_running)
    LinearLayout layoutOrderRunning;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.layout_order_one)
    LinearLayout layoutOrderOne;
    @BindView(R.id.layout_order_two)
    LinearLayout layoutOrderTwo;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.tv_order_tab_one)
    TextView tvOrderTabOne;
    @BindView(R.id.tv_order_tab_two)
    TextView tvOrderTabTwo;
    /**
     * Declared as a raw type; initViews builds it with element type OrderListVo.Info and no
     * initial data.
     */
    private OrderAdapter mOrderAdapter;
    @BindView(R.id.pr_goodslist)
    RecyclerView prGoodslist;
    @BindView(R.id.recycler_view_frame)
    PtrClassicFrameLayout refreshLayout;
    /**
     * Next page for load-more: each refresh sets it to 2, and it rises by one for every non-empty
     * page.
     */
    private int mPage = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);
        initView();
    }


    @Override
    protected void initViews() {
        tvTitleName.setText("我的订单");
        prGoodslist.setLayoutManager(new LinearLayoutManager(this));
        mOrderAdapter = new OrderAdapter<OrderListVo.Info>(this, prGoodslist, null, R.layout.item_order_layout);
        // The RecyclerView receives this header/footer wrapper from the pull-to-refresh library,
        // while data changes still go through mOrderAdapter.
        RecyclerAdapterWithHF mAdapter = new RecyclerAdapterWithHF(mOrderAdapter);
        prGoodslist.addItemDecoration(new SpaceItemDecoration(2));
        prGoodslist.setAdapter(mAdapter);
        // Posted with a 150 ms delay so the refresh starts after initViews returns; autoRefresh
        // then calls onRefreshBegin, which performs the first load.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh(true);
            }
        }, 150);
        refreshLayout.setLoadMoreEnable(true);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // init reloads page 1, so load-more continues from page 2 after each pull.
                mPage = 2;
                init();
            }
        });
        refreshLayout.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void loadMore() {
                getOrderList(mPage);
            }
        });
        // Selects the daily tab at start-up, while numOne is still 0 because no response has
        // arrived yet.
        change(0);
    }

    /***
     * 下拉刷新完成
     */
    private void refreshComplete() {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
            // loadMoreComplete(true) lets the layout offer further pages; getOrderList overrides
            // this with false after an empty page.
            refreshLayout.loadMoreComplete(true);


        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void init() {
        // Always requests page 1, whatever mPage holds.
        HttpUtils.getInstance().getAllOrder(Constant.mid, 1, new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                OrderListVo orderListVo = (OrderListVo) o;
                if (orderListVo.getCode() == 1) {
                    // Only the first in-progress order is shown and any others are ignored; when
                    // the list is empty the card is hidden.
                    if (orderListVo.getInOrder().size() > 0) {
                        layoutOrderRunning.setVisibility(View.VISIBLE);
                        OrderListVo.Info info = orderListVo.getInOrder().get(0);
                        tvOrderTime.setText(info.getEditTime());
                        tvOrderStartAddress.setText(info.getStartplace());
                        tvOrderEndAddress.setText(info.getEndPlace());
                        tvOrderType.setText("进行中");
                    } else {
                        layoutOrderRunning.setVisibility(View.GONE);
                    }
                    if (orderListVo.getFinishOrder().size() > 0) {
                        // setData replaces the list contents, unlike setAddData in getOrderList;
                        // with no finished orders the whole refresh layout is hidden rather than
                        // emptied.
                        mOrderAdapter.setData(orderListVo.getFinishOrder());
                        mOrderAdapter.notifyDataSetChanged();
                        refreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setVisibility(View.GONE);
                    }
                    // The counts are stored, then the selected tab's count is shown.
                    numOne = orderListVo.getDayCount();
                    numTwo = orderListVo.getMonthCount();
                    change(tvOrderTabOne.isSelected() ? 0 : 1);
                }
                // Runs for any response code, so the refresh indicator stops even when the server
                // reports failure.
                refreshComplete();
            }
        }, this, true));
    }


    private void getOrderList(int page) {
        HttpUtils.getInstance().getAllOrder(Constant.mid, page, new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(Object o) {

                OrderListVo orderListVo = (OrderListVo) o;
                if (orderListVo.getCode() == 1) {
                    if (orderListVo.getFinishOrder().size() > 0) {
                        // mPage advances only on a non-empty page: with mPage at 2, page 2 is
                        // requested, and a page with items moves it to 3, while an empty page
                        // leaves it at 2.
                        mPage++;
                        mOrderAdapter.setAddData(orderListVo.getFinishOrder());
                        mOrderAdapter.notifyDataSetChanged();
                        refreshComplete();
                        // A page with items may be followed by more, so load-more stays on; only
                        // an empty page below turns it off.
                        refreshLayout.loadMoreComplete(true);
                    } else {
                        refreshComplete();
                        refreshLayout.loadMoreComplete(false);
                    }
                } else {
                    // A failed page ends the load-more, which may ask for the same page again.
                    refreshComplete();
                }
            }
        }, this, false));
    }

    @OnClick({R.id.iv_back, R.id.layout_order_one, R.id.layout_order_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_order_one:
                change(0);
                break;
            case R.id.layout_order_two:
                change(1);
                break;
        }
    }

    private int numOne;
    private int numTwo;

    /**
     * Any value other than 0 selects the monthly tab; the text tabs and their container layouts
     * have their selected state flipped together.
     */
    private void change(int num) {
        if (num == 0) {
            tvOrderTitle.setText("今日接单数：");
            // Concatenating with "" turns the int into text, because setText(int) would treat the
            // number as a resource id.
            tvOrderNum.setText("" + numOne);
            tvOrderTabOne.setSelected(true);
            tvOrderTabTwo.setSelected(false);
            layoutOrderOne.setSelected(true);
            layoutOrderTwo.setSelected(false);
        } else {
            tvOrderTitle.setText("月单数：");
            tvOrderNum.setText("" + numTwo);
            tvOrderTabOne.setSelected(false);
            tvOrderTabTwo.setSelected(true);
            layoutOrderOne.setSelected(false);
            layoutOrderTwo.setSelected(true);
        }
    }
}
