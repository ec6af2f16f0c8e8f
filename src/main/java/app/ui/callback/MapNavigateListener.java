/*
 * Starts Amap navigation to the place shown in MapSearchDetailActivity, using the GaodeDO name and
 * its comma-separated location.
 */
package app.ui.callback;

import android.view.View;

import com.brilavio.lubantuoke.api.GaodeDO;
import com.brilavio.lubantuoke.ui.MapSearchDetailActivity;

import app.util.AppUtils;

public class MapNavigateListener implements View.OnClickListener {
    public final MapSearchDetailActivity activity;

    public MapNavigateListener(MapSearchDetailActivity mapSearchDetailActivity) {
        this.activity = mapSearchDetailActivity;
    }

    @Override
    public void onClick(View view) {
        MapSearchDetailActivity mapSearchDetailActivity = this.activity;
        MapSearchDetailActivity mapSearchDetailActivity2 = mapSearchDetailActivity.activity;
        GaodeDO gaodeDO = mapSearchDetailActivity.gaodeDO;
        // The two comma-separated parts of the location are passed in reverse order
        AppUtils.openAmapNavigation(mapSearchDetailActivity2, gaodeDO.name, gaodeDO.location.split(",")[1], this.activity.gaodeDO.location.split(",")[0]);
    }
}
