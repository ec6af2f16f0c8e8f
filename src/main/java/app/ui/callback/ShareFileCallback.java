/*
 * Handles the response of a trade export request for a file that already exists on the device. On
 * success it offers the file to other apps through a share chooser. On failure it shows the
 * message, hides the dialog and opens the file locally. The screen used in both paths is reached
 * through host.activity.activity.
 */
package app.ui.callback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.ExportExcelDO;
import com.brilavio.lubantuoke.ui.TradeSearchActivity;

import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;

import java.io.File;

public class ShareFileCallback implements Api.Callback {
    public final TradeExportTask host;
    public final File file;
    public final TextLoadingDialog dialog;

    public ShareFileCallback(TradeExportTask host, File file, TextLoadingDialog dialog) {
        this.host = host;
        this.file = file;
        this.dialog = dialog;
    }

    @Override
    public void onFial(int code, String message) {
        ToastUtil.showToast(message);
        dialog.dismiss();
        // Even when the request fails, the local file is still opened with ToastUtil.openFile, so
        // the user can see the export.
        TradeSearchActivity listActivity = host.activity.activity;
        File imageFile = this.file;
        ToastUtil.openFile(listActivity, imageFile, imageFile.getAbsolutePath());
    }

    @Override
    public void onSuccess(Object result) {
        ExportExcelDO excelDO = (ExportExcelDO) result;
        Context context = host.activity.activity;
        File imageFile = this.file;
        final String shareTitle = imageFile.getAbsolutePath();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        // From Android N onward, a raw file URI given to another app causes a
        // FileUriExposedException, so a FileProvider content URI is used. Its authority, package
        // plus ".fileprovider", must match the provider declared in the app manifest. Older
        // versions use Uri.fromFile.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(context, ToastUtil.getAppPackage(context) + ".fileprovider", imageFile) : Uri.fromFile(imageFile);
        intent.putExtra("android.intent.extra.STREAM", uri);
        intent.setType("application/*");
        // The chooser is titled with the file's absolute path.
        intent = Intent.createChooser(intent, shareTitle);
        context.startActivity(intent);
        // The dialog is dismissed only after the chooser has been started.
        dialog.dismiss();
    }
}
