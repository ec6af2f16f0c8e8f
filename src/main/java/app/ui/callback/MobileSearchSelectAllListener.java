/*
 * Marks every operator row of the mobile search results with the select-all checkbox state,
 * redraws the list, and updates the checkbox label. Checking the box also clicks the menu icon.
 */
package app.ui.callback;

import android.widget.CompoundButton;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.OperatorsDO;
import com.brilavio.lubantuoke.ui.MobileSearchResultActivity;

import app.api.StringHelper;

public class MobileSearchSelectAllListener implements CompoundButton.OnCheckedChangeListener {

    public final MobileSearchResultActivity activity;

    public MobileSearchSelectAllListener(MobileSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        MobileSearchResultActivity.ListAdapter adapter = activity.adapter;
        for (OperatorsDO item : adapter.dataList) {
            item.isChecked = isChecked;
        }
        adapter.notifyDataSetChanged();
        if (isChecked) {
            // The checked label shows the full row count, e.g. 40 rows give 全选(40). Unchecking
            // restores the plain 全选 label.
            activity.selectAllBox.setText(StringHelper.newBuilder("全选(").append(activity.adapter.dataList.size()).append(")").toString());
        } else {
            activity.selectAllBox.setText("全选");
        }
        if (isChecked) {
            activity.findViewById(R.id.iv_menu).performClick();
        }
    }
}
