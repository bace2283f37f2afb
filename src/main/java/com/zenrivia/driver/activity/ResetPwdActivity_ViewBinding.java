/*
 * Connects a ResetPwdActivity to its layout for ButterKnife. The constructor finds each required
 * view in source, casts it into the matching field of target, and routes clicks on the back arrow,
 * send-code button and confirm button to target.onViewClicked. Those three clicked views are also
 * kept in fields so unbind can remove their listeners. unbind may run only once; afterwards target
 * and every bound field are null.
 */
package com.zenrivia.driver.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrivia.driver.driver.R;

public class ResetPwdActivity_ViewBinding<T extends ResetPwdActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the iv_back view only so unbind can detach its click listener; the next two fields do
   * the same for the send-code and confirm buttons.
   */
  private View view2131558799;

  private View view2131558668;

  private View view2131558673;

  @UiThread
  public ResetPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // findRequiredView fails when the id is absent from the layout. The description names both the
    // field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131558799 = view;
    // DebouncingOnClickListener forwards a click to doClick only when no other debounced click is
    // pending, so a quick double tap does not fire two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etResetPhone = Utils.findRequiredViewAsType(source, R.id.et_reset_phone, "field 'etResetPhone'", EditText.class);
    target.etResetCode = Utils.findRequiredViewAsType(source, R.id.et_reset_code, "field 'etResetCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_reset_code, "field 'btnResetCode' and method 'onViewClicked'");
    target.btnResetCode = Utils.castView(view, R.id.btn_reset_code, "field 'btnResetCode'", Button.class);
    view2131558668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etResetPwdOnce = Utils.findRequiredViewAsType(source, R.id.et_reset_pwd_once, "field 'etResetPwdOnce'", EditText.class);
    target.etResetPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_reset_pwd_again, "field 'etResetPwdAgain'", EditText.class);
    target.tvDifferentPwd = Utils.findRequiredViewAsType(source, R.id.tv_different_pwd, "field 'tvDifferentPwd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_reset_confirm, "field 'btnResetConfirm' and method 'onViewClicked'");
    target.btnResetConfirm = Utils.castView(view, R.id.btn_reset_confirm, "field 'btnResetConfirm'", Button.class);
    view2131558673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etResetOldpwd = Utils.findRequiredViewAsType(source, R.id.et_reset_oldpwd, "field 'etResetOldpwd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.ivBack = null;
    target.etResetPhone = null;
    target.etResetCode = null;
    target.btnResetCode = null;
    target.etResetPwdOnce = null;
    target.etResetPwdAgain = null;
    target.tvDifferentPwd = null;
    target.btnResetConfirm = null;
    target.etResetOldpwd = null;

    // Listeners are removed before the references are dropped, so these views can no longer call
    // back into the activity.
    view2131558799.setOnClickListener(null);
    view2131558799 = null;
    view2131558668.setOnClickListener(null);
    view2131558668 = null;
    view2131558673.setOnClickListener(null);
    view2131558673 = null;

    this.target = null;
  }
}
