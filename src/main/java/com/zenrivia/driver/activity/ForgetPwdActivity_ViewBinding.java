/*
 * Connects a ForgetPwdActivity instance to its layout. The constructor looks up each view by id,
 * casts it and stores it in the activity's fields. For the back, send-code and confirm views it
 * also attaches a debouncing click listener that forwards to onViewClicked. unbind reverses all of
 * this and may be called only once per binding.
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

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here only so that unbind can remove their listeners.
   */
  private View view2131558799;

  private View view2131558591;

  private View view2131558595;

  @UiThread
  public ForgetPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // The same view both fills the field and receives the click wiring, so the error message names
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131558799 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on send-code
    // issues a single request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etForgetpwdPhone = Utils.findRequiredViewAsType(source, R.id.et_forgetpwd_phone, "field 'etForgetpwdPhone'", EditText.class);
    target.etForgetpwdCode = Utils.findRequiredViewAsType(source, R.id.et_forgetpwd_code, "field 'etForgetpwdCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_forgetpwd_code, "field 'btnForgetpwdCode' and method 'onViewClicked'");
    target.btnForgetpwdCode = Utils.castView(view, R.id.btn_forgetpwd_code, "field 'btnForgetpwdCode'", Button.class);
    view2131558591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etForgetpwdPwdOnce = Utils.findRequiredViewAsType(source, R.id.et_forgetpwd_pwd_once, "field 'etForgetpwdPwdOnce'", EditText.class);
    target.etForgetpwdPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_forgetpwd_pwd_again, "field 'etForgetpwdPwdAgain'", EditText.class);
    target.tvForgetpwddiffPwd = Utils.findRequiredViewAsType(source, R.id.tv_forgetpwddiff_pwd, "field 'tvForgetpwddiffPwd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_forgetpwd_confirm, "field 'btnForgetpwdConfirm' and method 'onViewClicked'");
    target.btnForgetpwdConfirm = Utils.castView(view, R.id.btn_forgetpwd_confirm, "field 'btnForgetpwdConfirm'", Button.class);
    view2131558595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.ivBack = null;
    target.etForgetpwdPhone = null;
    target.etForgetpwdCode = null;
    target.btnForgetpwdCode = null;
    target.etForgetpwdPwdOnce = null;
    target.etForgetpwdPwdAgain = null;
    target.tvForgetpwddiffPwd = null;
    target.btnForgetpwdConfirm = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity.
    view2131558799.setOnClickListener(null);
    view2131558799 = null;
    view2131558591.setOnClickListener(null);
    view2131558591 = null;
    view2131558595.setOnClickListener(null);
    view2131558595 = null;

    // Clearing target makes any later unbind fail the check above.
    this.target = null;
  }
}
