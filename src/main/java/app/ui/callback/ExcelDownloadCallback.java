/*
 * Completes an Excel export reached through ContactPickerCallback. An error toasts the message and
 * closes the loading dialog. Success closes it and opens the written file, using the activity
 * reached via the parent's clickListener.
 */
package app.ui.callback;

import app.helper.ExcelExporter;
import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;

import java.io.File;

public class ExcelDownloadCallback implements ExcelExporter.ExportCallback {
    public final TextLoadingDialog dialog;
    public final ContactPickerCallback parent;

    public ExcelDownloadCallback(ContactPickerCallback contactPickerCallback, TextLoadingDialog textLoadingDialog) {
        this.parent = contactPickerCallback;
        this.dialog = textLoadingDialog;
    }

    @Override
    public void onError(String str) {
        ToastUtil.showToast(str);
        this.dialog.dismiss();
    }

    @Override
    public void onSuccess(File file) {
        this.dialog.dismiss();
        // The file and its absolute path are both handed to ToastUtil.openFile.
        ToastUtil.openFile(this.parent.clickListener.activity, file, file.getAbsolutePath());
    }
}
