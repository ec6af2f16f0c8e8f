/*
 * Builds .xls files with the jxl library under the app's files directory. writeSheet creates a
 * file with a header row and also initializes the static fonts and cell formats. appendRows later
 * reuses those formats for the data rows, so the two calls must happen in that order.
 * buildFileName and getExportDir produce the target path, creating the xls folder when it does not
 * yet exist.
 */
package app.helper;

import android.text.TextUtils;

import com.brilavio.lubantuoke.app.MyApp;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.ScriptStyle;
import jxl.format.UnderlineStyle;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import jxl.write.WriteException;
import jxl.write.biff.WritableWorkbookImpl;

import app.api.StringHelper;

public class ExcelExporter {

    /**
     * The title, header and data-row styles are shared static state, reassigned on each writeSheet
     * call; appendRows reads altBodyFormat from here.
     */
    public static WritableFont titleFont;
    public static WritableCellFormat titleFormat;

    public static WritableFont bodyFont;
    public static WritableCellFormat bodyFormat;

    public static WritableFont altBodyFont;
    public static WritableCellFormat altBodyFormat;

    /**
     * Appends the date as yyyy-MM-dd, an underscore, the millisecond clock and .xls to the builder
     * made from the directory, desc and an underscore; the clock value keeps exports from the same
     * day apart.
     */
    public static String buildFileName(String desc) {
        String appDir = getExportDir();
        long t = System.currentTimeMillis();
        StringBuilder b = StringHelper.builderOfTriple(appDir, desc, "_");
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return b.append(sdf.format(date)).append("_").append(t).append(".xls").toString();
    }

    /**
     * The trailing separator lets callers append a file name directly; mkdirs also creates any
     * parent folders that do not exist, and its result is not checked.
     */
    public static String getExportDir() {
        // 导出文件放在应用数据目录下的 xls 文件夹
        String dir = new StringBuilder().append(MyApp.context.getFilesDir().getAbsolutePath())
                .append(File.separator).append("xls").append(File.separator).toString();
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }



    /**
     * 新建 xls 文件并写入表头
     * @param path 文件路径
     * @param title 表头各列
     */
    public static void writeSheet(String path, String[] title) {
        try {

            // These base font settings are shared by the three fonts below, which differ in size,
            // in weight and, for the title, in colour.
            WritableFont.FontName fontName = WritableFont.ARIAL;
            UnderlineStyle decor = UnderlineStyle.NO_UNDERLINE;
            Colour fontColor = Colour.BLACK;
            ScriptStyle scriptStyle = ScriptStyle.NORMAL_SCRIPT;
            boolean italic = false;
            // 标题字号 14
            int pointSize = 14;
            // 为标题准备字体
            titleFont = new WritableFont(fontName, pointSize, WritableFont.BOLD, italic, decor,
                    fontColor, scriptStyle);
            // 设置标题字体颜色，字体已初始化后不可再改
            Colour colourValue = Colour.LIGHT_BLUE;
            boolean initialized = titleFont.isInitialized();
            if (initialized) {
                titleFont.setColour(colourValue);
            }
            jxl.common.Assert.verify(!initialized);
            titleFont.setColour(colourValue);
            // 为标题准备指定的样式(包括前面指定的字体)
            titleFormat = new WritableCellFormat(titleFont);
            // 对齐方式
            titleFormat.setAlignment(Alignment.CENTRE);
            // 边框
            titleFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
            // 背景色
            titleFormat.setBackground(Colour.VERY_LIGHT_YELLOW);

            // 表头各列的字体
            bodyFont = new WritableFont(fontName, 10, WritableFont.BOLD, italic, decor,
                    fontColor, scriptStyle);
            // 表头各列的样式
            bodyFormat = new WritableCellFormat(bodyFont);
            bodyFormat.setAlignment(Alignment.CENTRE);
            bodyFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
            bodyFormat.setBackground(Colour.GRAY_25);


            // 数据行的字体
            altBodyFont = new WritableFont(fontName, 10, WritableFont.NO_BOLD, italic, decor,
                    fontColor, scriptStyle);
            // 数据行的样式
            altBodyFormat = new WritableCellFormat(altBodyFont);
            altBodyFormat.setAlignment(Alignment.CENTRE);
            altBodyFormat.setBorder(Border.ALL, BorderLineStyle.THIN);

        } catch (WriteException e) {
            e.printStackTrace();
        }
        WritableWorkbook workBook = null;
        try {
            File fp = new File(path);
            // An existing file is kept here, but it is truncated when the output stream opens, so
            // its previous content is replaced.
            if (!fp.exists()) {
                fp.createNewFile();
            }

            // 创建Excel工作簿
            WorkbookSettings wwb = new WorkbookSettings();
            FileOutputStream fos = new FileOutputStream(fp);
            workBook = new WritableWorkbookImpl(fos, true, wwb);
            // 添加第一个工作表
            WritableSheet sheet = workBook.createSheet("Sheet1", 0);
            Label cellView1 = new Label(0, 0, path, titleFormat);
            sheet.addCell(cellView1);
            // Header labels fill row 0, one column per title entry, in the bold grey header
            // format.
            for (int i=0; i<title.length; i++) {
                String ti = title[i];
                Label cellView2 = new Label(i, 0, ti, bodyFormat);
                sheet.addCell(cellView2);
            }
            sheet.setRowView(0, 360);//设置行高

            workBook.write();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (workBook != null){
                try{
                    workBook.close();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 向 xls 文件的第一个工作表追加数据行
     */
    public static void appendRows(List<List<String>> contentList, String xlsPath, ExportCallback callback) {
        // Null or empty content returns at once without calling either callback method.
        if (contentList == null || contentList.size() <= 0) {
            return;
        }
        InputStream is = null;
        WritableWorkbook workBook = null;
        try {
            WorkbookSettings wwb = new WorkbookSettings();
            wwb.setEncoding("UTF-8");

            File fp = new File(xlsPath);
            is = new FileInputStream(fp);
            // 读取已有的工作簿
            Workbook rwb = Workbook.getWorkbook(is);
            // The existing workbook is parsed before this stream opens, because opening a
            // FileOutputStream truncates the file being read.
            FileOutputStream fos = new FileOutputStream(fp);
            // 以已有工作簿为底创建可写工作簿
            workBook = new WritableWorkbookImpl(fos, rwb, true, new WorkbookSettings());
            // 操作Excel的第一个sheet工作簿。
            WritableSheet sheet = workBook.getSheet(0);

            // Data row i goes to sheet row i + 1 because row 0 holds the headers; each inner list
            // fills columns starting at 0.
            for (int i=0; i<contentList.size(); i++) {
                List<String> rows = contentList.get(i);
                for (int j=0; j<rows.size(); j++) {
                    String data = rows.get(j);
                    Label cellView2 = new Label(j, i + 1, data, altBodyFormat);
                    sheet.addCell(cellView2);
                    // 设置列宽
                    int width = 10;
                    // The width is 10 plus twice the text length, so a 5-character value gives 20;
                    // it is set per cell, so the last row written decides each column's width.
                    if (!TextUtils.isEmpty(data)) {
                        width += data.length() * 2;
                    }
                    sheet.setColumnView(j, width);
                }
                sheet.setRowView(i + 1, 350);//设置行高
            }
            // 写入文件
            workBook.write();
            // onSuccess runs on the calling thread right after writing, before the finally block
            // closes the workbook and input stream.
            callback.onSuccess(fp);
        } catch (Exception e) {
            e.printStackTrace();
            // The message passed on may be null when the exception has none.
            callback.onError(e.getMessage());
        }finally {
            if (workBook != null){
                try{
                    workBook.close();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            if(is != null){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Receives the outcome of appendRows: the written file on success, or the exception message on
     * failure.
     */
    public interface ExportCallback {
        void onError(String msg);
        void onSuccess(File file);
    }
}
