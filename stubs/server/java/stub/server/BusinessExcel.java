package stub.server;

import java.io.File;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/** Writes export rows as an .xls workbook (jxl): a header row, then one row per record. */
final class BusinessExcel {

    /** Rows per sheet; an .xls sheet holds at most 65536. */
    static final int SHEET_ROWS = 60000;

    private BusinessExcel() {
    }

    static void write(File file, String title, String[] headers, List<String[]> rows) throws Exception {
        WritableWorkbook workbook = Workbook.createWorkbook(file);
        try {
            int sheets = Math.max(1, (rows.size() + SHEET_ROWS - 1) / SHEET_ROWS);
            for (int s = 0; s < sheets; s++) {
                WritableSheet sheet = workbook.createSheet(sheets == 1 ? title : title + (s + 1), s);
                for (int c = 0; c < headers.length; c++) {
                    sheet.addCell(new Label(c, 0, headers[c]));
                }
                int from = s * SHEET_ROWS;
                int to = Math.min(rows.size(), from + SHEET_ROWS);
                for (int r = from; r < to; r++) {
                    String[] row = rows.get(r);
                    for (int c = 0; c < row.length; c++) {
                        sheet.addCell(new Label(c, r - from + 1, row[c] == null ? "" : row[c]));
                    }
                }
            }
            workbook.write();
        } finally {
            workbook.close();
        }
    }
}
