/*
 * Binds ImageShowActivity's ivShow and layoutMain fields to the views with matching ids, throwing
 * if either is missing or of another type. unbind nulls both fields and clears the target; a
 * second unbind throws IllegalStateException.
 */
package com.zenrivia.driver.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrivia.driver.driver.R;
import com.zenrivia.driver.view.ZoomImageView;
import com.zhy.autolayout.AutoRelativeLayout;

public class ImageShowActivity_ViewBinding<T extends ImageShowActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ImageShowActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivShow = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'ivShow'", ZoomImageView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", AutoRelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The null check makes a double unbind fail with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivShow = null;
    target.layoutMain = null;

    this.target = null;
  }
}
