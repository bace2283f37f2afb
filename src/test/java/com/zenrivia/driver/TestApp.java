package com.zenrivia.driver;

import com.facebook.soloader.SoLoader;
import com.zenrivia.driver.base.MyApplication;

/** The app's Application with Fresco's native loader in test mode, which Robolectric needs. */
public class TestApp extends MyApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
