/*
 * Adapts a list of items to a RecyclerView, with an optional header at the top, a footer at the
 * bottom and an empty view that replaces everything while the list is empty. getItemCount and
 * getItemViewType lay out these special positions, onCreateViewHolder supplies the matching view
 * or inflates a row layout, and onBindViewHolder turns the adapter position into a data index
 * before calling the subclass's convert and fitting a click listener that reports that index. A
 * scroll listener tracks whether the list is moving, passes that to convert and rebinds every row
 * once scrolling stops.
 */
package com.zenrivia.driver.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {


    private Context cxt;
    /**
     * May be the caller's own ArrayList, so outside changes and setAddData writes are shared with
     * it.
     */
    private ArrayList<T> realDatas;

    private OnItemClickListener listener;
    private boolean isScrolling;

    /**
     * Indexed by view type; data rows get type 0 from the base adapter, so their layout is the
     * first id.
     */
    private final int[] mItemLayoutId;

    private final int TYPE_HEADER = 101;
    private final int TYPE_Empty = 102;
    private final int TYPE_Footer = 103;
    private View mheadview;
    private View EmptyView;
    private View FooterView;
    /**
     * A data index, or -1 for none.
     */
    private int selectedpos = -1;
    private boolean isSelected = false;


    private final RecyclerView.LayoutManager layoutManager;

    public BaseRecyclerAdapter(RecyclerView v, Collection<T> datas, @LayoutRes int... itemLayoutId) {

        // An ArrayList is kept as the same object, not copied, so the caller's later changes show
        // up here. Other collections are copied.
        if (datas == null) {
            realDatas = new ArrayList<T>();
        } else if (datas instanceof ArrayList) {
            realDatas = (ArrayList<T>) datas;
        } else {
            realDatas = new ArrayList<T>(datas);
        }

        mItemLayoutId = itemLayoutId;
        this.cxt = v.getContext();
        layoutManager = v.getLayoutManager();

        v.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging and settling both count as scrolling; returning to idle rebinds every
                // row so convert sees false.
                BaseRecyclerAdapter.this.isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                if (!BaseRecyclerAdapter.this.isScrolling)
                    notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerHolder holder;
        if (viewType == TYPE_HEADER) {
            holder = new RecyclerHolder(mheadview);
        } else if (viewType == TYPE_Footer) {
            holder = new RecyclerHolder(FooterView);
        } else if (viewType == TYPE_Empty && realDatas.isEmpty()) {
            holder = new RecyclerHolder(EmptyView);
        } else {
            LayoutInflater inflater = LayoutInflater.from(cxt);
            // Passing the parent with attach false gives the row the parent's layout params while
            // leaving it to the RecyclerView to add the row.
            View root = inflater.inflate(mItemLayoutId[viewType], parent, false);
            holder = new RecyclerHolder(root);
        }
        return holder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int itemViewType = getItemViewType(position);
                    // Header and footer take every column and each data row one, so with 3 columns
                    // a header fills a whole line.
                    return (itemViewType == TYPE_HEADER || itemViewType == TYPE_Footer) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            // In a staggered grid the header and footer span the full width, as in a grid.
            int itemViewType = getItemViewType(holder.getLayoutPosition());
            // Every other row type is set back to a single column, since a recycled holder may
            // carry full span from before.
            p.setFullSpan(itemViewType == TYPE_HEADER || itemViewType == TYPE_Footer);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        // Header, footer and empty view are shown as supplied and get no convert call; && binds
        // before ||, so the empty test also needs the list to be empty.
        if (getItemViewType(position) == TYPE_HEADER || getItemViewType(position) == TYPE_Footer || getItemViewType(position) == TYPE_Empty && realDatas.isEmpty()) {
            return;
        }
        // With a header, adapter position 3 is data index 2.
        int realpos = mheadview == null ? position : (position - 1);
        // Selection state is touched only when isSeleortItem(true) was set; otherwise the row
        // keeps whatever selected state it had.
        if (isSelected) {
            // The selection is a data index, the one the row listener hands the caller.
            if (realpos == selectedpos) {
                holder.itemView.setSelected(true);
            } else {
                holder.itemView.setSelected(false);
            }
        }
        if (realDatas.size() == 0)
            return;

        convert(holder, realDatas.get(realpos), realpos, isScrolling);
        // A fresh listener per bind captures this row's current data index.
        holder.itemView.setOnClickListener(getOnClickListener(realpos));
    }


    public abstract void convert(RecyclerHolder holder, T item, int position, boolean isScrolling);

    @Override
    public int getItemCount() {
        int count = realDatas.size();
        if (mheadview != null)
            count++;
        if (FooterView != null)
            count++;
        // The empty view replaces all rows, header and footer included: 5 items with header and
        // footer give 7, while 0 items with an empty view give 1.
        if (EmptyView != null && realDatas.size() == 0)
            count = 1;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The empty check comes first, so the empty view wins position 0 over the header.
        if (position == 0 && EmptyView != null && realDatas.isEmpty())
            return TYPE_Empty;
        if (position == 0 && mheadview != null)
            return TYPE_HEADER;
        // With a count of 7 the footer sits at position 6.
        if (position == (getItemCount() - 1) && FooterView != null)
            return TYPE_Footer;
        return super.getItemViewType(position);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        listener = l;
    }

    public View.OnClickListener getOnClickListener(final int position) {
        return new View.OnClickListener() {

            @Override
            public void onClick(@Nullable View v) {
                // Listener and item are read at click time, so a listener set after binding still
                // gets clicks and the item comes from the list as it is then.
                if (listener != null && v != null)
                    listener.onItemClick(v, realDatas.get(position), position);
            }

        };
    }

    /**
     * Stores a data index and rebinds every row; the highlight shows only once isSeleortItem(true)
     * is on.
     */
    public void setSeleortItem(int Selectedpos) {
        selectedpos = Selectedpos;
        notifyDataSetChanged();
    }

    /**
     * Triggers no rebind, so the change shows at the next bind.
     */
    public void isSeleortItem(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, Object data, int pos);
    }

    /**
     * Follows the same sharing rules as the constructor and does not notify, so the caller must
     * call notifyDataSetChanged.
     */
    public BaseRecyclerAdapter<T> setData(Collection<T> datas) {
        if (datas == null) {
            realDatas = new ArrayList<T>();
        } else if (datas instanceof ArrayList) {
            realDatas = (ArrayList<T>) datas;
        } else {
            realDatas = new ArrayList<T>(datas);
        }
        return this;
    }

    /**
     * A List is appended to the current data, so [a, b] plus [c] gives [a, b, c] and, if the
     * current list is the caller's own, that list grows too; null empties the data and any other
     * collection replaces it. No notify is sent.
     */
    public BaseRecyclerAdapter<T> setAddData(Collection<T> datas) {
        if (datas == null) {
            realDatas = new ArrayList<T>();
        } else if (datas instanceof List) {
            realDatas.addAll(datas);
        } else {
            realDatas = new ArrayList<T>(datas);
        }
        return this;
    }

    public T getItem(int pos) {
        return realDatas.get(pos);
    }

    public Collection<T> getData() {
        // The live list is returned, so changes made through it change what the adapter shows.
        return realDatas;
    }

    /**
     * Like the header and footer setters it does not notify; set it before the adapter is used or
     * notify afterwards.
     */
    public void setEmptyView(View EmptyView) {
        this.EmptyView = EmptyView;
    }

    /**********************
     * head View set *
     **********************/
    public void setHeadView(View headview) {
        this.mheadview = headview;
    }

    public View getHeadView() {
        return mheadview;
    }

    /*************************
     * Footer View set *
     ************************/
    public View getFooterView() {
        return FooterView;
    }

    public void setFooterView(View footerView) {
        this.FooterView = footerView;
    }
}
