/*
 * Adds no behaviour: onGranted and onDenied come from PermissionRowCallback, which updates the
 * given item and adapter.
 */
package app.lib.business.ui;

import com.privevia.biz_base.ui.PermissionManageActivity;

/**
 * Answer to the 设备状态权限 request of the permission list: the row shows the new state.
 */
public class PhoneStatePermissionCallback extends PermissionRowCallback {

    public PhoneStatePermissionCallback(PermissionManageActivity.ListAdapter adapter, PermissionManageActivity.PermissionItem item) {
        super(adapter, item);
    }
}
