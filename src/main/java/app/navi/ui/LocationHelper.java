/*
 * Receives location fixes from an AMapLocationClient that reports back to this object, and passes
 * each successful fix on to the object held in listener, which it casts to NaviCore. Fixes of GPS
 * type are also kept in lastLocation. The constructor builds an NMEA callback that sends each
 * sentence to the same listener. The callback's type depends on the API level, so the field that
 * holds it is declared as Object. Every forward first checks that listener is non-null.
 */
package app.navi.ui;

import android.content.Context;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Build;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;



public final class LocationHelper implements AMapLocationListener {
    public AMapLocation lastLocation = null;
    public AMapLocationClientOption locationOption;
    public LocationManager locationManager;
    public Sentinel listener;
    public AMapLocationClient locationClient;

    /**
     * Holds either an OnNmeaMessageListener or a GpsStatus.NmeaListener; the two interfaces share
     * no supertype, so callers must cast to match the API level.
     */
    public Object nmeaListener;

    public LocationHelper(Context context) {

        // If the client cannot be built, the error is printed and locationClient stays null, but
        // the rest of the constructor still runs.
        try {
            locationClient = new AMapLocationClient(context);
            locationClient.setLocationListener(this);

        } catch (Throwable e) {
            e.printStackTrace();
        }

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(false);
        locationOption.setOffset(true);

        // OnNmeaMessageListener exists from API 24 (N); older devices get the GpsStatus listener
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            nmeaListener = new OnNmeaMessageListener() {
                @Override
                public void onNmeaMessage(String message, long timestamp) {
                    // listener is read once into a local so that the null check and the call use
                    // the same object, even if the field changes in between.
                    Sentinel current = listener;
                    if (null != current) {
                        ((NaviCore) current).notifyNmea(timestamp, message);
                    }
                }
            };
        } else {
            nmeaListener = new GpsStatus.NmeaListener() {
                @Override
                public void onNmeaReceived(long timestamp, String nmea) {
                    Sentinel current = listener;
                    if (null != current) {
                        ((NaviCore) current).notifyNmea(timestamp, nmea);
                    }
                }
            };
        }

    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Only an error code of 0 is treated as a fix; any other code is logged with its info and
        // not forwarded.
        if (location.getErrorCode() == 0) {
            LocationInfo.altitude = location.getAltitude();
            new StringBuilder().append("-->InternalLocation onLocationChanged ").append(location.toString());
            // lastLocation keeps only GPS-type fixes, although fixes of every type are forwarded
            // below.
            if(location.getLocationType() == AMapLocation.LOCATION_TYPE_GPS){
                lastLocation = location;
            }
            Sentinel current = listener;
            if (current != null) {
                NaviCore core = (NaviCore) current;
                try {
                    // While the core reports active, fixes are not forwarded and locationUpdated
                    // is not set.
                    if (!core.active) {
                        core.notifyLocation(2, location);
                        LocationState state = core.locationState;
                        if (state != null) {
                            state.locationUpdated = true;
                        }
                    }
                }catch (Throwable e) {
                    ErrorReporter.report(e, "AMapNavi", "onLocationChanged");
                }
            }
        } else {

            Log.e("AmapErr", "定位失败" + "," + location.getErrorCode() + ": " + location.getErrorInfo());
        }
    }

}
