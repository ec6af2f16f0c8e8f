/*
 * Exports nationwide place search results to Excel. run builds a file name from the selected city
 * and the keyword, and export writes a header row followed by one row per place. Once the file is
 * written, ExportParent posts an ExcelUploadRunnable to the UI thread with the same places, name
 * and file.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.api.MapInfoPageDO;
import com.brilavio.lubantuoke.ui.QuanguoActivity;

import app.helper.ExcelExporter;
import app.common.util.ThreadUtil2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * POI信息导出，线程任务+回调类
 */
public class MapInfoExportTask implements Runnable {

	public final QuanguoActivity activity;
	public final List<MapInfoPageDO.MapInfoDO> items;

	public MapInfoExportTask(QuanguoActivity activity, List<MapInfoPageDO.MapInfoDO> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void run() {
		// The city label and keyword are joined by an underscore, so 杭州 and 茶叶 give "杭州_茶叶".
		String fileName = activity.tvSelectCity.getText().toString() +"_"+ activity.etKeyword.getText().toString();
		export(fileName, items, new ExportParent(this, fileName));
	}

	/**
	 * Writes the places into a new Excel file named after fileName, one row a place under a header
	 * row; the callback hears when the file is written.
	 */
	public static void export(String fileName, List<MapInfoPageDO.MapInfoDO> items, ExcelExporter.ExportCallback callback) {
		// ExcelExporter derives the real file name from the plain name. The header and the rows
		// both use this value, so they end up in the same file.
		String buildFileName = ExcelExporter.buildFileName(fileName);
		List<List<String>> data = new ArrayList<>();
		// The column order here must match the order in which row cells are added below.
		String[] headers = {"公司名称", "电话", "地址", "类型", "省", "市", "区", "图片"};
		for (MapInfoPageDO.MapInfoDO poi : items) {
			List<String> row = new ArrayList<>();
			row.add(poi.name);
			row.add(poi.tel);
			row.add(poi.address);
			row.add(poi.type);
			row.add(poi.pname);
			row.add(poi.cityname);
			row.add(poi.adname);
			row.add(poi.urls);
			data.add(row);
		}
		// The header is written first and the rows are appended after it; only the append receives
		// the callback.
		ExcelExporter.writeSheet(buildFileName, headers);
		ExcelExporter.appendRows(data, buildFileName, callback);
	}

    /**
     * 导出完成回调
     */
    public static class ExportParent implements ExcelExporter.ExportCallback {
        public final MapInfoExportTask task;
        public final String fileName;

        public ExportParent(MapInfoExportTask task, String fileName) {
            this.task = task;
            this.fileName = fileName;
        }

        @Override
        public void onSuccess(File file) {
            // The name given to the upload runnable is the one built in run, and its list is the
            // task's items.
            String tradeName = fileName;
            List<MapInfoPageDO.MapInfoDO> tradeList = task.items;
            ThreadUtil2.runOnUiThread(new ExcelUploadRunnable(this, tradeList, tradeName, file));
        }

        @Override
        public void onError(String msg) {

        }
    }

}
