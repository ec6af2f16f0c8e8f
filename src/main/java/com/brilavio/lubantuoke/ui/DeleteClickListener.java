/*
 * Handles a row's delete button by building a confirmation dialog that names the contact. Its
 * positive button is a ConfirmClickListener over this listener, and its negative button only
 * closes the dialog. The adapter, contact and position kept here are read later by
 * ConfirmClickListener and DeleteCallback to run the delete and remove the row.
 */
package com.brilavio.lubantuoke.ui;

import android.content.DialogInterface;
import android.view.View;

import com.brilavio.lubantuoke.util.ContactManager;

import app.api.StringHelper;
import lib.common.base.widget.dialog.MessageDialog;

/**
 * 删除点击
 */
class DeleteClickListener implements View.OnClickListener {

    final ContactManagerActivity.ListAdapter adapter;
    final ContactManager.Contact contact;
    /**
     * Row index captured when the row was bound; it stays correct only until the list changes and
     * the row is rebound.
     */
    final int position;

    public MessageDialog deleteDialog;

    public DeleteClickListener(ContactManagerActivity.ListAdapter adapter, ContactManager.Contact contact, int position) {
        this.adapter = adapter;
        this.contact = contact;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A second tap while this listener's dialog is still showing is ignored, so each row opens
        // at most one dialog at a time.
        if(deleteDialog != null&&deleteDialog.isShowing()){
            return;
        }

        MessageDialog dialog = new MessageDialog(adapter.activity.self);
        deleteDialog = dialog;

        dialog.title = "删除提示";
        dialog.message = StringHelper.newBuilder("确定删除 ").append(contact.getName()).append(" 吗？").toString();
        dialog.positiveText = "删除";
        dialog.positiveListener = new ConfirmClickListener(this);
        dialog.negativeText = "取消";
        dialog.negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        dialog.show();
    }

}
