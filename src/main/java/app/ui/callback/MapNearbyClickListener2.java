/*
 * Click handler on the nearby-map selection screen that makes the activity start locating,
 * whatever view was clicked.
 */
package app.ui.callback;

import android.view.View;

import com.brilavio.lubantuoke.ui.MapNearbySelectActivity;

public class MapNearbyClickListener2 implements View.OnClickListener {
    public final MapNearbySelectActivity activity;

    public MapNearbyClickListener2(MapNearbySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startLocation();
    }
}
