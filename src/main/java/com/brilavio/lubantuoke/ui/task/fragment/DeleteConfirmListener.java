/*
 * Handles the delete button of the long-press dialog by removing the pressed row from the list
 * adapter, deleting its record from local storage and refreshing the host activity's tab titles.
 */
package com.brilavio.lubantuoke.ui.task.fragment;

import android.content.DialogInterface;

import com.brilavio.lubantuoke.ui.task.DialTaskActivity;

import app.data.LocalDataManager;

// 确认删除监听器
public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final ItemLongClickListener listener;

    public DeleteConfirmListener(ItemLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Any failure in these steps, such as a host activity that is not a DialTaskActivity, is
        // caught and printed so the click does not crash.
        try{
            listener.listAdapter.remove(listener.position);
            LocalDataManager.getInstance().deleteDialRecord(listener.wrapper);
            ((DialTaskActivity) listener.listAdapter.fragment.getActivity()).updateTabTitles();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
