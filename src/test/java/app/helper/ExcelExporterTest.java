package app.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExcelExporterTest {

    @Test
    public void exportWritesHeaderAndRowsThatJxlReadsBack() throws Exception {
        String path = ExcelExporter.getExportDir() + "拨号记录_test.xls";
        String[] headers = {"名称", "电话", "地址"};
        List<List<String>> rows = Arrays.asList(
                Arrays.asList("杭州甲科技有限公司", "13800000001", "西湖区文三路"),
                Arrays.asList("宁波乙贸易公司", "13800000002", ""));
        final File[] written = new File[1];
        final String[] error = new String[1];
        new ExcelExportTask(path, headers, rows, new ExcelExporter.ExportCallback() {
            @Override
            public void onError(String msg) {
                error[0] = msg;
            }

            @Override
            public void onSuccess(File file) {
                written[0] = file;
            }
        }).run();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(error[0]);
        assertEquals(new File(path), written[0]);
        Workbook book = Workbook.getWorkbook(written[0]);
        Sheet sheet = book.getSheet(0);
        assertEquals(3, sheet.getRows());
        assertEquals(3, sheet.getColumns());
        for (int c = 0; c < headers.length; c++) {
            assertEquals(headers[c], sheet.getCell(c, 0).getContents());
            for (int r = 0; r < rows.size(); r++) {
                assertEquals(rows.get(r).get(c), sheet.getCell(c, r + 1).getContents());
            }
        }
        book.close();
    }
}
