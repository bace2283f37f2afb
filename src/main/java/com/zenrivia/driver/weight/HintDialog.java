/*
 * Builds a dialog from R.layout.dialog_hint: the Builder inflates the layout, binds its three text
 * views, wires both buttons to the listener and sizes the window to four fifths of the screen
 * width. Calls go in order: construct, setMyListener, create, then setBtnText if the labels should
 * change.
 */
package com.zenrivia.driver.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenrivia.driver.driver.R;

/**
 * Centred hint dialog with a text and two buttons: confirm calls click1, cancel click2; neither
 * dismisses the dialog itself.
 */
public class HintDialog extends Dialog {

    public HintDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private ViewHolder viewHolder;

        /**
         * Read only when a button is clicked, so it may be set before or after create as long as
         * it is set before the first click.
         */
        private ClickListener listener = null;
        private Context context;
        private String text;

        public Builder(Context context, String text) {
            this.context = context;
            this.text = text;
        }

        public void setMyListener(ClickListener l) {
            listener = l;
        }

        /**
         * Must be called after create, which makes the buttons it relabels.
         */
        public void setBtnText(String confirm, String cancel) {
            viewHolder.tvHintConfirm.setText(confirm);
            viewHolder.tvHintCancel.setText(cancel);
        }

        public HintDialog create() {
            // Inflated with no parent, so the layout root's own size attributes are not applied;
            // the window width set below decides the size.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_hint, null);
            // The holder is kept so setBtnText can relabel the buttons later.
            viewHolder = new ViewHolder(view);
            viewHolder.tvHintContent.setText(text);
            viewHolder.tvHintConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.click1();
                }
            });
            viewHolder.tvHintCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.click2();
                }
            });
            HintDialog dialog = new HintDialog(context, R.style.dialog);
            dialog.setContentView(view);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // E.g. a 1080-pixel-wide screen gives a dialog 864 pixels wide.
            lp.width = view.getResources().getDisplayMetrics().widthPixels * 4 / 5;
            dialogWindow.setAttributes(lp);
            return dialog;
        }

        static class ViewHolder {
            @BindView(R.id.tv_hint_content)
            TextView tvHintContent;
            @BindView(R.id.tv_hint_confirm)
            TextView tvHintConfirm;
            @BindView(R.id.tv_hint_cancel)
            TextView tvHintCancel;

            /**
             * Fills the three fields from the view's ids; each bound id must exist in the layout.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    public interface ClickListener {
        void click1();

        void click2();
    }
}
