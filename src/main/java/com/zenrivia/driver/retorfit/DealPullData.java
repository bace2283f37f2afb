package com.zenrivia.driver.retorfit;

import android.content.Context;

import com.zenrivia.driver.base.BaseRecyclerAdapter;

/**
 * Applies one page of results to a list adapter and tells the pull layout to stop its spinner.
 */
public class DealPullData {

    /**
     * Returns the response on success and null on any failure, so callers must null-check before
     * reading data.
     */
    public <T> BaseResponseList<T> onDealPullData(Context context, PullData pullData, int Loadtype, BaseResponseList<T> baseResponse,BaseRecyclerAdapter<T> recyclerAdapter) {
        //在下拉刷新的时候有可能调接口超时，所以需要判断是否为null
        //接口返回的错误码 可按照项目进行设置
        if (null != baseResponse && baseResponse.getCode() == 1) {
            // Loadtype is compared against the PullData constants, so any other value skips both
            // branches but still ends the pull below.
            if(Loadtype==pullData.LoadMore){
                // An empty or null page on load-more leaves the adapter untouched.
                if (null!=baseResponse.getData()&&baseResponse.getData().size()>0){
                    // 通知适配器添加新数据
                    recyclerAdapter.setAddData(baseResponse.getData());
                    // The start index is taken after the new items are appended, so the count
                    // less the new items is the first inserted one.
                    recyclerAdapter.notifyItemRangeInserted(recyclerAdapter.getItemCount()-baseResponse.getData().size(),baseResponse.getData().size());
                }
            }else if(Loadtype==pullData.Refresh){//如果是下拉刷新设置新数据,  刷新数据
                // Refresh replaces the whole list, even with a null or empty page, so the adapter
                // must accept null here.
                recyclerAdapter.setData(baseResponse.getData());
                recyclerAdapter.notifyDataSetChanged();
            }
            // Null data on a successful response ends the pull like an empty page.
            // 停止刷新
            pullData.PullEnd(Loadtype,null!=baseResponse.getData()&&baseResponse.getData().size()>0?true : false);
        } else {
            // Any code other than 1 or a missing response ends the pull as failed, so the page counter
            // is not advanced.
            pullData.PullEnd(Loadtype,false);
            baseResponse=null;
        }
        //失败时返回null
        return baseResponse;
    }
}
