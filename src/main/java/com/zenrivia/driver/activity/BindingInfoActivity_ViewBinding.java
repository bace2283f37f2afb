/*
 * Connects BindingInfoActivity's annotated fields to views in the given root and routes
 * back-button clicks to its onViewClicked. The constructor looks up each required view by id,
 * checking its type, and attaches a debouncing click listener to the back button. unbind clears
 * every field, detaches that listener and drops the target, so it may be called only once.
 */
package com.zenrivia.driver.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrivia.driver.driver.R;
import com.zenrivia.driver.weight.MyViewPager;

public class BindingInfoActivity_ViewBinding<T extends BindingInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back-button view so unbind can still remove its listener after the target's ivBack
   * field has been cleared.
   */
  private View view2131558799;

  @UiThread
  public BindingInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // The view is fetched untyped first because it serves both as the ivBack field and as the
    // click source; castView then checks that it is an ImageView.
    View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131558799 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched.
    // Because each click moves back one page, a rapid double tap therefore cannot step back two
    // pages at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.publictitle = Utils.findRequiredViewAsType(source, R.id.publictitle, "field 'publictitle'", RelativeLayout.class);
    target.ivBindingOne = Utils.findRequiredViewAsType(source, R.id.iv_binding_one, "field 'ivBindingOne'", ImageView.class);
    target.ivBindingTwo = Utils.findRequiredViewAsType(source, R.id.iv_binding_two, "field 'ivBindingTwo'", ImageView.class);
    target.ivBindingThree = Utils.findRequiredViewAsType(source, R.id.iv_binding_three, "field 'ivBindingThree'", ImageView.class);
    target.tvRegisterTabOne = Utils.findRequiredViewAsType(source, R.id.tv_register_tab_one, "field 'tvRegisterTabOne'", TextView.class);
    target.tvRegisterTabTwo = Utils.findRequiredViewAsType(source, R.id.tv_register_tab_two, "field 'tvRegisterTabTwo'", TextView.class);
    target.tvRegisterTabThree = Utils.findRequiredViewAsType(source, R.id.tv_register_tab_three, "field 'tvRegisterTabThree'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.ivBack = null;
    target.publictitle = null;
    target.ivBindingOne = null;
    target.ivBindingTwo = null;
    target.ivBindingThree = null;
    target.tvRegisterTabOne = null;
    target.tvRegisterTabTwo = null;
    target.tvRegisterTabThree = null;
    target.viewpager = null;

    // Removing the listener drops its reference to the target activity, so the view no longer
    // keeps the activity reachable.
    view2131558799.setOnClickListener(null);
    view2131558799 = null;

    this.target = null;
  }
}
