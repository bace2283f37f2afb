/*
 * Connects EditorActivity's annotated fields and click handler to the views in its inflated
 * layout. The constructor looks up each view by id and stores it into the target's field. For the
 * six clickable views it also attaches a listener that forwards to onViewClicked, and it keeps
 * those views so unbind can detach the listeners. unbind clears every field and listener and may
 * run only once per binding.
 */
package com.zenrivia.driver.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrivia.driver.driver.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class EditorActivity_ViewBinding<T extends EditorActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these six fields holds one clickable view. They are kept only so unbind can remove the
   * listener attached in the constructor.
   */
  private View view2131558806;

  private View view2131558807;

  private View view2131558578;

  private View view2131558582;

  private View view2131558580;

  private View view2131558575;

  @UiThread
  public EditorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only to name the field in the error raised when the view is
    // missing or has the wrong type.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    view2131558806 = view;
    // DebouncingOnClickListener filters out rapid repeat taps before calling onViewClicked. This
    // keeps a double tap on confirm from calling editor twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view2131558807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound as a field only. Taps on the avatar area go through edit_face, which is
    // bound below.
    target.editUserImage = Utils.findRequiredViewAsType(source, R.id.edit_user_image, "field 'editUserImage'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.edit_face, "field 'editFace' and method 'onViewClicked'");
    target.editFace = Utils.castView(view, R.id.edit_face, "field 'editFace'", LinearLayout.class);
    view2131558575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEditCarType = Utils.findRequiredViewAsType(source, R.id.tv_edit_car_type, "field 'tvEditCarType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_edit_car_type, "field 'layoutEditCarType' and method 'onViewClicked'");
    target.layoutEditCarType = Utils.castView(view, R.id.layout_edit_car_type, "field 'layoutEditCarType'", LinearLayout.class);
    view2131558578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEditCarSpec = Utils.findRequiredViewAsType(source, R.id.tv_edit_car_spec, "field 'tvEditCarSpec'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_edit_car_spec, "field 'layoutEditCarSpec' and method 'onViewClicked'");
    target.layoutEditCarSpec = Utils.castView(view, R.id.layout_edit_car_spec, "field 'layoutEditCarSpec'", LinearLayout.class);
    view2131558580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEditCarColor = Utils.findRequiredViewAsType(source, R.id.tv_edit_car_color, "field 'tvEditCarColor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_edit_car_color, "field 'layoutEditCarColor' and method 'onViewClicked'");
    target.layoutEditCarColor = Utils.castView(view, R.id.layout_edit_car_color, "field 'layoutEditCarColor'", LinearLayout.class);
    view2131558582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text inputs and layout containers get no listener, so they need no stored view reference
    // for unbind.
    target.etEditCarNo = Utils.findRequiredViewAsType(source, R.id.et_edit_car_no, "field 'etEditCarNo'", EditText.class);
    target.etEditCarAddress = Utils.findRequiredViewAsType(source, R.id.et_edit_car_address, "field 'etEditCarAddress'", EditText.class);
    target.etEditLinkMan = Utils.findRequiredViewAsType(source, R.id.et_edit_link_man, "field 'etEditLinkMan'", EditText.class);
    target.etEditLinkPhone = Utils.findRequiredViewAsType(source, R.id.et_edit_link_phone, "field 'etEditLinkPhone'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.tvEditorUserName = Utils.findRequiredViewAsType(source, R.id.tv_editor_user_name, "field 'tvEditorUserName'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to the layout's views, so they cannot be
    // used after unbinding.
    target.tvTitleName = null;
    target.tvCancle = null;
    target.tvSure = null;
    target.editUserImage = null;
    target.editFace = null;
    target.tvEditCarType = null;
    target.layoutEditCarType = null;
    target.tvEditCarSpec = null;
    target.layoutEditCarSpec = null;
    target.tvEditCarColor = null;
    target.layoutEditCarColor = null;
    target.etEditCarNo = null;
    target.etEditCarAddress = null;
    target.etEditLinkMan = null;
    target.etEditLinkPhone = null;
    target.title = null;
    target.tvEditorUserName = null;
    target.top = null;

    // Listeners are removed before the references are dropped, so a late tap cannot call
    // onViewClicked on an unbound activity.
    view2131558806.setOnClickListener(null);
    view2131558806 = null;
    view2131558807.setOnClickListener(null);
    view2131558807 = null;
    view2131558575.setOnClickListener(null);
    view2131558575 = null;
    view2131558578.setOnClickListener(null);
    view2131558578 = null;
    view2131558580.setOnClickListener(null);
    view2131558580 = null;
    view2131558582.setOnClickListener(null);
    view2131558582 = null;

    // Cleared last. This null target is the signal that the check at the top of unbind relies on.
    this.target = null;
  }
}
