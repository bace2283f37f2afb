/*
 * Builds a dialog pinned to the bottom of the screen with three tappable rows, each of which
 * forwards a tap to a ClickListener the caller supplies. A caller creates a Builder, sets the
 * listener with setMyListener, then calls create. create inflates the layout, binds the rows
 * through the ViewHolder with ButterKnife, wires a click handler to each row, and sizes the window
 * to the screen width and the content's natural height. The Builder keeps the last ViewHolder it
 * bound.
 */
package com.zenrivia.driver.weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenrivia.driver.driver.R;

public class PhoDialog extends Dialog {

    public PhoDialog(Context context) {
        super(context);
    }

    public PhoDialog(Context context, int theme) {
        super(context, theme);
    }

    protected PhoDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    public static class Builder {
        private ViewHolder viewHolder;

        /**
         * Stays null until setMyListener is called. Each row handler reads it at tap time, so it
         * may be set after create but must be set before the first tap.
         */
        private ClickListener listener = null;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public void setMyListener(ClickListener l) {
            listener = l;
        }

        public PhoDialog create() {

            View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_pho, null);
            viewHolder = new ViewHolder(view);
            viewHolder.dialogBtnOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.click1();
                }
            });
            viewHolder.dialogBtnTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.click2();

                }
            });
            viewHolder.dialogBtnThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.click3();
                }
            });
            final PhoDialog dialog = new PhoDialog(context, R.style.my_dialog);
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(view);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.take_photo_anim);  //添加动画

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();  // 获取对话框当前的参数值
            lp.x = 0; // 新位置X坐标
            // With BOTTOM gravity, y is an offset up from the bottom edge, so -20 moves the window
            // 20 pixels further down.
            lp.y = -20; // 新位置Y坐标

            // Uses the full display width in pixels so the dialog spans the screen from edge to
            // edge.
            lp.width = view.getResources().getDisplayMetrics().widthPixels;  //宽度
            // Zero is an unspecified measure spec on both axes, so the view reports its natural
            // size and the window height below fits the content.
            view.measure(0, 0);
            lp.height =view.getMeasuredHeight();
            lp.alpha = 9.0f; // 透明度
            dialogWindow.setAttributes(lp);
            return dialog;

        }

        static class ViewHolder {
            @BindView(R.id.dialog_btn_one)
            RelativeLayout dialogBtnOne;
            @BindView(R.id.dialog_btn_two)
            RelativeLayout dialogBtnTwo;
            @BindView(R.id.dialog_btn_three)
            RelativeLayout dialogBtnThree;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

    public interface ClickListener {
        void click1();

        void click2();
        void click3();
    }
}
