/*
 * Runnable that uploads an exported Excel file through Api.uploadExportExcel. It sends the
 * logged-in user's id and phone, the item count, a value from ToastUtil.getAppPackage, and the
 * file name. ExportExcelCallback2 receives the reply.
 */
package app.fragment.listener;

import com.brilavio.lubantuoke.api.Api;

import app.common.ToastUtil;
import app.util.AppUtils;

import java.io.File;
import java.util.List;

public final class ExcelUploadTask implements Runnable {
    public final ExportRunnable.ExportParent owner;
    public final List items;
    public final String fileName;
    public final File file;

    public ExcelUploadTask(ExportRunnable.ExportParent exportCallback, List list, String name, File excelFile) {
        owner = exportCallback;
        items = list;
        fileName = name;
        file = excelFile;
    }

    @Override
    public final void run() {
        ExportRunnable.ExportParent exportCallback = owner;
        List items2 = items;
        String name = fileName;
        File excelFile = file;
        // A logged-in user must exist, because both the id and the phone come from getLoginUser.
        int id = AppUtils.getLoginUser().getId();
        String phone = AppUtils.getLoginUser().getPhone();
        // Only the list size is sent, not the items; a list of 25 is sent as "25".
        int count = items2.size();
        // The context comes from owner.outer.fragment, so that fragment must still be attached.
        String deviceId = ToastUtil.getAppPackage(exportCallback.outer.fragment.getContext());
        // Numbers are sent as strings, and the same file is handed to ExportExcelCallback2.
        new Api().uploadExportExcel(String.valueOf(id), phone, String.valueOf(count), deviceId, name, excelFile, new ExportExcelCallback2(exportCallback, excelFile));
    }
}
