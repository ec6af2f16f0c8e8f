/*
 * Camera listener for the nearby-map screen. It ignores moves still in progress. When a move ends,
 * it logs the camera position and stores the position's target as the activity's currentPoint.
 */
package app.ui.callback;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.services.core.LatLonPoint;
import com.brilavio.lubantuoke.ui.MapNearbySelectActivity;

import app.api.StringHelper;
import app.common.log.Logger;

/**
 * 地图移动结束后记录中心点
 */
public class MapCameraListener implements AMap.OnCameraChangeListener{

    public final MapNearbySelectActivity activity;

    public MapCameraListener(MapNearbySelectActivity mapNearbySelectActivity) {
        this.activity = mapNearbySelectActivity;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        Logger.log(StringHelper.newBuilder("onCameraChangeFinish: ").append(cameraPosition.toString()).toString());
        // Only the final target is recorded, so currentPoint follows where the map settles and not
        // every step of a drag. Latitude and longitude are copied into a services-package
        // LatLonPoint.
        activity.currentPoint = new LatLonPoint(cameraPosition.target.latitude,
                cameraPosition.target.longitude);
    }
}
