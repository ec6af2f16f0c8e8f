/*
 * Exports trade rows to Excel files in chunks of at most 60000 rows, one .xls file per chunk
 * written with jxl, then schedules an upload task. Each file is named from activity.subTrade.title
 * and given headers by ExcelExporter, then reopened so the chunk's rows can be appended below.
 * When more than one file results, a ZipExportUploadTask gets them all; when exactly one results,
 * a FileUploadTask gets it. Both receive this task, the original rows and the dialog.
 */
package app.ui.callback;

import android.text.TextUtils;

import com.brilavio.lubantuoke.api.TradeDataDO;
import com.brilavio.lubantuoke.ui.TradeSearchActivity;

import app.helper.ExcelExporter;

import app.ui.dialog.TextLoadingDialog;
import app.common.util.ThreadUtil2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class TradeExportTask implements Runnable {

    public final TradeSearchActivity activity;
    public final List rows;
    public final TextLoadingDialog dialog;

    public TradeExportTask(TradeSearchActivity activity, List rows, TextLoadingDialog dialog) {
        this.activity = activity;
        this.rows = rows;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        //每页60000
        final int PAGE_SIZE = 60000;
        // Gets one entry per chunk, in chunk order.
        ArrayList<File> files = new ArrayList<File>();
        {
            List orgList = rows;

            // A null list throws before any file is written; nothing here catches it, so it
            // reaches whoever runs this task.
            if (orgList == null) throw new IllegalArgumentException("原列表不可为 null");

            ArrayList<List<TradeDataDO>> chunks = new ArrayList<>();
            int size = orgList.size();
            // For 130000 rows the chunks are [0,60000), [60000,120000) and [120000,130000), giving
            // three files; an empty list gives no chunks.
            for (int start = 0; start < size; start += PAGE_SIZE) {
                int end = Math.min(start + PAGE_SIZE, size);
                List<TradeDataDO> sub = orgList.subList(start, end);
                // Copying the subList keeps each chunk independent of the backing list.
                chunks.add(new ArrayList<>(sub));
            }
            int loops = chunks.size();

            for (int sheetIndex=0; sheetIndex<loops; sheetIndex++) {
                List<TradeDataDO> subRows = chunks.get(sheetIndex);
                // This local shadows the rows field: inside this block it holds the string cells
                // of the current chunk, while the field is used above and after the loop.
                ArrayList<ArrayList<String>> rows = new ArrayList<>();
                {
                    // The column order here must match the order in which cells are added for each
                    // row below.
                    String[] headers = {"名称", "电话", "联系人", "地址", "来源"};

                    //内容
                    for (TradeDataDO rowDO : subRows) {
                        {
                            //行
                            ArrayList<String> cells = new ArrayList<>();
                            cells.add(rowDO.name);
                            cells.add(rowDO.phone);
                            cells.add(rowDO.person);
                            cells.add(rowDO.address);
                            cells.add(rowDO.from);

                            rows.add(cells);
                        }
                    }


                    // Called once per chunk with the same title, so each chunk's file path comes
                    // from buildFileName.
                    String media = ExcelExporter.buildFileName(activity.subTrade.title);

                    ExcelExporter.writeSheet(media, headers);


                    jxl.write.WritableWorkbook workbook = null;
                    InputStream is = null;
                    File xlsFile = null;
                    try {
                        jxl.WorkbookSettings setting = new jxl.WorkbookSettings();
                        setting.setEncoding("UTF-8");
                        xlsFile = new File(media);
                        is = new FileInputStream(xlsFile);
                        // The file written by writeSheet is read back as the template that the
                        // writable workbook copies, which is why the headers are written before
                        // the data.
                        jxl.Workbook book = jxl.Workbook.getWorkbook(is);
                        jxl.WorkbookSettings workbookSettings = new jxl.WorkbookSettings();
                        workbook = new jxl.write.biff.WritableWorkbookImpl(new FileOutputStream(xlsFile), book, true, workbookSettings);

                        jxl.write.WritableSheet sheet = workbook.getSheet(0);

                        int startRowIndex = 0;
                        // i and startRowIndex advance together. Each row is written at
                        // startRowIndex + 1, so three data rows land on sheet rows 1, 2 and 3 and
                        // row 0 is left untouched.
                        for (int i = startRowIndex; i < rows.size(); ++i) {
                            List row = rows.get(i);
                            for (int colIndex=0; colIndex<row.size();colIndex++)
                            {
                                sheet.addCell(new jxl.write.Label(colIndex, startRowIndex + 1,
                                        (String) row.get(colIndex), ExcelExporter.altBodyFormat));
                                // Width is twice the text length plus 10, e.g. an 11-character
                                // phone gives 32 and a null or empty cell gives 10.
                                sheet.setColumnView(colIndex, (TextUtils.isEmpty((CharSequence) row.get(colIndex)) ? 0 : ((String) row.get(colIndex)).length()) * 2 + 10);
                            }
                            startRowIndex++;
                            // After the increment this is the row just written, so each data row
                            // gets height 350.
                            sheet.setRowView(startRowIndex, 350);
                        }
                        workbook.write();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure for this chunk is printed and leaves xlsFile null.
                        xlsFile = null;
                    } finally {
                        // The workbook is closed before the input stream, and each close catches
                        // its own exception so one failure does not skip the other.
                        if(workbook != null) {
                            try {
                                workbook.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if(is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    files.add(xlsFile);
                }
            }
        }

        int size = files.size();

        // Two or more files go to the zip task, exactly one goes to FileUploadTask, and zero files
        // (empty input) schedule nothing; both tasks are posted with a delay argument of 1000.
        if (size>1) {
            List orgList = rows;
            TextLoadingDialog dialog2 = dialog;
            ThreadUtil2.postDelayed(new ZipExportUploadTask(this,files, orgList,dialog2),
                    1000L);
        } else if(size==1) {
            List orgList = rows;
            File file1 = files.get(0);
            TextLoadingDialog dialog2 = dialog;
            ThreadUtil2.postDelayed(new FileUploadTask(this,orgList,file1,dialog2),1000L);
        }
    }
}
