/*
 * Handles the Excel export response for MapSearchActivity using a dialog supplied by the caller.
 * Failure only dismisses the dialog. Success builds a local file named after the last path segment
 * of file_url and creates it if absent. It then starts the download with a
 * MapExportDownloadCallback that reads this object's activity and dialog.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.ExportExcelDO;
import com.brilavio.lubantuoke.ui.MapSearchActivity;

import app.ui.dialog.AnimatedLoadingDialog;
import app.util.AppUtils;
import app.download.DownloadManager;

import java.io.File;
import java.io.IOException;

public class MapSearchExportCallback implements Api.Callback<ExportExcelDO> {
    public final MapSearchActivity activity;
    /**
     * The dialog is kept here so MapExportDownloadCallback can write progress into its title and
     * dismiss it when the download ends.
     */
    public final AnimatedLoadingDialog dialog;

    public MapSearchExportCallback(MapSearchActivity activity,
                                   AnimatedLoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFial(int code, String message) {
        // No message is shown on this path; the dialog is simply closed.
        dialog.dismiss();
    }

    @Override
    public void onSuccess(ExportExcelDO data) {
        // For "…/files/report.xlsx" the last element "report.xlsx" becomes the local file name.
        String[] split = data.file_url.split("/");
        String filePath = AppUtils.getDownloadFilePath(split[split.length - 1]);
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                // A failed create is only printed, and the download is still started with this
                // File.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        DownloadManager.getInstance().download(data.file_url, file, new MapExportDownloadCallback(this));
    }
}
