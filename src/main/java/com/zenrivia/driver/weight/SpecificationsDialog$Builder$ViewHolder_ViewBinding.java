/*
 * Binds the two TextView buttons and the four EditText fields of SpecificationsDialog's ViewHolder
 * to views found by id in an inflated layout, and clears them on unbind. Each lookup names the
 * field it fills. A missing view, or one of the wrong type, therefore fails while the binding is
 * built rather than later when the field is used.
 */
package com.zenrivia.driver.weight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrivia.driver.driver.R;

public class SpecificationsDialog$Builder$ViewHolder_ViewBinding<T extends SpecificationsDialog.Builder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SpecificationsDialog$Builder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvSpecCancel = Utils.findRequiredViewAsType(source, R.id.tv_spec_cancel, "field 'tvSpecCancel'", TextView.class);
    target.tvSpecConfirm = Utils.findRequiredViewAsType(source, R.id.tv_spec_confirm, "field 'tvSpecConfirm'", TextView.class);
    target.etSpecWeight = Utils.findRequiredViewAsType(source, R.id.et_spec_weight, "field 'etSpecWeight'", EditText.class);
    target.etSpecLong = Utils.findRequiredViewAsType(source, R.id.et_spec_long, "field 'etSpecLong'", EditText.class);
    target.etSpecWide = Utils.findRequiredViewAsType(source, R.id.et_spec_wide, "field 'etSpecWide'", EditText.class);
    target.etSpecHigh = Utils.findRequiredViewAsType(source, R.id.et_spec_high, "field 'etSpecHigh'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local and nulling this.target at the end makes unbind single-use: a
    // second call throws instead of silently clearing nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSpecCancel = null;
    target.tvSpecConfirm = null;
    target.etSpecWeight = null;
    target.etSpecLong = null;
    target.etSpecWide = null;
    target.etSpecHigh = null;

    this.target = null;
  }
}
