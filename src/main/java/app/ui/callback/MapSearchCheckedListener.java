/*
 * Copies the checkbox state into the map search activity's phoneOnly flag on every change, so the
 * flag always holds the latest check state.
 */
package app.ui.callback;

import android.widget.CompoundButton;

import com.brilavio.lubantuoke.ui.MapSearchActivity;

/**
 * 高德搜索勾选状态监听
 */
public class MapSearchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final MapSearchActivity activity;

    public MapSearchCheckedListener(MapSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        activity.phoneOnly = checked;
    }
}
