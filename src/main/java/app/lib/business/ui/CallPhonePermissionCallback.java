/*
 * Adds no behaviour; the given row and adapter are updated by the onGranted and onDenied it
 * inherits from PermissionRowCallback.
 */
package app.lib.business.ui;

import com.privevia.biz_base.ui.PermissionManageActivity;

/**
 * Answer to the 拨打电话权限 request of the permission list: the row shows the new state.
 */
public class CallPhonePermissionCallback extends PermissionRowCallback {

    public CallPhonePermissionCallback(PermissionManageActivity.ListAdapter adapter, PermissionManageActivity.PermissionItem item) {
        super(adapter, item);
    }
}
