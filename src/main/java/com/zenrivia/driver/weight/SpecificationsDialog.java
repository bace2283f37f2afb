/*
 * Builds a form dialog anchored at the bottom of the screen, where the user fills in four text
 * fields and then either cancels or confirms. The caller creates a Builder, sets a ClickListener,
 * and calls create, which inflates and binds the layout and wires both buttons. The caller may
 * then prefill the fields with initData. Confirm checks the fields in order and passes all four
 * strings to click1 only when none is empty, and cancel calls click2. Neither handler here
 * dismisses the dialog.
 */
package com.zenrivia.driver.weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenrivia.driver.driver.R;
import com.zenrivia.driver.utils.CommonAPI;
import com.zenrivia.driver.utils.ToastUtils;

public class SpecificationsDialog extends Dialog {

    public SpecificationsDialog(@NonNull Context context) {
        super(context);
    }


    public SpecificationsDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected SpecificationsDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }




    public static class Builder {
        private ViewHolder viewHolder;

        private View contentview = null;
        /**
         * Null until setMyListener runs. Both button handlers read it at tap time, so it can be
         * set after create but must be set before the first tap.
         */
        private ClickListener listener = null;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public void setMyListener(ClickListener l) {
                listener = l;
        }

        public SpecificationsDialog create() {

            View view = LayoutInflater.from(context).inflate(R.layout.dialog_speci, null);
            viewHolder = new SpecificationsDialog.Builder.ViewHolder(view);
            viewHolder.tvSpecCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.click2();

                }
            });
            viewHolder.tvSpecConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The fields are checked weight, long, wide, high, and only the first empty
                    // one is reported. With weight "5" and an empty long field, one toast appears,
                    // the handler returns, and click1 is not called. The single local is reused
                    // for each field's text.
                    String  etSpecWeight = viewHolder.etSpecWeight.getText().toString();
                    if (CommonAPI.isEmpty(etSpecWeight)){
                        ToastUtils.showMessage(context,"载重不能为空",Toast.LENGTH_SHORT);
                        return;
                    }
                    etSpecWeight = viewHolder.etSpecLong.getText().toString();
                    if (CommonAPI.isEmpty(etSpecWeight)){
                        ToastUtils.showMessage(context,"车厢长度不能为空",Toast.LENGTH_SHORT);
                        return;
                    }

                    etSpecWeight = viewHolder.etSpecWide.getText().toString();
                    if (CommonAPI.isEmpty(etSpecWeight)){
                        ToastUtils.showMessage(context,"车厢宽度不能为空",Toast.LENGTH_SHORT);
                        return;
                    }


                    etSpecWeight = viewHolder.etSpecHigh.getText().toString();
                    if (CommonAPI.isEmpty(etSpecWeight)){
                        ToastUtils.showMessage(context,"车厢高度不能为空",Toast.LENGTH_SHORT);
                        return;
                    }
                    // Reads all four fields again rather than using the local, which by this point
                    // holds only the high field's text.
                    listener.click1(viewHolder.etSpecWeight.getText().toString(),
                            viewHolder.etSpecLong.getText().toString(),
                            viewHolder.etSpecWide.getText().toString(),
                            viewHolder.etSpecHigh.getText().toString());
                }
            });
            final SpecificationsDialog dialog = new SpecificationsDialog(context, R.style.dialog);
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(view);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();  // 获取对话框当前的参数值
            lp.x = 0; // 新位置X坐标
            // Gravity is BOTTOM, so y counts up from the bottom edge, and -20 places the window 20
            // pixels lower.
            lp.y = -20; // 新位置Y坐标
            view.measure(0, 0);
            // Only the width is overridden here. The height stays as getAttributes returned it,
            // and the measurement above does not feed into it.
            lp.width = view.getResources().getDisplayMetrics().widthPixels;
            lp.alpha = 9f; //透明度
            dialogWindow.setAttributes(lp);
            return dialog;

        }

        /**
         * Must be called after create, because viewHolder is assigned there. Each call overwrites
         * all four fields without checking the values, so confirm will still reject any field left
         * empty.
         */
        public void initData(String weight, String strLong, String wide, String high) {
            viewHolder.etSpecWeight.setText(weight);
            viewHolder.etSpecLong.setText(strLong);
            viewHolder.etSpecWide.setText(wide);
            viewHolder.etSpecHigh.setText(high);

        }


        static class ViewHolder {
            @BindView(R.id.tv_spec_cancel)
            TextView tvSpecCancel;
            @BindView(R.id.tv_spec_confirm)
            TextView tvSpecConfirm;
            @BindView(R.id.et_spec_weight)
            EditText etSpecWeight;
            @BindView(R.id.et_spec_long)
            EditText etSpecLong;
            @BindView(R.id.et_spec_wide)
            EditText etSpecWide;
            @BindView(R.id.et_spec_high)
            EditText etSpecHigh;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }


    public interface ClickListener {
        void click1(String  weight,String  strLong,String  wide,String  high );
        void click2();
    }
}
