/*
 * Forwards error-level messages to Android's log under the given tag.
 */
package com.zenrivia.driver.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class MyLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
