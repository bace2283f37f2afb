/*
 * Tracks paging for a pull-to-refresh list and turns the layout's refresh and load-more gestures
 * into page-numbered requests. A gesture or one of the getPull methods calls getData. getData
 * computes the candidate page onpage and hands it to onPullData, which subclasses override to
 * start the request. When the reply is handled, for example by DealPullData, PullEnd commits
 * onpage to page only on success and closes the layout's refresh or load-more indicator. setLoad
 * can switch loading more off.
 */
package com.zenrivia.driver.retorfit;

import android.content.Context;

import com.chanven.commonpulltorefresh.PtrClassicFrameLayout;
import com.chanven.commonpulltorefresh.PtrDefaultHandler;
import com.chanven.commonpulltorefresh.PtrFrameLayout;

/**
 * @ClassName: PullData
 * @Description: 下拉刷新 加载更多类
 */
public abstract class PullData implements HttpDataListener{
    public static final int LoadMore = 0; //加载更多
    public static final int Refresh = 1;  //刷新
    /**
     * The page of the request in flight, committed to page only by a successful PullEnd.
     */
    private int onpage = 1;
    /**
     * The last page that loaded successfully, and the base for the next load more.
     */
    private int page = 1;
    private int Loadtype;
    private boolean isLoad = true;
    private PtrClassicFrameLayout mPullRecyclerView;
    private Context context;
    public PullData(Context context,PtrClassicFrameLayout mPullRecyclerView) {
        this.context = context;
        this.mPullRecyclerView = mPullRecyclerView;
        this.mPullRecyclerView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                 Loadtype = Refresh;
                 getData(Loadtype,false);
            }

        });
        //加载更多
        this.mPullRecyclerView.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void loadMore() {
                // With loading switched off, the indicator is closed as a failed load and no
                // request is made.
                if (isLoad){
                    Loadtype = LoadMore;
                    getData(Loadtype,false);
                }else {
                    PullEnd(LoadMore,false);
                }
            }
        });
    }
    //停止刷新 停止加载更多
    public void PullEnd(int Loadtype,boolean isok) {
        if(isok){
            page = onpage;
        }
        if(Loadtype==Refresh){
            mPullRecyclerView.refreshComplete();
        }else if(Loadtype==LoadMore){
            // isok (the page had rows) tells the layout whether further pages may follow.
            mPullRecyclerView.loadMoreComplete(isok);
        }
    }
    public void getPullDownToRefresh(boolean isfrist) {
         Loadtype = Refresh;
        getData(Loadtype,isfrist);
    }
    public void getPullUpToRefresh(boolean showLoad) {
         Loadtype = LoadMore;
        getData(Loadtype,showLoad);
    }
    public void getData(int Loadtype,boolean IsFrist) {
        // Example: with page 3, load more asks for onpage 4. If PullEnd reports failure, page
        // stays 3, so the next load more asks for 4 again. Refresh always asks for page 1.
        onpage = page;
        if (Loadtype==Refresh){
            onpage = 1;
        }else {
            onpage++;
        }
        onPullData(this, onpage);
    }
    /**  子类重写此方法按页码发起网络请求
     * @param httpDataListener
     */
    public void onPullData(HttpDataListener httpDataListener, int page) {
    }

    public int getOnpage() {
        return onpage;
    }
    public void setOnpage(int onpage) {
        this.onpage = onpage;
    }
    public void setLoad(boolean load) {
        isLoad = load;
    }

    public abstract void onNextPull(Object data);

    @Override
    public void onNext(Object data) {

    }
}
