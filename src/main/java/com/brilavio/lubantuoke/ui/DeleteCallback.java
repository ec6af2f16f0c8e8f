/*
 * Completes a confirmed contact delete in the list. On success it drops the row at the position
 * saved in the DeleteClickListener, reached through the ConfirmClickListener, and notifies the
 * adapter.
 */
package com.brilavio.lubantuoke.ui;

import com.brilavio.lubantuoke.util.ContactManager;

/**
 * 删除联系人回调
 */
class DeleteCallback implements ContactManager.ContactListCallback {

    private final ConfirmClickListener confirmListener;

    public DeleteCallback(ConfirmClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onSuccess(Object o) {
        DeleteClickListener deleteListener = confirmListener.deleteListener;
        ContactManagerActivity.ListAdapter adapter = deleteListener.adapter;
        int position = deleteListener.position;
        adapter.dataList.remove(position);
        adapter.notifyItemRemoved(position);
        // Rows after the removed one shift down, so they are rebound to refresh the positions
        // their delete listeners hold. For example, removing index 1 of 5 rebinds indices 1 to 3,
        // while removing the last row needs no rebind.
        if(position != adapter.dataList.size()){
            adapter.notifyItemRangeChanged(position, adapter.dataList.size()-position);
        }
    }

    /**
     * A failed delete changes nothing in the list and shows no message.
     */
    @Override
    public void onFail(String msg) {

    }
}
