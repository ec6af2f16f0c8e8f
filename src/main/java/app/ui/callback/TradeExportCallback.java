/*
 * Api.Callback that holds the exported file and its loading dialog. On failure it toasts errMsg
 * and dismisses the dialog; on success it dismisses the dialog too. Both outcomes call
 * ToastUtil.shareFile with owner.activity.activity, the file and its absolute path.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.ExportExcelDO;

import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;

import java.io.File;

public class TradeExportCallback implements Api.Callback {

    public final TradeExportTask owner;
    public final File file;
    public final TextLoadingDialog dialog;

    public TradeExportCallback(TradeExportTask tradeExportTask, File file, TextLoadingDialog dialog) {
        this.owner = tradeExportTask;
        this.file = file;
        this.dialog = dialog;
    }

    @Override
    public void onFial(int errCode, String errMsg) {
        ToastUtil.showToast(errMsg);
        dialog.dismiss();
        ToastUtil.shareFile(owner.activity.activity, file, file.getAbsolutePath());
    }

    @Override
    public void onSuccess(Object data) {
        ExportExcelDO result = (ExportExcelDO) data;
        ToastUtil.shareFile(owner.activity.activity, file, file.getAbsolutePath());
        dialog.dismiss();
    }
}
