/*
 * Handles the Excel export response for FindActivity. Failure closes the loading dialog and shows
 * the message. On success it names a local file after the last path segment of file_url and
 * creates it if absent. It then passes the URL and file to DownloadManager, with a
 * FileDownloadCallback that reaches the same activity through this object.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.ExportExcelDO;
import com.brilavio.lubantuoke.ui.FindActivity;

import app.common.ToastUtil;
import app.util.AppUtils;
import app.download.DownloadManager;

import java.io.File;
import java.io.IOException;

public class FindExportCallback implements Api.Callback<ExportExcelDO> {
    public final FindActivity activity;

    public FindExportCallback(FindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFial(int code, String message) {
        activity.loadingDialog.dismiss();
        ToastUtil.showToast(message);
    }

    @Override
    public void onSuccess(ExportExcelDO data) {
        // A file_url ending in "/exports/list.xlsx" yields "list.xlsx" as the last element, which
        // becomes the local file name.
        String[] split = data.file_url.split("/");
        String filePath = AppUtils.getDownloadFilePath(split[split.length - 1]);
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                // If creation throws, the exception is only printed and the download below still
                // starts with the same File.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The loading dialog stays open here; FileDownloadCallback updates its message and
        // dismisses it when the download ends.
        DownloadManager.getInstance().download(data.file_url, file, new FileDownloadCallback(this));
    }
}
