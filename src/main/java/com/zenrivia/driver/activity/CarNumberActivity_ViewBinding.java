/*
 * Connects CarNumberActivity to its inflated layout. The constructor looks up each view by id,
 * checks its type and stores it in the activity's fields, then routes clicks on the root layout
 * and the next button to onViewClicked. unbind undoes this by nulling the fields and detaching
 * both listeners, and it can run only once.
 */
package com.zenrivia.driver.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrivia.driver.driver.R;

public class CarNumberActivity_ViewBinding<T extends CarNumberActivity> implements Unbinder {
    protected T target;

    private View layoutView;
    private View btnNextView;

    @UiThread
    public CarNumberActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // These required lookups throw when source has no view with the id, or the view has
        // another type; the quoted text names the field in that error.
        target.etBindOne = Utils.findRequiredViewAsType(source, R.id.et_bind_one, "field 'etBindOne'", EditText.class);
        target.etBindTwo = Utils.findRequiredViewAsType(source, R.id.et_bind_two, "field 'etBindTwo'", EditText.class);
        target.etBindThree = Utils.findRequiredViewAsType(source, R.id.et_bind_three, "field 'etBindThree'", EditText.class);
        target.etBindFour = Utils.findRequiredViewAsType(source, R.id.et_bind_four, "field 'etBindFour'", EditText.class);
        target.etBindFive = Utils.findRequiredViewAsType(source, R.id.et_bind_five, "field 'etBindFive'", EditText.class);
        target.etBindSis = Utils.findRequiredViewAsType(source, R.id.et_bind_sis, "field 'etBindSis'", EditText.class);
        target.etBindSeven = Utils.findRequiredViewAsType(source, R.id.et_bind_seven, "field 'etBindSeven'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.layout, "field 'layout' and method 'onViewClicked'");
        target.layout = Utils.castView(view, R.id.layout, "field 'layout'", LinearLayout.class);
        // Kept so that unbind can still detach the listener after the activity's field has been
        // nulled.
        layoutView = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a single tap
        // calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The local variable is reused for the next lookup, while btnNextView keeps its own
        // reference for unbind.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextView = view;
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
        // A null target marks bindings that are already cleared, so a second unbind throws here
        // instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etBindOne = null;
        target.etBindTwo = null;
        target.etBindThree = null;
        target.etBindFour = null;
        target.etBindFive = null;
        target.etBindSis = null;
        target.etBindSeven = null;
        target.layout = null;
        target.btnNext = null;

        // Detaching the listeners stops the views from holding the anonymous classes, and through
        // them the target.
        layoutView.setOnClickListener(null);
        layoutView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;

        this.target = null;
    }
}
