/*
 * Uploads an exported Excel file to the server when run. It gathers the logged-in user's id and
 * phone, the number of exported rows, and a value from ToastUtil.getAppPackage on the owning
 * activity. It then calls Api.uploadExportExcel with the name and the file, routing the reply to
 * ExportExcelCallback.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.api.Api;

import app.common.ToastUtil;
import app.util.AppUtils;

import java.io.File;
import java.util.List;
import java.util.Objects;

public final class ExcelUploadRunnable implements Runnable {
    public final MapInfoExportTask.ExportParent callback;
    public final File file;
    public final List list;
    public final String name;

    @Override
    public final void run() {
        MapInfoExportTask.ExportParent exportCallback = this.callback;
        List list = this.list;
        String str = this.name;
        File file = this.file;
        Objects.requireNonNull(exportCallback);
        int id = AppUtils.getLoginUser().getId();
        String phone = AppUtils.getLoginUser().getPhone();
        // The row count is sent as text. For example, 250 exported entries send "250".
        int size = list.size();
        // The value sent in the token position comes from ToastUtil.getAppPackage on the export
        // task's activity.
        String token = ToastUtil.getAppPackage(exportCallback.task.activity.activity);
        new Api().uploadExportExcel(String.valueOf(id), phone, String.valueOf(size), token, str, file, new ExportExcelCallback(exportCallback, file));
    }

    public ExcelUploadRunnable(MapInfoExportTask.ExportParent exportCallback, List list, String str, File file) {
        this.callback = exportCallback;
        this.list = list;
        this.name = str;
        this.file = file;
    }
}
