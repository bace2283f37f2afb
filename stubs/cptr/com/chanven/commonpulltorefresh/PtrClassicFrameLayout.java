/*
 * Stand-in for com.chanven.commonpulltorefresh.PtrClassicFrameLayout: this library's
 * PtrFrameLayout (with load-more) wearing ultra-ptr's classic header.
 */
package com.chanven.commonpulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        setHeaderView(header);
        addPtrUIHandler(header);
    }
}
