/*
 * Last step of the nearby map export chain, reached through ExportRunnable.ExportParent; it
 * reaches the fragment via parent.outer to close its loading dialog. On success the local file,
 * written before the upload, is shared, with its absolute path as the second argument.
 */
package app.fragment.listener;

import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.ExportExcelDO;

import app.common.ToastUtil;

import java.io.File;

/**
 * Result of uploading the nearby map page's export: the loading dialog closes and the local file
 * is offered for sharing; a failure shows the server message first.
 */
public class ExportExcelCallback2 implements Api.Callback<ExportExcelDO> {

    public final ExportRunnable.ExportParent parent;
    /**
     * Local Excel file, already written when this callback is built.
     */
    public final File file;

    public ExportExcelCallback2(ExportRunnable.ExportParent exportParent, File excelFile) {
        parent = exportParent;
        file = excelFile;
    }

    @Override
    public void onFial(int code, String message) {
        ToastUtil.showToast(message);
        parent.outer.fragment.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(ExportExcelDO data) {
        parent.outer.fragment.loadingDialog.dismiss();
        ToastUtil.shareFile(parent.outer.fragment.getContext(), file, file.getAbsolutePath());
    }
}
