/*
 * Shows download progress for a data package as a whole percentage in a TextLoadingDialog. On
 * completion it closes the dialog and opens the file with the context of the adapter's outer
 * fragment. On failure it closes the dialog and toasts the message.
 */
package app.fragment.listener;

import com.brilavio.lubantuoke.ui.fragment.DatapackageFragment;

import app.common.ToastUtil;
import app.download.DownloadCallback;
import app.ui.dialog.TextLoadingDialog;

import java.io.File;

public class PackageDownloadCallback implements DownloadCallback {

    public final DatapackageFragment.ListAdapter adapter;
    public final TextLoadingDialog dialog;

    public PackageDownloadCallback(DatapackageFragment.ListAdapter listAdapter, TextLoadingDialog textLoadingDialog) {
        adapter = listAdapter;
        dialog = textLoadingDialog;
    }

    @Override
    public void onProgress(long downloaded, long total, boolean finished) {
        // Integer division truncates: 2,500 of 10,000 gives 25, and 9,999 of 10,000 gives 99.
        // Multiplying by 100 before dividing keeps the result from dropping to 0.
        long percent = (downloaded * 100) / total;
        dialog.setMessage("正在下载中：" + percent + "%");
    }

    @Override
    public void onComplete(File downloadedFile) {
        dialog.dismiss();
        ToastUtil.openFile(adapter.outer.getContext(), downloadedFile, downloadedFile.getAbsolutePath());
    }

    @Override
    public void onFailure(Exception exception) {
        dialog.dismiss();
        ToastUtil.showToast(exception.getMessage());
    }
}
