/*
 * First step of the nearby map export. run builds a file name from the location and keyword views
 * and hands the records to MapInfoExportTask.export with an ExportParent. ExportParent then moves
 * to the main thread. On success it queues ExcelUploadTask with the records, name and file; on
 * error it closes the fragment's loading dialog and shows the message.
 */
package app.fragment.listener;

import com.brilavio.lubantuoke.api.MapInfoPageDO;
import com.brilavio.lubantuoke.ui.fragment.MapNearbyFragment;

import app.common.ToastUtil;
import app.common.util.ThreadUtil2;
import app.helper.ExcelExporter;
import app.ui.callback.MapInfoExportTask;

import java.io.File;
import java.util.List;

/**
 * Writes the nearby map page's places into an Excel file off the main thread; the written file is
 * then uploaded as an export record by ExcelUploadTask.
 */
public class ExportRunnable implements Runnable {

    public final MapNearbyFragment fragment;
    public final List<MapInfoPageDO.MapInfoDO> records;

    public ExportRunnable(MapNearbyFragment mapNearbyFragment, List<MapInfoPageDO.MapInfoDO> list) {
        fragment = mapNearbyFragment;
        records = list;
    }

    @Override
    public void run() {
        // Location label and keyword joined by an underscore, e.g. 杭州市_咖啡.
        String fileName = fragment.locationText.getText().toString() + "_"
                + fragment.keywordEdit.getText().toString();
        // The file name goes both to the exporter and into ExportParent, which later passes it on
        // to the upload.
        MapInfoExportTask.export(fileName, records, new ExportParent(this, fileName));
    }

    /**
     * 导出完成回调
     */
    public static class ExportParent implements ExcelExporter.ExportCallback {
        public final ExportRunnable outer;
        public final String fileName;

        public ExportParent(ExportRunnable outer, String fileName) {
            this.outer = outer;
            this.fileName = fileName;
        }

        @Override
        public void onSuccess(File file) {
            // The upload gets the same records and file name that produced this file.
            ThreadUtil2.runOnUiThread(new ExcelUploadTask(this, outer.records, fileName, file));
        }

        @Override
        public void onError(final String msg) {
            ThreadUtil2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    outer.fragment.loadingDialog.dismiss();
                    ToastUtil.showToast(msg);
                }
            });
        }
    }
}
