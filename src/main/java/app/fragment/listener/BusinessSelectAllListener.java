/*
 * Applies a select-all checkbox to every row in BusinessFragment's adapter. When the box is
 * checked, it also toasts the number of rows the adapter reports as selected.
 */
package app.fragment.listener;

import android.widget.CompoundButton;

import com.brilavio.lubantuoke.api.BusinessDO;
import com.brilavio.lubantuoke.ui.fragment.BusinessFragment;

import app.api.StringHelper;
import app.common.ToastUtil;

import java.util.ArrayList;

public class BusinessSelectAllListener implements CompoundButton.OnCheckedChangeListener {

    public final BusinessFragment fragment;

    public BusinessSelectAllListener(BusinessFragment businessFragment) {
        fragment = businessFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isSelectAll) {
        BusinessFragment.ListAdapter listAdapter = fragment.adapter;
        for (BusinessDO businessDO : listAdapter.dataList) {
            businessDO.isSelect = isSelectAll;
        }
        // Redraws the list after isSelect changes so the row checkboxes match.
        listAdapter.notifyDataSetChanged();
        if (isSelectAll) {
            // The count comes from getSelectedItems, cast to ArrayList, not from dataList.
            // Unchecking the box shows no toast.
            ToastUtil.showToast(StringHelper.newBuilder("选择了 ").append(((ArrayList) listAdapter.getSelectedItems()).size()).append(" 条数据").toString());
        }
    }
}
