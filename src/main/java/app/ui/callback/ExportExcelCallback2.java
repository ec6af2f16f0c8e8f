/*
 * When the export succeeds, takes the file name after the last '/' of the returned URL and makes
 * sure a file of that name exists in the download directory. It then downloads the URL into that
 * file, with a DownloadProgressCallback that reuses this callback's activity and dialog. A failed
 * export only dismisses the dialog.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.ExportExcelDO;
import com.brilavio.lubantuoke.ui.CompanySearchResultActivity;

import app.download.DownloadManager;
import app.ui.dialog.AnimatedLoadingDialog;
import app.util.AppUtils;

import java.io.File;
import java.io.IOException;

/**
 * 导出excel 回调
 */
public class ExportExcelCallback2 implements Api.Callback {
    /**
     * Public so that DownloadProgressCallback can reach the activity and the dialog.
     */
    public final CompanySearchResultActivity activity;
    public final AnimatedLoadingDialog dialog;

    public ExportExcelCallback2(CompanySearchResultActivity activity, AnimatedLoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFial(int code, String message) {
        dialog.dismiss();
    }

    @Override
    public void onSuccess(Object object) {
        ExportExcelDO fileDO = (ExportExcelDO)object;
        // For example, a file_url ending in 'a/b/report.xlsx' yields the local name 'report.xlsx'.
        String[] split = fileDO.file_url.split("/");
        String downloadPath = AppUtils.getDownloadFilePath(split[split.length - 1]);
        File downloadExcel = new File(downloadPath);
        if(!downloadExcel.exists()){
            try {
                downloadExcel.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 下载excel
        DownloadManager.getInstance().download(fileDO.file_url, downloadExcel, new DownloadProgressCallback(this));
    }
}
