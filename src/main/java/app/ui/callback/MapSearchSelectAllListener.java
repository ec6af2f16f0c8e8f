/*
 * Copies the select-all checkbox state into every result row of the map search list and redraws
 * it. When the box is checked, it toasts the number of rows and clicks the menu icon.
 */
package app.ui.callback;

import android.widget.CompoundButton;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.GaodeDO;
import com.brilavio.lubantuoke.ui.MapSearchActivity;

import app.common.ToastUtil;

public class MapSearchSelectAllListener implements CompoundButton.OnCheckedChangeListener {

    public final MapSearchActivity activity;

    public MapSearchSelectAllListener(MapSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isSelect) {
        int selected = 0;
        MapSearchActivity.ListAdapter adapter = activity.adapter;
        for (GaodeDO item : adapter.dataList) {
            item.isSelect = isSelect;
            selected += 1;
        }
        adapter.notifyDataSetChanged();
        if (isSelect) {
            ToastUtil.showToast("选择了 " + selected + " 条数据");
        }
        if (isSelect) {
            // The menu icon is looked up through R.id.iv_menu on each call rather than held in a
            // field.
            activity.findViewById(R.id.iv_menu).performClick();
        }
    }
}
