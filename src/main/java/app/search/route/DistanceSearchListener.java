/*
 * Callback that receives an AMap distance search result along with its code.
 */
package app.search.route;

import com.amap.api.services.route.DistanceResult;

public interface DistanceSearchListener {

    public void onDistanceSearched(DistanceResult distanceResult, int code);
}
