/*
 * Callback contract for AMap's V2 route searches, with one method each for bus, driving, walking
 * and riding results. Each method receives the matching V2 result object and an int passed
 * alongside it. An implementer must provide all four methods, even if it only starts one kind of
 * search.
 */
package app.search.route;

import com.amap.api.services.route.BusRouteResultV2;
import com.amap.api.services.route.DriveRouteResultV2;
import com.amap.api.services.route.RideRouteResultV2;
import com.amap.api.services.route.WalkRouteResultV2;

public interface RouteSearchV2Listener {
    /**
     * 出行路线搜索结果回调
     */
    public void onBusRouteV2Searched(BusRouteResultV2 busRouteResult, int i);

    /**
     * 驾车路线搜索结果回调
     */
    public void onDriveRouteV2Searched(DriveRouteResultV2 driveRouteResult,
                                       int i);

    /**
     * 步行路线搜索结果回调
     */
    public void onWalkRouteV2Searched(WalkRouteResultV2 WalkRouteResultV2,
                                      int i);

    /**
     * 骑行路线搜索结果回调
     */
    public void onRideRouteV2Searched(RideRouteResultV2 rideRouteResultV2, int i);
}
