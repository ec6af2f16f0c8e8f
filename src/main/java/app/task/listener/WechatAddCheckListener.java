/*
 * Handles the select-all check box on the WeChat add screen, stepping through status-based
 * selection filters on successive checks before refreshing the list.
 */
package app.task.listener;

import android.widget.CompoundButton;

import com.brilavio.lubantuoke.ui.task.WechatAddTaskActivity;

public class WechatAddCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final WechatAddTaskActivity activity;

    public WechatAddCheckListener(WechatAddTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        for (WechatAddTaskActivity.WechatAddEntityWraper wraper : activity.listAdapter.dataList) {
            // When the box is checked, spareCount modulo 4 picks the filter: 0 selects rows with
            // null or 0 status, 1 selects status 1, 2 selects status 2 and 3 selects every row.
            // Unchecking clears every row. Each check raises spareCount, so four checks in a row
            // go through all four modes.
            if (isChecked && activity.listAdapter.spareCount % 4 == 0) {
                if (wraper.getStatus() == null || wraper.getStatus() == 0) {
                    wraper.isSelect = true;
                } else {
                    wraper.isSelect = false;
                }
            } else if (isChecked && activity.listAdapter.spareCount % 4 == 1) {
                if (wraper.getStatus() != null && wraper.getStatus() == 1) {
                    wraper.isSelect = true;
                } else {
                    wraper.isSelect = false;
                }
            } else if (isChecked && activity.listAdapter.spareCount % 4 == 2) {
                if (wraper.getStatus() != null && wraper.getStatus() == 2) {
                    wraper.isSelect = true;
                } else {
                    wraper.isSelect = false;
                }
            } else {
                wraper.isSelect = isChecked;
            }
        }
        activity.listAdapter.notifyDataSetChanged();
        if (isChecked) {
            activity.listAdapter.spareCount++;
        }
        // The selection state on the screen is refreshed after the counter update, so it reflects
        // the new isSelect values.
        WechatAddTaskActivity.refreshSelectionState(activity.listAdapter.activity);
    }
}
