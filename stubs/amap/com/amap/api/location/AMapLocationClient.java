// Stand-in for the AMap location client (com.amap.api.location), in place of the device's fix:
// startLocation delivers one AMapLocation on the main thread, taken from the JVM system property
// "amap.location" = "latitude,longitude[,province,city,district]"; missing parts take the
// defaults "24.4798,118.0894,福建省,厦门市,思明区" (Xiamen). The error code is always 0.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static final String DEFAULT = "24.4798,118.0894,福建省,厦门市,思明区";
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started && listener != null) listener.onLocationChanged(fix());
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    private static AMapLocation fix() {
        String[] d = DEFAULT.split(","), v = System.getProperty("amap.location", DEFAULT).split(",");
        String[] f = new String[d.length];
        for (int i = 0; i < d.length; i++) f[i] = i < v.length ? v[i].trim() : d[i];
        return new AMapLocation(Double.parseDouble(f[0]), Double.parseDouble(f[1]), f[2], f[3], f[4]);
    }
}
