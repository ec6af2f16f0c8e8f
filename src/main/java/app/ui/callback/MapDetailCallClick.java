/*
 * Opens the phone call dialog for the detail shown in MapSearchDetailActivity. It reads
 * gaodeDO.tel at click time rather than at construction.
 */
package app.ui.callback;

import android.view.View;

import com.brilavio.lubantuoke.ui.MapSearchDetailActivity;

import app.util.AppUtils;

public class MapDetailCallClick implements View.OnClickListener {

    public final MapSearchDetailActivity activity;

    public MapDetailCallClick(MapSearchDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.showPhoneCallDialog(activity.activity, activity.gaodeDO.tel);
    }
}
