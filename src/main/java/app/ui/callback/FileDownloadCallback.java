/*
 * Reports the download started by FindExportCallback through the owner's FindActivity loading
 * dialog. Progress rewrites the dialog message as a percentage. Completion closes the dialog and
 * opens the file; failure closes it and shows the error message.
 */
package app.ui.callback;

import app.download.DownloadCallback;
import app.common.ToastUtil;

import java.io.File;

public class FileDownloadCallback implements DownloadCallback {
    public final FindExportCallback owner;

    public FileDownloadCallback(FindExportCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(long currentSize, long totalSize, boolean done) {
        // The integer percent is computed by multiplying before dividing, e.g. 512 of 2048 bytes
        // gives 51200/2048 = 25. totalSize must be non-zero.
        long percent = currentSize * 100L / totalSize;
        owner.activity.loadingDialog.setMessage("正在下载中：" + percent + "%");
    }

    @Override
    public void onComplete(File file) {
        owner.activity.loadingDialog.dismiss();
        ToastUtil.openFile(owner.activity.activity, file, file.getAbsolutePath());
    }

    @Override
    public void onFailure(Exception e) {
        owner.activity.loadingDialog.dismiss();
        ToastUtil.showToast(e.getMessage());
    }
}
