/*
 * Adds no behaviour: onGranted and onDenied come from PermissionRowCallback, which updates the
 * given item and adapter.
 */
package app.lib.business.ui;

import com.privevia.biz_base.ui.PermissionManageActivity;

/**
 * Answer to the 通话记录权限 request of the permission list: the row shows the new state.
 */
public class CallLogPermissionCallback extends PermissionRowCallback {

    public CallLogPermissionCallback(PermissionManageActivity.ListAdapter adapter, PermissionManageActivity.PermissionItem item) {
        super(adapter, item);
    }
}
