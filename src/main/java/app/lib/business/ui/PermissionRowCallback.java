/*
 * PermissionCallback that writes the answer into one PermissionItem and redraws the whole list
 * with notifyDataSetChanged. The item and adapter are fixed at construction, so each instance
 * serves one row.
 */
package app.lib.business.ui;

import com.privevia.biz_base.ui.PermissionManageActivity;

import app.common.ToastUtil;
import base.permission.PermissionCallback;

/**
 * Answer to a runtime permission request of the permission list: the row shows the new state, and
 * a refusal says where to turn the permission on. The list's *PermissionCallback classes are this
 * answer for their own permission.
 */
public class PermissionRowCallback implements PermissionCallback {
    public final PermissionManageActivity.ListAdapter adapter;
    public final PermissionManageActivity.PermissionItem item;

    public PermissionRowCallback(PermissionManageActivity.ListAdapter adapter, PermissionManageActivity.PermissionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onGranted() {
        item.granted = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDenied() {
        item.granted = false;
        adapter.notifyDataSetChanged();
        // item.title goes into the toast: for the title 录音权限 it reads 没有获得录音权限，可在系统设置中打开.
        ToastUtil.showToast("没有获得" + item.title + "，可在系统设置中打开");
    }
}
