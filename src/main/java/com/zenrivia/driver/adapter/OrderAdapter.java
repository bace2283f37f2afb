/*
 * Shows orders as rows with a time, a start and end address and a fixed status label, and opens
 * the order detail screen when a row is tapped. convert casts each item to OrderListVo.Info, so
 * the data may hold only that type. The Context kept by the constructor starts the detail screen.
 */
package com.zenrivia.driver.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenrivia.driver.activity.OrderDetailActivity;
import com.zenrivia.driver.base.BaseRecyclerAdapter;
import com.zenrivia.driver.base.RecyclerHolder;
import com.zenrivia.driver.driver.R;
import com.zenrivia.driver.model.OrderListVo;

import java.util.Collection;

public class OrderAdapter<T> extends BaseRecyclerAdapter<T> {

    private Context context;
    private String fragmenttype;

    public OrderAdapter(Context context, RecyclerView v, Collection<T> datas, @LayoutRes int itemLayoutId) {
        super(v, datas, itemLayoutId);
        this.context = context;
    }

    @Override
    public void convert(RecyclerHolder holder, T item, int position, boolean isScrolling) {
        // Any other item type fails here with a ClassCastException; final lets the click listener
        // below read the item.
        final OrderListVo.Info info = (OrderListVo.Info) item;
        TextView tvOrderTime = holder.getView(R.id.tv_order_time);
        tvOrderTime.setText(info.getEditTime());
        TextView tvOrderStartAddress = holder.getView(R.id.tv_order_start_address);
        tvOrderStartAddress.setText(info.getStartplace());
        TextView tvOrderEndAddress = holder.getView(R.id.tv_order_end_address);
        tvOrderEndAddress.setText(info.getEndPlace());
        TextView tvOrderType = holder.getView(R.id.tv_order_type);
        // The label is the same for every row, whatever the item holds.
        tvOrderType.setText("已完成");

        View inflate = holder.getView(R.id.layout_order_item);
        // Each bind sets a new listener holding this row's item, replacing the one left from the
        // view's previous item.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                // The detail screen receives the item's goods id under the key orderId.
                intent.putExtra("orderId", info.getGoodsId());
                context.startActivity(intent);
            }

        });
    }

}
