package com.zenrivia.driver.retorfit;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.zenrivia.driver.driver.R;

/**
 * Loading dialog whose rotating image starts when its window gains focus.
 */
public class ProgressDialog extends Dialog {

	/**
	 * Set only by createDialog, on the new dialog too (to itself), so the dialog that is shown
	 * starts its own rotation in onWindowFocusChanged.
	 */
	private ProgressDialog progressDialog = null;
	/**
	 * Static, so the last createDialog call sets the value for every instance.
	 */
	private static boolean bo = false;
	private Animation animRoute;
	private Context context;

	public ProgressDialog(Context context) {
		super(context);
        this.context = context;
	}

	public ProgressDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	public void show() {
		super.show();

	}

	/**
	 * 创建加载对话框
	 */
	public ProgressDialog createDialog(Context context, boolean boo) {
		// Each call makes a new dialog and replaces the previous reference without dismissing it.
		progressDialog = new ProgressDialog(context, R.style.popProgressDialog);
		progressDialog.setContentView(R.layout.progress_dialog);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.progressDialog = progressDialog;
		bo = boo;
		return progressDialog;
	}

	public void onWindowFocusChanged(boolean hasFocus) {

		// A dialog made directly by a constructor, not by createDialog, has none, so it never animates.
		if (progressDialog == null) {
			return;
		}

		ImageView image_loading = progressDialog.findViewById(R.id.iv_logdialog1);
		// A full turn around the image centre every 2000 ms, repeated with no end.
		animRoute = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		animRoute.setDuration(2000);
		animRoute.setRepeatMode(Animation.RESTART);
		animRoute.setRepeatCount(RotateAnimation.INFINITE);
		// Linear timing keeps the spin at a constant speed.
		LinearInterpolator lir = new LinearInterpolator();
		animRoute.setInterpolator(lir);
		image_loading.startAnimation(animRoute);
       
	}
	public void dismiss() {
		// Cancelling first stops the endless animation, so it does not outlive the dialog.
		if (animRoute!=null){
			animRoute.cancel();
			animRoute=null;
		}
		System.gc();
		super.dismiss();
		
	} 

	
}
