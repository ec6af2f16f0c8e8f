/*
 * Handles the copy button of the long-press dialog: it closes the dialog, copies the pressed row's
 * phone number to the clipboard using the fragment's context, and shows a confirmation toast.
 */
package com.brilavio.lubantuoke.ui.task.fragment;

import android.content.DialogInterface;

import app.common.ToastUtil;

// 复制电话号码监听器
public class CopyPhoneListener implements DialogInterface.OnClickListener {
    public final ItemLongClickListener listener;

    public CopyPhoneListener(ItemLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ToastUtil.copyToClipboard(listener.listAdapter.fragment.getContext(), listener.wrapper.getPhone());
        ToastUtil.showToast("号码已复制");
    }
}
