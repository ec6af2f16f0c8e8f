/*
 * Back button handler for the nearby-places map page; a click closes the activity.
 */
package app.ui.callback;

import android.view.View;

import com.brilavio.lubantuoke.ui.MapNearbySelectActivity;

/**
 * 返回键点击
 */
public class FinishClickListener implements View.OnClickListener {
    public final MapNearbySelectActivity activity;

    public FinishClickListener(MapNearbySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
