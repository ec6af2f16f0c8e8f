/*
 * Click handler for the map nearby icon. onClick reads MapNearbySelectActivity.DEFAULT_VALUE into
 * a local variable and changes nothing else.
 */
package app.ui.callback;

import android.view.View;

import com.brilavio.lubantuoke.ui.MapNearbySelectActivity;

/**
 * 地图周边图标点击
 */
public class MapNearbyClickListener implements android.view.View.OnClickListener {

    public final MapNearbySelectActivity activity;

    public MapNearbyClickListener(MapNearbySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int offset = MapNearbySelectActivity.DEFAULT_VALUE;
    }
}
