/*
 * Handles a long press on one template row by showing a confirm dialog. The positive button passes
 * this listener, with its adapter, template and position, to DeleteConfirmListener, which does the
 * deletion. The negative button only dismisses the dialog.
 */
package com.brilavio.lubantuoke.ui.task;

import android.content.DialogInterface;
import android.view.View;

import com.brilavio.lubantuoke.greendao.MessageTemplateEntity;

import lib.common.base.widget.dialog.MessageDialog;

public class LongPressListener implements View.OnLongClickListener {

    public final MessageTemplateActivity.ListAdapter adapter;
    public final MessageTemplateEntity template;
    /**
     * The row index captured when the row was bound; DeleteConfirmListener removes the list entry
     * at this index.
     */
    public final int position;

    public LongPressListener(MessageTemplateActivity.ListAdapter adapter, MessageTemplateEntity template, int position) {
        this.adapter = adapter;
        this.template = template;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        MessageDialog selectMessageDialog = new MessageDialog(adapter.outerActivity.activity);
        selectMessageDialog.title = "删除提醒";
        selectMessageDialog.message = ("确定要删除吗？");
        DeleteConfirmListener deleteConfirmListener = new DeleteConfirmListener(LongPressListener.this);
        selectMessageDialog.positiveText = "确定";
        selectMessageDialog.positiveListener = deleteConfirmListener;
        selectMessageDialog.negativeText = "取消";
        selectMessageDialog.negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        selectMessageDialog.show();
        // Returning true consumes the long press, so the row's click listener does not also fire
        // and open the edit dialog.
        return true;
    }
}
