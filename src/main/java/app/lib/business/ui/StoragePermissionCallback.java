/*
 * Adds no behaviour: PermissionRowCallback's onGranted and onDenied update the given item and
 * redraw the adapter.
 */
package app.lib.business.ui;

import com.privevia.biz_base.ui.PermissionManageActivity;

/**
 * Answer to the 存储权限 request of the permission list: the row shows the new state.
 */
public class StoragePermissionCallback extends PermissionRowCallback {

    public StoragePermissionCallback(PermissionManageActivity.ListAdapter adapter, PermissionManageActivity.PermissionItem item) {
        super(adapter, item);
    }
}
