/*
 * Holds app-wide static values: image request codes, a location, and the session token, mid and
 * phone. init copies the last three from shared storage under the keys utoken, mid and phone, so
 * it must run with the Application before they are read; until then they are null.
 */
package com.zenrivia.driver.base;

import android.app.Application;

import com.zenrivia.driver.utils.SharedUtils;

public class Constant {

    public static final int imgrequest1 = 451;
    public static final int imgrequest2 = 452;
    public static final int imgrequest3 = 453;
    public static final int imgrequest4 = 454;
    public static final int imgrequest5 = 455;

    public static String registraion;

    public static String province;
    public static String city;
    public static String district;
    public static double latitude = 0.0;//纬度
    public static double longitude = 0.0;//经度

    //共享缓存的TOKEN
    public static String UTOKEN;
    public static String mid;
    public static String phoneUser;
    // 欢迎页停留事件
    public static final long welcontime = 1500;

    public static void init(Application application) {
        UTOKEN = SharedUtils.getShard(application, "utoken");
        mid = SharedUtils.getShard(application, "mid");
        phoneUser = SharedUtils.getShard(application, "phone");
    }
}
