/*
 * Dialog button handler on the settings page that closes the dialog and opens the system screen
 * for the all-files access permission.
 */
package app.ui.callback;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.brilavio.lubantuoke.ui.SettingActivity;

/**
 * 跳转所有文件访问权限设置
 */
public class ManageFilesPermissionListener implements DialogInterface.OnClickListener {

	public final SettingActivity activity;

	public ManageFilesPermissionListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface d, int i) {
		d.dismiss();
		// This settings action exists from Android 11 (API 30) onward.
		Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
		activity.startActivity(intent);
	}
}
