/*
 * Download listener for an exported file that uses the dialog and activity of the
 * ExportExcelCallback3 it was built with. Completion closes the dialog and opens the downloaded
 * file by its absolute path. Failure closes the dialog and toasts the exception message. Progress
 * updates are ignored.
 */
package app.ui.callback;

import app.download.DownloadCallback;
import app.common.ToastUtil;

import java.io.File;

public class ExportFileCallback implements DownloadCallback {

    public final ExportExcelCallback3 context;

    public ExportFileCallback(ExportExcelCallback3 context) {
        this.context = context;
    }

    @Override
    public void onComplete(File file) {
        context.dialog.dismiss();
        ToastUtil.openFile(context.activity.activity, file, file.getAbsolutePath());
        context.dialog.dismiss();
    }

    @Override
    public void onFailure(Exception e) {
        context.dialog.dismiss();
        ToastUtil.showToast(e.getMessage());
    }

    @Override
    public void onProgress(long progress, long max, boolean done) {}
}
