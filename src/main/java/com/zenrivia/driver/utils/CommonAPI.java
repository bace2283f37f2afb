/*
 * Static helpers for checking phone and ID numbers, formatting two-decimal strings, parsing
 * floats, checking Wi-Fi and opening the keyboard; each call stands alone and none keeps state.
 */
package com.zenrivia.driver.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 常用校验和格式化方法
 */
public class CommonAPI {

    /**
     * Weights for the first 17 digits of an 18-digit ID; the weighted sum mod 11 indexes ID_CHECKS
     * to give the expected last character, e.g. a remainder of 2 expects 'X'.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECKS = "10X98765432";

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 手机号：11位，1开头，第二位3-9
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * 身份证号：18位（出生日期和校验码有效）或旧的15位
     */
    public static boolean isIDCard(String id) {
        if (id == null) {
            return false;
        }
        // A 15-digit ID holds a two-digit year at 6..12, so "19" is prepended to make yyyyMMdd;
        // this form has no check character.
        if (id.matches("\\d{15}")) {
            return isBirthday("19" + id.substring(6, 12));
        }
        // The regex runs first so the digit arithmetic below only sees digits; a lower-case x
        // passes and is upper-cased in the comparison.
        if (!id.matches("\\d{17}[0-9Xx]") || !isBirthday(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECKS.charAt(sum % 11);
    }

    private static boolean isBirthday(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Non-lenient parsing rejects dates like 19990230 instead of rolling them into March.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return !date.after(new Date()) && Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900;
        } catch (ParseException e) {
            return false;
        }
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as not Wi-Fi.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 保留两位小数，例如 2.35 → "2.35"
     */
    public static String strFloatFormat(float value) {
        // Locale.US keeps a dot as the decimal separator whatever the device language.
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * 保留两位小数，例如 "12.5" → "12.50"
     */
    public static String strFormat(String value) {
        try {
            // HALF_UP turns "2.345" into "2.35"; null (failing at trim) or non-numeric text falls
            // through to "0.00".
            return new BigDecimal(value.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return "0.00";
        }
    }

    /**
     * null 或非数字时返回 0
     */
    public static float tofloat(String value) {
        try {
            return Float.parseFloat(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static void ShowKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
