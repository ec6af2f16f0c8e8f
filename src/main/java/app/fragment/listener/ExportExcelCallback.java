/*
 * Handles the server reply to an Excel export. It takes the returned file URL and builds a local
 * download path from the URL's last segment. It creates the file if needed and downloads into it
 * with ExcelDownloadCallback, which closes the shared dialog. A failed request closes the dialog
 * and toasts the message.
 */
package app.fragment.listener;

import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.ExportExcelDO;
import com.brilavio.lubantuoke.ui.fragment.BusinessFragment;

import app.common.ToastUtil;
import app.download.DownloadManager;
import app.ui.dialog.AnimatedLoadingDialog;
import app.util.AppUtils;

import java.io.File;

public class ExportExcelCallback implements Api.Callback {

    public final BusinessFragment fragment;
    public final AnimatedLoadingDialog dialog;

    public ExportExcelCallback(BusinessFragment businessFragment, AnimatedLoadingDialog animatedLoadingDialog) {
        fragment = businessFragment;
        dialog = animatedLoadingDialog;
    }

    @Override
    public void onSuccess(Object result) {
        ExportExcelDO exportExcelDO = (ExportExcelDO) result;
        try {
            // Example: a URL ending in "/exports/list.xlsx" gives "list.xlsx" for
            // getDownloadFilePath.
            String[] parts = exportExcelDO.file_url.split("/");
            File file = new File(AppUtils.getDownloadFilePath(parts[parts.length - 1]));
            if (!file.exists()) {
                file.createNewFile();
            }
            DownloadManager.getInstance().download(exportExcelDO.file_url, file, new ExcelDownloadCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFial(int code, String message) {
        dialog.dismiss();
        ToastUtil.showToast(message);
    }
}
