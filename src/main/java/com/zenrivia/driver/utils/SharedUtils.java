package com.zenrivia.driver.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地缓存：all saved values live in one preferences file.
 */
public class SharedUtils {

    private static final String FILE_NAME = "driver_shared";

    /**
     * Returns "" when the key was never saved.
     */
    public static String getShard(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void setShard(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
