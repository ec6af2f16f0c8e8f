/*
 * Callback that receives an AMap drive route plan result along with its code.
 */
package app.search.route;

import com.amap.api.services.route.DriveRoutePlanResult;

public interface DriveRoutePlanListener {

    public void onDriveRoutePlanned(DriveRoutePlanResult driveRoutePlanResult, int code);
}
