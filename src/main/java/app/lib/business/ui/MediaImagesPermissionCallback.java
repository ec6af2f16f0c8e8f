package app.lib.business.ui;

import com.privevia.biz_base.ui.PermissionManageActivity;

import app.common.ToastUtil;
import base.permission.PermissionCallback;

/**
 * Answer to the 读取相册权限 request of the permission list: the row shows the new state.
 */
public class MediaImagesPermissionCallback implements PermissionCallback {
    public final PermissionManageActivity.ListAdapter adapter;
    public final PermissionManageActivity.PermissionItem item;

    public MediaImagesPermissionCallback(PermissionManageActivity.ListAdapter adapter, PermissionManageActivity.PermissionItem item) {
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
        ToastUtil.showToast("没有获得" + item.title + "，可在系统设置中打开");
    }
}
