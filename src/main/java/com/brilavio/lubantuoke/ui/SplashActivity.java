/*
 * Launch screen that, on creation, starts a request for the app configuration and, if a crash
 * report was saved earlier, uploads it with user, app and device details. Each time it resumes it
 * checks the stored privacy consent. With consent it goes on through enterHome; otherwise it shows
 * a non-cancelable consent dialog that is built once and reused. enterHome sends a user who is not
 * logged in to the login screen, handing over a SplashExitHandler, and otherwise opens
 * HomeActivity after a delay and closes.
 */
package com.brilavio.lubantuoke.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.privevia.user.login.ui.LoginV4Activity;
import com.brilavio.lubantuoke.R;

import app.config.ApiUrls;
import app.helper.UserUtils;
import app.ui.callback.SplashActivityListener;
import app.common.ToastUtil;
import app.core.common.config.AppConstants;
import app.common.log.Logger;
import app.common.core.util.StatusBarHelper;
import app.common.util.ThreadUtil2;
import app.config.ConfigUtils;
import lib.kit.config.app.ConfigCallback;
import lib.kit.config.app.ConfigErrorHandler;
import lib.kit.config.app.ConfigRequester;
import lib.kit.config.crash.CrashErrorCallback;
import lib.kit.config.crash.CrashInfoHandler;
import lib.kit.config.crash.CrashInfoStore;
import lib.kit.config.crash.CrashReporter;
import lib.kit.config.crash.CrashSuccessCallback;
import app.net.http.HttpRequest;
import app.util.AppUtils;
import app.util.DialogCallbacks;
import lib.kit.user.track.event.AppLogger;

public class SplashActivity extends AppCompatActivity {

	/**
	 * Built lazily on the first resume without consent and reused on later resumes, so the same
	 * dialog instance is shown again instead of a new one.
	 */
	public DialogCallbacks disagreeDialog;

	public final static int defaultFlag = 0x000;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		StatusBarHelper.setup(this);
		AppLogger.log("开屏页面");
		// 获取全局App内部配置
		ConfigRequester configRequester = new ConfigRequester();
		// The config request carries the app's package name and the fixed key appConfig. Its
		// result goes to ConfigCallback and failures go to ConfigErrorHandler, both bound to the
		// same requester.
		HttpRequest configRequest = new HttpRequest(ConfigUtils.buildUrl("http://api.service.example/user/appConfigEncrypt"), 1);
		String packageName = ToastUtil.getAppPackage(AppConstants.context);
		configRequest.addParam("package", packageName);
		configRequest.addParam("key", "appConfig");
		Logger.log("package: " + packageName);
		Logger.log("key: appConfig");
		Logger.log("loadAppConfig : " + configRequest.getParams().toString());
		configRequester.request(configRequest, new ConfigCallback(configRequester), new ConfigErrorHandler(configRequester, null));

		// 上传本地保存的崩溃信息
		if (CrashInfoStore.instance == null) {
			CrashInfoStore.instance = new CrashInfoStore();
		}
		CrashInfoStore crashInfoStore = CrashInfoStore.instance;
		String crashInfo = ToastUtil.getSpString("sp_name_crash_info", "sp_key_crash_info", "");
		// The empty default means no crash was saved, so no upload is made. The success callback
		// gets a CrashInfoHandler over the same store.
		if (!TextUtils.isEmpty(crashInfo)) {
			String deviceInfo = ToastUtil.getDeviceInfo(crashInfoStore.context);
			CrashReporter crashReporter = new CrashReporter();
			String userId = crashInfoStore.userId;
			String userPhone = crashInfoStore.userPhone;
			CrashInfoHandler crashInfoHandler = new CrashInfoHandler(crashInfoStore);
			HttpRequest crashRequest = HttpRequest.create(crashReporter.url);
			String appPackage = ToastUtil.getAppPackage(AppConstants.context);
			String appName = ToastUtil.getAppName(AppConstants.context);
			String versionCode = String.valueOf(ToastUtil.getVersionCode(AppConstants.context));
			String versionName = ToastUtil.getVersionName(AppConstants.context);
			crashRequest.addParam("user_id", userId);
			crashRequest.addParam("user_phone", userPhone);
			crashRequest.addParam("app_package", appPackage);
			crashRequest.addParam("app_name", appName);
			crashRequest.addParam("version_code", versionCode);
			crashRequest.addParam("version_name", versionName);
			crashRequest.addParam("device_info", deviceInfo);
			crashRequest.addParam("crash_info", crashInfo);
			crashReporter.request(crashRequest, new CrashErrorCallback(crashReporter), new CrashSuccessCallback(crashReporter, crashInfoHandler));
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();

		// Read on every resume with mode 0 (private), falling back to false when the key is
		// absent, so consent given while away is picked up when the screen resumes.
		boolean isAgree = AppConstants.context.getSharedPreferences("privacy_policy", 0).getBoolean("is_agree", false);
		if (isAgree) {
			enterHome();
		} else {
			if (disagreeDialog == null) {
				synchronized (SplashActivity.class) {
					if (disagreeDialog == null) {
						disagreeDialog = new DialogCallbacks(
								this,
								"不同意",
								ApiUrls.userAgreementUrl,
								ApiUrls.pageUrl,
								new SplashActivityListener(this));
					}
				}
			}
			// Marked non-cancelable before each show, so the choice is left to the dialog's
			// buttons and SplashActivityListener.
			disagreeDialog.setCancelable(false);
			disagreeDialog.show();
		}
	}

	public final void enterHome() {
		// When not logged in, the login screen is opened with a SplashExitHandler, which closes
		// this activity if that screen is left without a login.
		if (!AppUtils.isLogin()) {
			UserUtils.startLogin(this, new SplashExitHandler(this));
		} else {
			// When logged in, HomeActivity is started after 1500 ms and this screen finishes, so
			// back does not return to it.
			ThreadUtil2.postDelayed(new Runnable() {
				@Override
				public void run() {
					startActivity(new Intent(SplashActivity.this, HomeActivity.class));
					finish();;
				}
			}, 1500);
		}
	}
	@Override
	public void onBackPressed() {
		// Default back handling runs first, then System.exit(0) ends the whole process rather than
		// only this activity.
		super.onBackPressed();
		System.exit(0);
	}

	/**
	 * Handed to the login screen opened from here: after a login it lets the callback open the
	 * home screen from this activity; when the login screen is left without one, this one closes.
	 */
	public static class SplashExitHandler implements LoginV4Activity.ExitHandler {
		/**
		 * Kept so onDestory can finish the splash screen that opened the login screen.
		 */
		public final SplashActivity splashActivity;

		public SplashExitHandler(SplashActivity splashActivity) {
			this.splashActivity = splashActivity;
		}

		public void onDestory() {
			splashActivity.finish();
		}
	}
}
