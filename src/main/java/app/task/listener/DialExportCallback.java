/*
 * Receives the result of an Excel export started from the dial task menu. On success it opens the
 * written file from the activity; on error it shows the message. Either way it hides the progress
 * indicator.
 */
package app.task.listener;

import com.brilavio.lubantuoke.ui.task.DialTaskActivity;
import app.common.ToastUtil;
import app.helper.ExcelExporter;

import java.io.File;

public class DialExportCallback implements ExcelExporter.ExportCallback {

    private final DialTaskActivity activity;

    public DialExportCallback(DialTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(File file) {
        ToastUtil.openFile(activity.instance, file, file.getAbsolutePath());
        activity.progressHelper.dismiss();
    }

    @Override
    public void onError(String error) {
        ToastUtil.showToast(error);
        activity.progressHelper.dismiss();
    }
}
