/*
 * Adds no behaviour; the inherited PermissionRowCallback methods write the answer into the item
 * and redraw the adapter.
 */
package app.lib.business.ui;

import com.privevia.biz_base.ui.PermissionManageActivity;

/**
 * Answer to the 通讯录读写权限 request of the permission list: the row shows the new state.
 */
public class ContactsPermissionCallback extends PermissionRowCallback {

    public ContactsPermissionCallback(PermissionManageActivity.ListAdapter adapter, PermissionManageActivity.PermissionItem item) {
        super(adapter, item);
    }
}
