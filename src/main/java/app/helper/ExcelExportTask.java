/*
 * Runs a two-step spreadsheet export: it writes the header row to a new file, then appends the
 * data rows, and relays the result to the caller's callback on the UI thread.
 */
package app.helper;

import app.common.util.ThreadUtil2;

import java.io.File;
import java.util.List;

public class ExcelExportTask implements Runnable {
    public final String filePath;
    public final String[] items;
    public final List<List<String>> rows;
    public final ExcelExporter.ExportCallback callback;

    public ExcelExportTask(String filePath, String[] items, List<List<String>> rows, ExcelExporter.ExportCallback callback) {
        this.filePath = filePath;
        this.items = items;
        this.rows = rows;
        this.callback = callback;
    }

    @Override
    public void run() {
        // writeSheet must run first because it creates the file and assigns the shared cell
        // formats that appendRows uses.
        ExcelExporter.writeSheet(filePath, items);
        // If rows is null or empty, appendRows returns early and neither callback method is
        // called.
        ExcelExporter.appendRows(rows, filePath, new ExcelExporter.ExportCallback() {
            @Override
            public void onError(final String msg) {
                ThreadUtil2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(msg);
                    }
                });
            }

            @Override
            public void onSuccess(final File file) {
                ThreadUtil2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(file);
                    }
                });
            }
        });
    }
}
