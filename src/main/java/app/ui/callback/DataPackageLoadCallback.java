/*
 * Receives the data package tag names. The loading dialog is dismissed in both outcomes; on
 * success the names replace the activity's tagNames and the tab adapter is refreshed.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.ui.DataPackageActivity;

import app.ui.dialog.TextLoadingDialog;
import app.ui.tabs.TabFragmentAdapter;
import app.common.ToastUtil;

import java.util.List;

/**
 * 套餐标签加载回调
 */
public class DataPackageLoadCallback implements Api.Callback<List<String>> {
	public final DataPackageActivity activity;
	public final TextLoadingDialog loadingDialog;

	public DataPackageLoadCallback(DataPackageActivity activity, TextLoadingDialog loadingDialog) {
		this.activity = activity;
		this.loadingDialog = loadingDialog;
	}

	@Override
	public void onFial(int statuscode, String message) {
		// On failure the dialog is dismissed and the message shown with showToast.
		loadingDialog.dismiss();
		ToastUtil.showToast(message);
	}

	@Override
	public void onSuccess(List<String> data) {
		loadingDialog.dismiss();
		// The names are stored before refresh is called. The cast requires tabHelper.adapter to be
		// a TabFragmentAdapter; any other type throws ClassCastException.
		activity.tagNames = data;
		((TabFragmentAdapter) activity.tabHelper.adapter).refresh();
	}
}
