package app.search.route;

import com.amap.api.services.route.TruckRouteRestult;

/**
 * Single-method interface, so a lambda can serve as the truck route callback.
 */
public interface TruckRouteListener {

    /**
     * 路途规划货车规划回调函数。
     *
     * @param truckRouteResult
     *            返回货车路线规划的数据对象。
     * @param errorCode
     *            返回结果成功或者失败的响应码。
     */
    void onTruckRouteSearched(TruckRouteRestult truckRouteResult, int errorCode);
}
