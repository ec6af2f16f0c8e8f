package app.search.route;

import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.WalkRouteResult;

/**
 * One callback per travel mode; an implementer must provide all four, even for modes it never
 * requests.
 */
public interface RouteSearchListener {

    /**
     * 出行路线规划结果回调。
     *
     * @param busRouteResult
     *            出行路线返回结果。
     * @param errorCode
     *            搜索返回的结果码。
     */
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode);

    /**
     * 驾车路线规划结果回调。
     *
     * @param driveRouteResult
     *            驾车路线返回结果。
     * @param errorCode
     *            搜索返回的结果码。
     */
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult,
                                     int errorCode);

    /**
     * 步行路线回调。
     *
     * @param walkRouteResult
     *            步行路线返回结果。
     * @param errorCode
     *            搜索返回的结果码。
     */

    public void onWalkRouteSearched(WalkRouteResult walkRouteResult,
                                    int errorCode);


    /**
     * 骑行路线回调。
     *
     * @param rideRouteResult
     *            骑行路线返回结果。
     * @param errorCode
     *            搜索返回的结果码。
     */
    public void onRideRouteSearched(RideRouteResult rideRouteResult,
                                    int errorCode);
}
