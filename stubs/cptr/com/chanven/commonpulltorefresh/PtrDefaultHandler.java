/*
 * Stand-in for com.chanven.commonpulltorefresh.PtrDefaultHandler: ultra-ptr's default handler,
 * handing the refresh on with this library's PtrFrameLayout.
 */
package com.chanven.commonpulltorefresh;

public abstract class PtrDefaultHandler extends in.srain.cube.views.ptr.PtrDefaultHandler {

    public abstract void onRefreshBegin(PtrFrameLayout frame);

    @Override
    public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
        onRefreshBegin((PtrFrameLayout) frame);
    }
}
