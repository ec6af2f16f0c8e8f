/*
 * Reports the download started by MapSearchExportCallback through the owner's dialog. Progress
 * writes a percentage into the dialog's title view. Completion closes the dialog and opens the
 * file with the map activity's context; failure closes it and shows the error.
 */
package app.ui.callback;

import app.download.DownloadCallback;
import app.common.ToastUtil;

import java.io.File;

public class MapExportDownloadCallback implements DownloadCallback {
    public final MapSearchExportCallback owner;

    public MapExportDownloadCallback(MapSearchExportCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(long currentSize, long totalSize, boolean done) {
        // Percent uses integer math, e.g. 300 of 1200 bytes gives 30000/1200 = 25. totalSize must
        // be non-zero.
        long percent = currentSize * 100L / totalSize;
        owner.dialog.titleView.setText("正在下载中：" + percent + "%");
    }

    @Override
    public void onComplete(File file) {
        owner.dialog.dismiss();
        ToastUtil.openFile(owner.activity.activityContext, file, file.getAbsolutePath());
    }

    @Override
    public void onFailure(Exception e) {
        owner.dialog.dismiss();
        ToastUtil.showToast(e.getMessage());
    }
}
