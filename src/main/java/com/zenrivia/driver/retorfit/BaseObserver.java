package com.zenrivia.driver.retorfit;

import android.content.Context;
import android.widget.Toast;

import com.zenrivia.driver.utils.MyLog;
import com.zenrivia.driver.utils.ToastUtils;

import rx.Subscriber;

/**
 * Subscriber for the app's requests: an optional loading dialog while the call runs, the result
 * handed to the listener, and a toast instead of a crash when the call fails.
 */
public class BaseObserver<T> extends Subscriber<T> {

    private static final String TAG = "BaseObserver";
    private HttpDataListener<T> mListener;
    private Context context;
    private ProgressDialog dialog;

    public BaseObserver(HttpDataListener<T> listener, Context context, boolean showDialog) {
        this.mListener = listener;
        this.context = context;
        if (showDialog) {
            dialog = new ProgressDialog(context).createDialog(context, true);
        }
    }

    public BaseObserver(HttpDataListener<T> listener, Context context) {
        this(listener, context, false);
    }

    @Override
    public void onStart() {
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onNext(T t) {
        mListener.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        closeDialog();
        MyLog.e(TAG, String.valueOf(e));
        ToastUtils.showMessage(context, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT);
    }

    @Override
    public void onCompleted() {
        closeDialog();
    }

    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
