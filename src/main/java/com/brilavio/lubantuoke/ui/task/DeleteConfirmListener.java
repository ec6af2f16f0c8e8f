/*
 * Deletes a long-pressed template once the user confirms, removing it from the database and from
 * the adapter's list at the stored position.
 */
package com.brilavio.lubantuoke.ui.task;

import android.content.DialogInterface;

import app.data.LocalDataManager;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final LongPressListener longPressListener ;

    public DeleteConfirmListener(LongPressListener  longPressListener) {
        this.longPressListener = longPressListener;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        //移除回调
        dialog.dismiss();
        LocalDataManager.getInstance().daoSession.messageTemplateEntityDao.delete(longPressListener.template);
        MessageTemplateActivity.ListAdapter adapter = longPressListener.adapter;
        int deletePosition = longPressListener.position;
        adapter.dataList.remove(deletePosition);
        adapter.notifyItemRemoved(deletePosition);
        //刷新删除位置之后的条目
        if (deletePosition != adapter.dataList.size()) {
            // Later rows are rebound so they pick up their new positions; e.g. removing position 2
            // of 5 leaves 4 rows and rebinds rows 2 and 3, while removing the last row skips this.
            adapter.notifyItemRangeChanged(deletePosition, adapter.dataList.size() - deletePosition);
        }
    }
}
