/*
 * Shows the export download's progress on the loading dialog owned by ExportExcelCallback2. When
 * the download ends, it closes that dialog and opens the file; on failure it closes the dialog and
 * shows the exception message.
 */
package app.ui.callback;

import app.common.ToastUtil;
import app.download.DownloadCallback;

import java.io.File;

/**
 * 文件下载进度回调
 */
public class DownloadProgressCallback implements DownloadCallback {

    private final ExportExcelCallback2 exportCallback;

    public DownloadProgressCallback(ExportExcelCallback2 callback) {
        this.exportCallback = callback;
    }

    @Override
    public void onProgress(long currentByte, long totalByte, boolean done) {
        // Integer percentage computed by multiplying before dividing: 512 of 2048 bytes gives
        // 512*100/2048 = 25.
        long progress = currentByte * 100 / totalByte;
        exportCallback.dialog.titleView.setText("正在下载中："+progress+"%");
    }

    @Override
    public void onComplete(File file) {
        exportCallback.dialog.dismiss();
        ToastUtil.openFile(exportCallback.activity.self, file,  file.getAbsolutePath());
    }

    @Override
    public void onFailure(Exception e) {
        exportCallback.dialog.dismiss();
        ToastUtil.showToast(e.getMessage());
    }
}
