/*
 * Opens a two-button dialog when a list row is long-pressed: the negative button copies the row's
 * phone number and the positive button deletes the row. Both button handlers receive this listener
 * and read the adapter, wrapper and position it captured when the row was bound.
 */
package com.brilavio.lubantuoke.ui.task.fragment;

import android.view.View;

import com.brilavio.lubantuoke.ui.task.DialTaskActivity;

import lib.common.base.widget.dialog.MessageDialog;

// 条目长按监听器
public class ItemLongClickListener implements View.OnLongClickListener {
    public final DialingFragment.ListAdapter listAdapter;
    public final DialTaskActivity.RecordEntityWrapper wrapper;
    public final int position;

    public ItemLongClickListener(DialingFragment.ListAdapter listAdapter, DialTaskActivity.RecordEntityWrapper wrapper, int position) {
        this.listAdapter = listAdapter;
        this.wrapper = wrapper;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        MessageDialog dialog = new MessageDialog(listAdapter.fragment.getContext());
        dialog.title = "长按删除";
        dialog.message = "是否删除此条？";
        // 复制电话号码监听器
        CopyPhoneListener copyPhoneListener = new CopyPhoneListener(this);
        dialog.negativeText = "复制";
        dialog.negativeListener = copyPhoneListener;

        // 确认删除
        DeleteConfirmListener deleteConfirmListener = new DeleteConfirmListener(this);
        dialog.positiveText = "删除";
        dialog.positiveListener = deleteConfirmListener;
        dialog.show();
        // Returning true consumes the long press, so the row's tap listener, which starts a dial,
        // does not also fire.
        return true;
    }
}
