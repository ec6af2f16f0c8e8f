/*
 * Receives the download of an exported Excel file for ExportExcelCallback. On completion it closes
 * the owner's dialog and opens the file with ToastUtil.openFile using the owner fragment's
 * context. On failure it closes the dialog and toasts the exception message.
 */
package app.fragment.listener;

import java.io.File;

import app.common.ToastUtil;
import app.download.DownloadCallback;

public class ExcelDownloadCallback implements DownloadCallback {

    public final ExportExcelCallback owner;

    public ExcelDownloadCallback(ExportExcelCallback exportExcelCallback) {
        owner = exportExcelCallback;
    }

    /**
     * Progress is not shown for this download.
     */
    @Override
    public void onProgress(long downloaded, long total, boolean finished) {

    }

    @Override
    public void onComplete(File file) {
        owner.dialog.dismiss();
        ToastUtil.openFile(owner.fragment.getContext(), file, file.getAbsolutePath());
        owner.dialog.dismiss();
    }

    @Override
    public void onFailure(Exception exception) {
        owner.dialog.dismiss();
        ToastUtil.showToast(exception.getMessage());
    }
}
