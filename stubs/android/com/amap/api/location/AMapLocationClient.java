// Stand-in for Amap's AMapLocationClient (com.amap.api.location): there is no location service here, so each start reports one failed fix.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) throws Exception {
    }

    /**
     * The option is dropped, so even a continuous mode gets only the one failed fix per
     * startLocation.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Delivers, on the main thread, a location whose error code says the service failed. */
    public void startLocation() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    AMapLocation location = new AMapLocation("");
                    location.setErrorCode(AMapLocation.ERROR_CODE_SERVICE_FAIL);
                    location.setErrorInfo("定位服务不可用");
                    listener.onLocationChanged(location);
                }
            }
        });
    }
}
