/*
 * Background task that resolves the start, end and via points of a drive route and then starts
 * route calculation on a shared LocationState. Any failure is reported back through
 * state.dispatchCalcResult. The end point is resolved first, then the start point, then the
 * heading and the via points. The task drops itself without any callback if state no longer holds
 * this task's exact request. It uses precomputed route and guide data from paramJson when both
 * decode, and otherwise runs a plain calculation.
 */
package app.navi.ui;

import android.util.Base64;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPoi;
import com.amap.api.navi.model.search.PoiItem;

import java.util.List;

import org.json.JSONObject;

public final class RouteCalcTask extends BaseTask {
    /**
     * Shared route state: it resolves POIs, holds the current request used for the staleness
     * check, and receives results.
     */
    public final LocationState state;

    public final NaviPoi         startPoi;
    public final NaviPoi         endPoi;
    /**
     * Raw list of via points, handed to both checkRouteParams and findViaPoiItems; also compared
     * by reference with state.currentWayPoints.
     */
    public final List            viaList;
    public final int strategy;
    /**
     * Optional extra parameters; may be null, and is compared by reference with
     * state.currentParams.
     */
    public final JSONObject paramJson;

    public RouteCalcTask(LocationState locationState, NaviPoi naviPoi, NaviPoi naviPoi2, List list, int i,
                         JSONObject jSONObject) {
        super();
        this.state = locationState;
        this.startPoi = naviPoi;
        this.endPoi = naviPoi2;
        this.viaList = list;
        this.strategy = i;
        this.paramJson = jSONObject;
    }

    @Override
    public final void runTask() {
        AMapCalcRouteResult aMapCalcRouteResult;
        List viaPoiItems;
        try {
            // Kept as a possible error result: if a POI fails to resolve, this result is
            // dispatched in place of the generic end-point or start-point error.
            AMapCalcRouteResult checkResult = state.checkRouteParams(startPoi, endPoi, this.viaList);
            PoiItem endPoiItem = state.findEndPoiItem(endPoi);
            if (endPoiItem == null) {
                if (checkResult == null) {
                    // No earlier check error, so a result with code 6 and an end-point error text
                    // is built.
                    checkResult = new AMapCalcRouteResult(6);
                    checkResult.setErrorDescription("终点错误");
                }
                state.dispatchCalcResult(checkResult);
            } else {
                PoiItem startPoiItem = state.findStartPoiItem(startPoi);
                if (startPoiItem == null) {
                    if (checkResult == null) {
                        aMapCalcRouteResult = new AMapCalcRouteResult(3);
                        aMapCalcRouteResult.setErrorDescription("起点错误");
                    } else {
                        aMapCalcRouteResult = checkResult;
                    }
                    state.dispatchCalcResult(aMapCalcRouteResult);
                } else {
                    // The heading comes from the resolved start coordinates together with the
                    // direction carried by startPoi.
                    float direction = state.calculateDirection(new NaviLatLng(startPoiItem.getLatLonPoint().getLatitude(),
                                    startPoiItem.getLatLonPoint().getLongitude()),
                            startPoi.getDirection());
                    viaPoiItems = state.findViaPoiItems(this.viaList);
                    // Every field is compared by reference (strategy by value). If any differs
                    // from state's current request, the task ends silently, so only the request
                    // still held in state is calculated.
                    if ((state.currentStart != startPoi || state.currentWayPoints != this.viaList
                            || state.currentEnd != endPoi || state.currentStrategy != this.strategy)
                            || state.currentParams != paramJson) {
                        return;
                    }
                    byte[] routeData = null;
                    byte[] guideData = null;
                    // Only a "merge" key set to false makes the task decode "route" and "guide"
                    // from Base64; when merge is true or the key is absent, both stay null.
                    if (paramJson != null && paramJson.has("merge")) {
                        try {
                            boolean merge = paramJson.getBoolean("merge");
                            routeData = null;
                            guideData = null;
                            if (!merge) {
                                JSONObject params = paramJson;
                                routeData = Base64.decode(params.getString("route").getBytes("utf-8"), 0);
                                guideData = Base64.decode(params.getString("guide").getBytes("utf-8"), 0);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            guideData = null;
                            routeData = null;
                        }
                    }
                    boolean calculated;
                    // Both arrays must be present; a single decoded array is not enough for the
                    // data-based calculation.
                    if (paramJson != null && routeData != null && guideData != null) {
                        calculated = state.calculateDriveRouteWithData(startPoiItem, endPoiItem, viaPoiItems,
                                this.strategy, direction, routeData, guideData);
                    } else {
                        calculated = state.calculateDriveRoute(startPoiItem, endPoiItem, viaPoiItems,
                                this.strategy, direction);
                    }
                    // When the calculation call returns false, the task returns here and
                    // routeStatus is left untouched.
                    if (!calculated) {
                        return;
                    }
                    state.routeStatus = 0;
                }
            }
        } catch (Throwable e2) {
            // Any throwable from resolution or calculation is reported and turned into a result
            // with code 19 and an engine failure text, so the caller still receives a callback.
            e2.printStackTrace();
            ErrorReporter.reportException(e2, "A8C",
                    "searchPoiIdInfoAndCalculateDriveRoute");
            AMapCalcRouteResult aMapCalcRouteResult2 = new AMapCalcRouteResult(19);
            aMapCalcRouteResult2.setErrorDescription("引擎返回失败");
            state.dispatchCalcResult(aMapCalcRouteResult2);
        }
    }
}
