/*
 * Shows a toast of the given text; duration takes Toast.LENGTH_SHORT or LENGTH_LONG.
 */
package com.zenrivia.driver.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息
 */
public class ToastUtils {

    public static void showMessage(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }
}
