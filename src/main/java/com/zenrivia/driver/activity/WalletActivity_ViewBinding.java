/*
 * Binds WalletActivity's annotated view fields to views in the given layout root. It sends clicks
 * on the back icon, the account row and the confirm button to the activity's onViewClicked. The
 * constructor looks up each view and attaches the listeners. unbind clears the fields and
 * listeners again and may run only once per binding.
 */
package com.zenrivia.driver.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrivia.driver.driver.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class WalletActivity_ViewBinding<T extends WalletActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields hold the views that received click listeners, so unbind can remove those
   * listeners.
   */
  private View view2131558799;

  private View view2131558689;

  private View view2131558695;

  @UiThread
  public WalletActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type makes the lookup fail at once with an exception
    // naming the quoted field, rather than leaving a null field.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131558799 = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the main thread
    // handles its next posted message. A quick double tap therefore calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.publictitle = Utils.findRequiredViewAsType(source, R.id.publictitle, "field 'publictitle'", RelativeLayout.class);
    target.ivWalletCard = Utils.findRequiredViewAsType(source, R.id.iv_wallet_card, "field 'ivWalletCard'", SimpleDraweeView.class);
    target.tvPayUser = Utils.findRequiredViewAsType(source, R.id.tv_pay_user, "field 'tvPayUser'", TextView.class);
    // The account row gets both a field and the shared click handler; onViewClicked tells the
    // views apart by getId().
    view = Utils.findRequiredView(source, R.id.layout_wallet_info, "field 'layoutWalletInfo' and method 'onViewClicked'");
    target.layoutWalletInfo = Utils.castView(view, R.id.layout_wallet_info, "field 'layoutWalletInfo'", LinearLayout.class);
    view2131558689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etWalletMoney = Utils.findRequiredViewAsType(source, R.id.et_wallet_money, "field 'etWalletMoney'", EditText.class);
    target.tvCanuseMoney = Utils.findRequiredViewAsType(source, R.id.tv_canuse_money, "field 'tvCanuseMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_comfirm_money, "field 'btComfirmMoney' and method 'onViewClicked'");
    target.btComfirmMoney = Utils.castView(view, R.id.bt_comfirm_money, "field 'btComfirmMoney'", Button.class);
    view2131558695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPayChange = Utils.findRequiredViewAsType(source, R.id.tv_pay_change, "field 'tvPayChange'", TextView.class);
  }

  /**
   * Subclasses overriding this must call super so the fields and listeners here are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target first makes a second unbind throw instead of running the nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the activity's old views be released even if the activity
    // object is kept longer.
    target.tvTitleName = null;
    target.ivBack = null;
    target.publictitle = null;
    target.ivWalletCard = null;
    target.tvPayUser = null;
    target.layoutWalletInfo = null;
    target.etWalletMoney = null;
    target.tvCanuseMoney = null;
    target.btComfirmMoney = null;
    target.tvPayChange = null;

    // The listeners hold target through their closures, so they are detached before the stored
    // views are dropped.
    view2131558799.setOnClickListener(null);
    view2131558799 = null;
    view2131558689.setOnClickListener(null);
    view2131558689 = null;
    view2131558695.setOnClickListener(null);
    view2131558695 = null;
  }
}
