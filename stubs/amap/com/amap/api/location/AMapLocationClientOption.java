// Stand-in for the AMap SDK's AMapLocationClientOption (com.amap.api.location); the stand-in
// client ignores its settings.
package com.amap.api.location;

public class AMapLocationClientOption implements Cloneable {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    @Override
    public AMapLocationClientOption clone() {
        return new AMapLocationClientOption();
    }
}
