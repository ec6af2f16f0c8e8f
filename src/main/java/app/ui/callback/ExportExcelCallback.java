/*
 * Result of uploading an exported Excel file. On success the local file is offered through
 * ToastUtil.shareFile, and on failure the message is shown in a toast; both paths call
 * searchHelper.dismiss on the page.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.ExportExcelDO;

import app.common.ToastUtil;

import java.io.File;

/**
 * Excel导出回调
 */
public class ExportExcelCallback implements Api.Callback<ExportExcelDO> {

	public final MapInfoExportTask.ExportParent parent;
	public final File file;

	public ExportExcelCallback(MapInfoExportTask.ExportParent parent, File file) {
		this.parent = parent;
		this.file = file;
	}

	@Override
	public void onFial(int code, String message) {
		ToastUtil.showToast(message);
		parent.task.activity.searchHelper.dismiss();
	}

	@Override
	public void onSuccess(ExportExcelDO data) {
		ToastUtil.shareFile(parent.task.activity.activity, file, file.getAbsolutePath());
		parent.task.activity.searchHelper.dismiss();
	}

}
