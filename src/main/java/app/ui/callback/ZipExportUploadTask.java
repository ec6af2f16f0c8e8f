/*
 * Background step of the trade export that packs the exported files into one time-stamped zip in
 * the export directory. It uploads the zip with the user id, login phone, trade count and app
 * package, and ShareFileCallback receives the result together with the zip file and the loading
 * dialog.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.api.Api;

import app.helper.ExcelExporter;
import app.helper.UserUtils;
import app.ui.dialog.TextLoadingDialog;
import app.util.AppUtils;
import app.common.ToastUtil;
import lib.zip.ZipUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * zip压缩+Excel上传 后台任务
 */
public final class ZipExportUploadTask implements Runnable {
	public final TradeExportTask exportTask;
	public final List fileList;
	public final List tradeList;
	public final TextLoadingDialog loadingDialog;

	public ZipExportUploadTask(TradeExportTask tradeExportTask, List list, List list2, TextLoadingDialog textLoadingDialog) {
		this.exportTask = tradeExportTask;
		this.fileList = list;
		this.tradeList = list2;
		this.loadingDialog = textLoadingDialog;
	}

	@Override
	public final void run() {
		//上传压缩后的文件
		String output = ExcelExporter.getExportDir();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
		// The pattern uses underscores only, so the name holds no colons or spaces; HH gives hours
		// on a 24-hour clock.
		String fileName = sdf.format(System.currentTimeMillis()) + ".zip";
		File zipFile = null;
		try {
			ToastUtil.makeDirs(output);
			zipFile = new File(output, fileName);
			// createNewFile runs only when the file is absent. Errors in this block are printed
			// and the task carries on.
			if (!zipFile.exists()) {
				zipFile.createNewFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		String zipFileName = zipFile.getAbsolutePath();

		File file = new File(zipFileName);
		try {
			// The listed files are packed into the zip; a failure is printed and the upload still
			// follows.
			ZipUtils.zipFiles(this.fileList, file, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Api api = new Api();
		// The count sent is tradeList.size(), not the number of zipped files.
		api.uploadExportExcel(String.valueOf(UserUtils.getUserId()), AppUtils.getLoginUser().phone, String.valueOf(this.tradeList.size()), ToastUtil.getAppPackage(this.exportTask.activity.activity), "行业数据", file, new ShareFileCallback(this.exportTask, file, this.loadingDialog));
	}
}
