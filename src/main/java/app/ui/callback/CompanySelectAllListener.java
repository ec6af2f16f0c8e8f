/*
 * Applies the select-all checkbox of the company search results to every row. Each item's isSelect
 * is set to the box state and the list is redrawn. When the box is checked, it also reports the
 * row count in a toast and clicks the menu button.
 */
package app.ui.callback;

import android.widget.CompoundButton;

import com.brilavio.lubantuoke.api.CompanyDO;
import com.brilavio.lubantuoke.ui.CompanySearchResultActivity;

import app.common.ToastUtil;

public class CompanySelectAllListener implements CompoundButton.OnCheckedChangeListener {

    public final CompanySearchResultActivity activity;

    public CompanySelectAllListener(CompanySearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int selected = 0;
        CompanySearchResultActivity.ListAdapter adapter = activity.adapter;
        for (CompanyDO item : adapter.dataList) {
            item.isSelect = isChecked;
            // Every row visited is counted, so selected ends equal to the list size, e.g. 25 rows
            // toast a count of 25.
            selected += 1;
        }
        adapter.notifyDataSetChanged();
        if (isChecked) {
            ToastUtil.showToast("选择了 " + selected + " 条数据");
        }
        if (isChecked) {
            activity.menuButton.performClick();
        }
    }
}
