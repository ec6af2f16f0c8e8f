/*
 * Long-press handler on the settings page that asks whether to upgrade. The confirm button opens
 * the address stored under the config key "update_url" with a view intent, and cancel only closes
 * the dialog.
 */
package app.ui.callback;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brilavio.lubantuoke.ui.SettingActivity;

import app.config.ConfigUtils;
import lib.common.base.widget.dialog.MessageDialog;

/**
 * 长按版本升级
 */
public class UpdateLongClickListener implements View.OnLongClickListener {
	public final SettingActivity activity;

	public UpdateLongClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		// 显示版本升级对话框
		MessageDialog messageDialog = new MessageDialog(activity.hostActivity);
        // The dialog's texts, buttons and listeners are set as fields before show is called.
        messageDialog.title = "版本升级";
		messageDialog.message = "是否升级到最新版本？";
		DialogInterface.OnClickListener upgradeListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// 打开更新链接
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				// Uri.parse receives whatever ConfigUtils returns for the key, and the system
				// picks an app that handles the view action for it.
				intent.setData(Uri.parse(ConfigUtils.getString("update_url")));
				activity.startActivity(intent);
			}
		};
		messageDialog.positiveText = "升级";
		messageDialog.positiveListener = upgradeListener;
		DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		};
		messageDialog.negativeText = "取消";
		messageDialog.negativeListener = cancelListener;
        messageDialog.cancelable = false;
		messageDialog.show();
		// Returning true consumes the long press, so no click is delivered after it.
		return true;
	}
}
