/*
 * Handles the export response on the mobile search results screen. On failure it hides the dialog
 * and shows a long toast with the message. On success it downloads the exported file into a local
 * file and hands progress to ExportFileCallback, which receives this object.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.ExportExcelDO;
import com.brilavio.lubantuoke.ui.MobileSearchResultActivity;

import app.common.ToastUtil;
import app.download.DownloadManager;
import app.ui.dialog.AnimatedLoadingDialog;
import app.util.AppUtils;

import java.io.File;

public class ExportExcelCallback3 implements Api.Callback {
    public final MobileSearchResultActivity activity;
    public final AnimatedLoadingDialog dialog;

    public ExportExcelCallback3(MobileSearchResultActivity activity, AnimatedLoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFial(int code, String message) {
        dialog.dismiss();
        ToastUtil.showToastLong(message);
    }

    @Override
    public void onSuccess(Object result) {
        ExportExcelDO excelDO = (ExportExcelDO) result;
        try {
            // The local file name is the last path segment of file_url; for example,
            // ".../export/list.xlsx" becomes "list.xlsx".
            String[] split = excelDO.file_url.split("/");
            String downloadFilePath = AppUtils.getDownloadFilePath(split[split.length - 1]);
            File file = new File(downloadFilePath);
            // An empty file is created only if none exists; an existing file of the same name is
            // reused as the download target.
            if (!file.exists()) {
                file.createNewFile();
            }
            // This callback is passed to ExportFileCallback, so the completion handling can reach
            // the activity and dialog held here.
            DownloadManager.getInstance().download(excelDO.file_url, file, new ExportFileCallback(this));
        } catch (Exception e) {
            // Any exception from splitting the URL, creating the file or starting the download is
            // only printed; the user sees nothing.
            e.printStackTrace();
        }
    }
}
