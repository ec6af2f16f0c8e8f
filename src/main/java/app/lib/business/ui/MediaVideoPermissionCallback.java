/*
 * Adds no behaviour; the inherited PermissionRowCallback methods write the answer into the item
 * and redraw the adapter.
 */
package app.lib.business.ui;

import com.privevia.biz_base.ui.PermissionManageActivity;

/**
 * Answer to the 读取视频权限 request of the permission list: the row shows the new state.
 */
public class MediaVideoPermissionCallback extends PermissionRowCallback {

    public MediaVideoPermissionCallback(PermissionManageActivity.ListAdapter adapter, PermissionManageActivity.PermissionItem item) {
        super(adapter, item);
    }
}
