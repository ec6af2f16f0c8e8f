/*
 * Opens a confirmation dialog when a task row is long-pressed. Cancelling only closes the dialog.
 * Confirming hands this listener to DeleteConfirmListener, which reads its adapter, entity and
 * position fields to delete the task.
 */
package com.brilavio.lubantuoke.ui.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.brilavio.lubantuoke.greendao.TaskEntity;

import lib.common.base.widget.dialog.MessageDialog;

class LongClickListener implements View.OnLongClickListener {
    private final TaskFragment fragment;
    /**
     * These three fields are package-visible so that DeleteConfirmListener can read them.
     */
    final TaskFragment.ListAdapter adapter;
    final TaskEntity entity;
    final int position;


    public LongClickListener(TaskFragment fragment, TaskFragment.ListAdapter adapter, TaskEntity entity, int position) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        MessageDialog dialog = new MessageDialog(fragment.getContext());
        dialog.title = "删除提醒";
        dialog.message = "删除后将不可恢复，确定要删除吗？";
        dialog.negativeText = "取消";
        dialog.negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        dialog.positiveText = "确定";
        dialog.positiveListener = new DeleteConfirmListener(LongClickListener.this);
        dialog.show();
        // Returning true consumes the long press, so the row's click listener does not also fire.
        return true;
    }
}
