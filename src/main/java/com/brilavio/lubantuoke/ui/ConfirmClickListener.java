/*
 * Handles the positive button of the delete-contact dialog. It closes the dialog, wraps the row's
 * contact in a one-element list, and hands a ContactDeleteTask to ToastUtil.managePermission with
 * the read and write contacts permissions. The task reports to a DeleteCallback that holds this
 * listener, through which it reaches the row's adapter and position.
 */
package com.brilavio.lubantuoke.ui;

import android.Manifest;
import android.content.DialogInterface;

import com.brilavio.lubantuoke.util.ContactManager;

import app.helper.ContactDeleteTask;
import app.common.ToastUtil;

import java.util.ArrayList;

/**
 * 删除确认
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {

    final DeleteClickListener deleteListener;

    public ConfirmClickListener(DeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ArrayList<ContactManager.Contact> contacts = new ArrayList<>();
        contacts.add(deleteListener.contact);
        ContactManager manager = ContactManager.getInstance();
        ContactManagerActivity activity = deleteListener.adapter.activity.self;
        ToastUtil.managePermission(activity, new ContactDeleteTask(manager, contacts, new DeleteCallback(this), activity),
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
    }
}
