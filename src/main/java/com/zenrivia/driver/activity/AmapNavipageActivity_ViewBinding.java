/*
 * Binds the navigation screen's views into fields of an AmapNavipageActivity. The constructor
 * looks up each required view by id in the given root and casts it to the field's type; unbind
 * later clears those same fields. The constructor must run before unbind, and unbind may run only
 * once, because it drops the target reference that it checks.
 */
package com.zenrivia.driver.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.navi.AMapNaviView;
import com.zenrivia.driver.driver.R;
import com.zenrivia.driver.view.SlideRightViewDragHelper;

public class AmapNavipageActivity_ViewBinding<T extends AmapNavipageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AmapNavipageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws at construction time, naming the quoted field, if the id is missing or
    // the view has another type, so no field is left null.
    target.mAMapNaviView = Utils.findRequiredViewAsType(source, R.id.navi_view, "field 'mAMapNaviView'", AMapNaviView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.publictitle = Utils.findRequiredViewAsType(source, R.id.publictitle, "field 'publictitle'", RelativeLayout.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
    target.slideToUnlock = Utils.findRequiredViewAsType(source, R.id.slide_to_unlock, "field 'slideToUnlock'", SlideRightViewDragHelper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAMapNaviView = null;
    target.tvTitleName = null;
    target.ivBack = null;
    target.publictitle = null;
    target.top = null;
    target.slideToUnlock = null;

    this.target = null;
  }
}
