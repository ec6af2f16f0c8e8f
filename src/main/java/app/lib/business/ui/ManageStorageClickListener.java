/*
 * Dialog button handler that dismisses the dialog and then starts the system settings screen for
 * all-files access from the PermissionManageActivity.
 */
package app.lib.business.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.privevia.biz_base.ui.PermissionManageActivity;

/**
 * Opens the system page for all-files access (Android 11 on).
 */
public class ManageStorageClickListener implements DialogInterface.OnClickListener {
    public final PermissionManageActivity activity;

    public ManageStorageClickListener(PermissionManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // This action opens the system list of apps, not a page for this app alone.
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
    }
}
