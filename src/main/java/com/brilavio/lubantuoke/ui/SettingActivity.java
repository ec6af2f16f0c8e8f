/*
 * Settings screen that wires each row of its layout to this single click handler, which branches
 * on the view id. Some rows open other screens or web pages, the file row checks all-files access,
 * and the prefix and logout rows open dialogs whose callbacks finish the work. The version label
 * is filled once in onCreate, and a long press on it is handed to UpdateLongClickListener.
 */
package com.brilavio.lubantuoke.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.privevia.assemble.base.H5WebviewActivity;
import com.brilavio.lubantuoke.util.ContactManager;
import com.privevia.user.feedback.FeedbackActivity;
import com.privevia.user.login.ui.PersonalInfoActivity;
import com.brilavio.lubantuoke.R;

import app.config.ApiUrls;
import app.ui.callback.ManageFilesPermissionListener;
import app.ui.callback.UpdateLongClickListener;
import app.company.dialog.ContactPrefixDialog;
import app.api.StringHelper;
import app.common.ToastUtil;
import app.common.core.util.StatusBarHelper;
import lib.common.base.widget.dialog.MessageDialog;
import app.util.AppUtils;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

	/**
	 * versionText is only touched during setup; prefixText is kept as a field so the prefix
	 * dialog's confirm callback can rewrite its label later.
	 */
	public TextView versionText, prefixText;
	/**
	 * Refers to this same activity; every onClick branch starts screens and dialogs through it.
	 */
	public SettingActivity hostActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		StatusBarHelper.setup(this);
		
		// Assigned before any listener is registered, so onClick never sees it null.
		hostActivity = this;
		findViewById(R.id.iv_back).setOnClickListener(this);
		versionText = findViewById(R.id.tv_app_version);
		versionText.setText(StringHelper.newBuilder("版本号：")
			.append(ToastUtil.getVersionName(hostActivity)).toString());
		versionText.setOnLongClickListener(new UpdateLongClickListener(this));
		findViewById(R.id.tv_personal_info).setOnClickListener(this);
		findViewById(R.id.tv_user_agreement).setOnClickListener(this);
		findViewById(R.id.tv_private_policy).setOnClickListener(this);
		findViewById(R.id.tv_file_manager).setOnClickListener(this);
		findViewById(R.id.tv_feedback).setOnClickListener(this);
		findViewById(R.id.tv_contact_manager).setOnClickListener(this);
		prefixText = findViewById(R.id.tv_contact_prefix);
		prefixText.setOnClickListener(this);
		findViewById(R.id.btn_logout).setOnClickListener(this);
		// Visibility is decided once here from the login state at creation time.
		findViewById(R.id.btn_logout).setVisibility(AppUtils.isLogin() ? View.VISIBLE : View.GONE);
	}

	public final static int noneFlag = 0x000;
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.iv_back){
			finish();;
		}
		else if(v.getId() == R.id.tv_personal_info){
			hostActivity.startActivity(new Intent(hostActivity, PersonalInfoActivity.class));
		} else if(v.getId() == R.id.tv_user_agreement){
			H5WebviewActivity.start(hostActivity, ApiUrls.userAgreementUrl);
		}
		else if(v.getId() == R.id.tv_private_policy){
			H5WebviewActivity.start(hostActivity, ApiUrls.pageUrl);
		}
		else if(v.getId() == R.id.tv_file_manager){
			// On API 30 and above without all-files access, a dialog asks for it and its positive
			// button is handled by ManageFilesPermissionListener; below API 30 the check is
			// skipped and the same toast as the granted case is shown.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R //大于29
				&& !Environment.isExternalStorageManager()) {
				MessageDialog dialog = new MessageDialog(hostActivity);
				dialog.title = "权限提醒";
				dialog.message = "本程序需要您同意允许访问所有文件权限，才能检测录音文件（Android 11 手机）";
				dialog.positiveText = "打开权限";
				dialog.positiveListener = new ManageFilesPermissionListener(this);
				dialog.show();
			}
			else {
				ToastUtil.showToast("已获得访问所有文件权限");
			}
		} else if(v.getId() == R.id.tv_feedback){
			// Feedback requires a login; without one only a toast appears and no screen opens.
			if(!AppUtils.isLogin()){
				ToastUtil.showToast("请先登录");
			} else {
				hostActivity.startActivity(new Intent(hostActivity, FeedbackActivity.class));
			}
		}
		else if(v.getId() == R.id.tv_contact_manager){
			ContactManagerActivity.start(hostActivity);
		}
		else if(v.getId() == R.id.tv_contact_prefix){
			ContactPrefixDialog dialog = new ContactPrefixDialog(hostActivity);
			dialog.listener = new ContactPrefixDialog.PrefixListener() {
				@Override
				public void onConfirm(String newValue) {
					// The value is saved under the "contact" group with key "prifix". The label is
					// then rebuilt from ContactManager's prefix rather than from newValue, so it
					// shows whatever ContactManager returns.
					ToastUtil.putString("contact", "prifix", newValue);
					ToastUtil.showToast("设置成功");
					prefixText.setText(StringHelper.newBuilder("通讯录前缀 （")
						.append(ContactManager.getInstance().getPrefix()).append("）").toString());
				}

				// Cancelling leaves the stored prefix and the label unchanged.
				@Override
				public void onCancel() {

				}
			};
			dialog.show();
		}
		else if(v.getId() == R.id.btn_logout){
			MessageDialog dialog = new MessageDialog(hostActivity);
			dialog.title = "退出登录";
			dialog.message = "确认要退出登录吗？";
			dialog.positiveText = "确定";
			// Confirming dismisses the dialog first, then resets the user preferences and closes
			// this screen.
			dialog.positiveListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					AppUtils.resetUserPrefs();
					finish();;
				}
			};
			dialog.negativeText = "取消";
			// Cancel only dismisses the dialog; nothing is reset.
			dialog.negativeListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			};
			dialog.show();
		}
	}
}
