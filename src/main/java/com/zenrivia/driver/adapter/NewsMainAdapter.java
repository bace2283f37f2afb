/*
 * Shows news rows through BaseRecyclerAdapter, which calls convert once per data row; convert
 * takes an image view and three text views from the row's holder by their ids.
 */
package com.zenrivia.driver.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenrivia.driver.base.BaseRecyclerAdapter;
import com.zenrivia.driver.base.RecyclerHolder;
import com.zenrivia.driver.driver.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Collection;

public class NewsMainAdapter<T> extends BaseRecyclerAdapter<T> {

    /**
     * The layout ids are indexed by view type in the base class, and data rows have type 0, so the
     * first id shapes them.
     */
    public NewsMainAdapter(RecyclerView v, Collection<T> datas, @LayoutRes int... itemLayoutId) {
        super(v, datas, itemLayoutId);
    }

    @Override
    public void convert(RecyclerHolder holder, T item, int position, boolean isScrolling) {
        SimpleDraweeView simpleView = holder.getView(R.id.simple_view);
        TextView tvNewsTitle = holder.getView(R.id.tv_news_title);
        TextView tvNewsContext = holder.getView(R.id.tv_news_context);
        TextView tvNewsTime = holder.getView(R.id.tv_news_time);
    }
}
