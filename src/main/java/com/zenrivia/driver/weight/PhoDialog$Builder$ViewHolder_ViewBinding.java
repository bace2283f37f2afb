/*
 * Binds the three RelativeLayout fields of PhoDialog's ViewHolder to views found by id in an
 * inflated layout, and clears them again on unbind. The constructor fills every field from source,
 * and unbind releases them and may run only once per binding.
 */
package com.zenrivia.driver.weight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrivia.driver.driver.R;

public class PhoDialog$Builder$ViewHolder_ViewBinding<T extends PhoDialog.Builder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PhoDialog$Builder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.dialogBtnOne = Utils.findRequiredViewAsType(source, R.id.dialog_btn_one, "field 'dialogBtnOne'", RelativeLayout.class);
    target.dialogBtnTwo = Utils.findRequiredViewAsType(source, R.id.dialog_btn_two, "field 'dialogBtnTwo'", RelativeLayout.class);
    target.dialogBtnThree = Utils.findRequiredViewAsType(source, R.id.dialog_btn_three, "field 'dialogBtnThree'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local and nulling this.target at the end makes a second unbind call
    // throw below instead of clearing the fields twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dialogBtnOne = null;
    target.dialogBtnTwo = null;
    target.dialogBtnThree = null;

    this.target = null;
  }
}
