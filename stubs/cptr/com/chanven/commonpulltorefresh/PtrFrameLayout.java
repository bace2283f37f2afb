/*
 * Stand-in for com.chanven.commonpulltorefresh.PtrFrameLayout: pull-to-refresh is ultra-ptr's
 * PtrFrameLayout; this adds load-more for a wrapped RecyclerView.
 */
package com.chanven.commonpulltorefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class PtrFrameLayout extends in.srain.cube.views.ptr.PtrFrameLayout {

    public interface LoadMoreHandler {
        void loadMore();
    }

    private LoadMoreHandler loadMoreHandler;
    private boolean loadMoreEnable;
    private boolean hasMore = true;
    private boolean loadingMore;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getContentView() instanceof RecyclerView) {
            ((RecyclerView) getContentView()).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                    if (dy <= 0 || !loadMoreEnable || !hasMore || loadingMore || loadMoreHandler == null
                            || lm == null || lm.getChildCount() == 0) {
                        return;
                    }
                    // 滑到最后一项时加载更多，直到 loadMoreComplete 之前只调用一次
                    if (lm.getPosition(lm.getChildAt(lm.getChildCount() - 1)) == lm.getItemCount() - 1) {
                        // No loading footer appears here, unlike the library's, which shows one
                        // below the list while more items load.
                        loadingMore = true;
                        loadMoreHandler.loadMore();
                    }
                }
            });
        }
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
    }

    public void setLoadMoreHandler(LoadMoreHandler loadMoreHandler) {
        this.loadMoreHandler = loadMoreHandler;
    }

    public void loadMoreComplete(boolean hasMore) {
        this.hasMore = hasMore;
        loadingMore = false;
    }
}
