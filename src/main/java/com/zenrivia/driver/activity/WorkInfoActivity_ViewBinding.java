/*
 * Fills twelve view fields of a WorkInfoActivity-typed target from views found by id under a
 * source view, and empties them again. The constructor keeps the target, then looks up each view
 * with Utils.findRequiredViewAsType, which throws if the id is absent or the view has another
 * type; the quoted field name goes into that error. unbind sets the same twelve fields and the
 * kept target to null, so it must follow the constructor and can succeed once per binding.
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
import butterknife.internal.Utils;

import com.zenrivia.driver.driver.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class WorkInfoActivity_ViewBinding<T extends WorkInfoActivity> implements Unbinder {
  /**
   * Set to null by unbind, which then uses the null to tell that the bindings are already gone.
   */
  protected T target;

  @UiThread
  public WorkInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup runs on the source view, so each id must be in the layout the source holds, or
    // construction stops at the first one that is absent.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.publictitle = Utils.findRequiredViewAsType(source, R.id.publictitle, "field 'publictitle'", RelativeLayout.class);
    target.ivRegisterUserCard = Utils.findRequiredViewAsType(source, R.id.iv_register_user_card, "field 'ivRegisterUserCard'", SimpleDraweeView.class);
    target.layoutRegisterUserCard = Utils.findRequiredViewAsType(source, R.id.layout_register_user_card, "field 'layoutRegisterUserCard'", LinearLayout.class);
    target.ivRegisterDriverCard = Utils.findRequiredViewAsType(source, R.id.iv_register_driver_card, "field 'ivRegisterDriverCard'", SimpleDraweeView.class);
    target.layoutRegisterDriverCard = Utils.findRequiredViewAsType(source, R.id.layout_register_driver_card, "field 'layoutRegisterDriverCard'", LinearLayout.class);
    target.ivRegisterLicenseCard = Utils.findRequiredViewAsType(source, R.id.iv_register_license_card, "field 'ivRegisterLicenseCard'", SimpleDraweeView.class);
    target.layoutRegisterLicenseCard = Utils.findRequiredViewAsType(source, R.id.layout_register_license_card, "field 'layoutRegisterLicenseCard'", LinearLayout.class);
    target.ivRegisterCarPhoto = Utils.findRequiredViewAsType(source, R.id.iv_register_car_photo, "field 'ivRegisterCarPhoto'", SimpleDraweeView.class);
    target.layoutRegisterCarPhoto = Utils.findRequiredViewAsType(source, R.id.layout_register_car_photo, "field 'layoutRegisterCarPhoto'", LinearLayout.class);
    target.layoutPagerThree = Utils.findRequiredViewAsType(source, R.id.layout_pager_three, "field 'layoutPagerThree'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check with a null target and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.ivBack = null;
    target.publictitle = null;
    target.ivRegisterUserCard = null;
    target.layoutRegisterUserCard = null;
    target.ivRegisterDriverCard = null;
    target.layoutRegisterDriverCard = null;
    target.ivRegisterLicenseCard = null;
    target.layoutRegisterLicenseCard = null;
    target.ivRegisterCarPhoto = null;
    target.layoutRegisterCarPhoto = null;
    target.layoutPagerThree = null;

    // Dropping the target last releases the activity and arms the check above for any later call.
    this.target = null;
  }
}
