/*
 * Adds no behaviour: onGranted and onDenied come from PermissionRowCallback, which updates the
 * given item and adapter.
 */
package app.lib.business.ui;

import com.privevia.biz_base.ui.PermissionManageActivity;

/**
 * Answer to the 位置权限 request of the permission list: the row shows the new state.
 */
public class LocationPermissionCallback extends PermissionRowCallback {

    public LocationPermissionCallback(PermissionManageActivity.ListAdapter adapter, PermissionManageActivity.PermissionItem item) {
        super(adapter, item);
    }
}
