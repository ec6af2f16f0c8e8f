/*
 * Sets every row of the find screen's list to the select-all checkbox state, redraws the list, and
 * lets the adapter refresh its select-all label. Checking the box also clicks the menu button.
 */
package app.ui.callback;

import android.widget.CompoundButton;

import com.brilavio.lubantuoke.api.CompanyBaseDO;
import com.brilavio.lubantuoke.ui.FindActivity;

public class FindSelectAllListener implements CompoundButton.OnCheckedChangeListener {

    public final FindActivity activity;

    public FindSelectAllListener(FindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isSelect) {
        FindActivity.ListAdapter adapter = activity.adapter;
        for (CompanyBaseDO item : adapter.dataList) {
            item.isSelect = isSelect;
        }
        adapter.notifyDataSetChanged();
        adapter.updateSelectAllText();
        if (isSelect) {
            activity.menuButton.performClick();
        }
    }
}
