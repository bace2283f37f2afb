// Stand-in for the AMap SDK's AMapLocation (com.amap.api.location): a successful fix
// (error code 0) with its province, city and district; made by AMapLocationClient.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final String province, city, district;

    public AMapLocation(double latitude, double longitude, String province, String city, String district) {
        super("lbs");
        setLatitude(latitude);
        setLongitude(longitude);
        setAccuracy(10);
        setTime(System.currentTimeMillis());
        this.province = province;
        this.city = city;
        this.district = district;
    }

    /**
     * Always 0 in this stub, unlike the SDK, which reports the fix's error; street, street number,
     * codes and AOI name below are always empty.
     */
    public int getErrorCode() {
        return 0;
    }

    public String getErrorInfo() {
        return "success";
    }

    public int getLocationType() {
        return 1;
    }

    public String getAddress() {
        return province + city + district;
    }

    public String getCountry() {
        return "中国";
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return "";
    }

    public String getStreetNum() {
        return "";
    }

    public String getCityCode() {
        return "";
    }

    public String getAdCode() {
        return "";
    }

    public String getAoiName() {
        return "";
    }
}
