/*
 * Connects an OrderDetailActivity to its layout. The constructor looks up each view by id in the
 * source view, casts it and stores it in the activity's fields. It also attaches click listeners
 * that forward the back icon and the phone row to onViewClicked. unbind reverses all of that, so
 * the binding is meant to be constructed once and unbound at most once.
 */
package com.zenrivia.driver.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrivia.driver.driver.R;

/**
 * T lets the binding serve subclasses of OrderDetailActivity too; target is nulled by unbind,
 * which is how a cleared binding is recognised.
 */
public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the back icon's click listener; view2131558646 plays the same role
   * for the phone row.
   */
  private View view2131558799;

  private View view2131558646;

  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is absent
    // from the layout or the view has another type, so a layout mismatch fails here at bind time.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // Fetched once and then both cast into the field and given a listener, because this view backs
    // a field and a click method.
    View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131558799 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has finished
    // with the current one, so a quick double tap triggers onViewClicked once.
    view2131558799.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.publictitle = Utils.findRequiredViewAsType(source, R.id.publictitle, "field 'publictitle'", RelativeLayout.class);
    // This lookup uses the design library's id rather than the app's own R.
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
    target.tvOrderStartAddress1 = Utils.findRequiredViewAsType(source, R.id.tv_order_start_address1, "field 'tvOrderStartAddress1'", TextView.class);
    target.tvOrderStartAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_order_start_address2, "field 'tvOrderStartAddress2'", TextView.class);
    target.tvOrderDistance = Utils.findRequiredViewAsType(source, R.id.tv_order_distance, "field 'tvOrderDistance'", TextView.class);
    target.tvOrderEndAddress1 = Utils.findRequiredViewAsType(source, R.id.tv_order_end_address1, "field 'tvOrderEndAddress1'", TextView.class);
    target.tvOrderEndAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_order_end_address2, "field 'tvOrderEndAddress2'", TextView.class);
    target.tvOrderConsignerName = Utils.findRequiredViewAsType(source, R.id.tv_order_consigner_name, "field 'tvOrderConsignerName'", TextView.class);
    target.tvOrderConsignerPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_consigner_phone, "field 'tvOrderConsignerPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_order_phone, "field 'layoutOrderPhone' and method 'onViewClicked'");
    target.layoutOrderPhone = Utils.castView(view, R.id.layout_order_phone, "field 'layoutOrderPhone'", LinearLayout.class);
    view2131558646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_type, "field 'tvOrderGoodsType'", TextView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderVolume = Utils.findRequiredViewAsType(source, R.id.tv_order_volume, "field 'tvOrderVolume'", TextView.class);
    target.tvOrderWeight = Utils.findRequiredViewAsType(source, R.id.tv_order_weight, "field 'tvOrderWeight'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderRemarks = Utils.findRequiredViewAsType(source, R.id.tv_order_remarks, "field 'tvOrderRemarks'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.ivBack = null;
    target.publictitle = null;
    target.top = null;
    target.tvOrderStartAddress1 = null;
    target.tvOrderStartAddress2 = null;
    target.tvOrderDistance = null;
    target.tvOrderEndAddress1 = null;
    target.tvOrderEndAddress2 = null;
    target.tvOrderConsignerName = null;
    target.tvOrderConsignerPhone = null;
    target.layoutOrderPhone = null;
    target.tvOrderGoodsType = null;
    target.tvOrderName = null;
    target.tvOrderVolume = null;
    target.tvOrderWeight = null;
    target.tvOrderNum = null;
    target.tvOrderRemarks = null;
    target.tvOrderPrice = null;

    // Listeners are detached before the view references are dropped, so the views stop holding
    // listeners that reach the activity through target.
    view2131558799.setOnClickListener(null);
    view2131558799 = null;
    view2131558646.setOnClickListener(null);
    view2131558646 = null;

    this.target = null;
  }
}
