/*
 * Background step of the trade export that uploads the saved Excel file with the user id, login
 * phone, row count, app package and the label "行业数据". TradeExportCallback then takes over, using
 * the same export task, file and loading dialog.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.api.Api;

import app.helper.UserUtils;
import app.ui.dialog.TextLoadingDialog;
import app.util.AppUtils;
import app.common.ToastUtil;

import java.io.File;
import java.util.List;

/**
 * 生成Excel+上传 后台任务
 */
public final class FileUploadTask implements Runnable {
	public final TradeExportTask exportTask;
	public final List bigList;
	public final TextLoadingDialog loadingDialog;
	public final File savedFile;

	public FileUploadTask(TradeExportTask tradeExportTask, List list, File file, TextLoadingDialog textLoadingDialog) {
		this.exportTask = tradeExportTask;
		this.bigList = list;
		this.savedFile = file;
		this.loadingDialog = textLoadingDialog;
	}

	@Override
	public final void run() {
		//上传文件
		Api api = new Api();
		// The row count is sent as text built from bigList.size(), so 250 rows are sent as "250".
		api.uploadExportExcel(String.valueOf(UserUtils.getUserId()), AppUtils.getLoginUser().phone,
				String.valueOf(this.bigList.size()), ToastUtil.getAppPackage(this.exportTask.activity.activity), "行业数据",
				this.savedFile, new TradeExportCallback(this.exportTask, this.savedFile, this.loadingDialog));
	}
}
