package com.zenrivia.driver.base;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Loads the saved session and starts Fresco and the push client before any screen runs.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Constant.init(this);
        Fresco.initialize(this);
        JPushInterface.init(this);
    }
}
