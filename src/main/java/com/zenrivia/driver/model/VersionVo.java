package com.zenrivia.driver.model;

import com.zenrivia.driver.retorfit.BaseResponse;

/**
 * Latest app version on the server and where its APK is downloaded from.
 */
public class VersionVo extends BaseResponse {
    private String versionCode;
    private String apkUrl;

    public String getVersionCode() {
        return versionCode;
    }

    public String getApkUrl() {
        return apkUrl;
    }
}
