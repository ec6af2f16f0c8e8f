package app.helper;

import android.text.TextUtils;

import com.brilavio.lubantuoke.app.MyApp;

import f.s;
import f.t;
import f.w.a_2;
import f.w.b_2;
import f.w.c_2;
import f.w.e_2;
import f.w.m_2;
import f.w.n;
import f.y.f_2;
import f.y.k_2;
import f.y.l_2;
import f.y.o;
import f.y.q.y2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import jxl.write.WriteException;
import jxl.write.biff.JxlWriteException;

import app.api.StringHelper;

/**
 * Writes xls files in two steps, header then data rows. The static fonts and formats are built by
 * writeSheet and reused by appendRows.
 */
public class ExcelExporter {

    public static l_2 titleFont;
    public static k_2 titleFormat;

    public static l_2 bodyFont;
    public static k_2 bodyFormat;

    public static l_2 altBodyFont;
    public static k_2 altBodyFormat;

    /**
     * The name ends with the day as yyyy-MM-dd, an underscore, the millisecond time and ".xls".
     * The milliseconds keep two exports from the same day apart.
     */
    public static String buildFileName(String desc) {
        String appDir = getExportDir();
        long t = System.currentTimeMillis();
        StringBuilder b = StringHelper.builderOfTriple(appDir, desc, "_");
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return b.append(sdf.format(date)).append("_").append(t).append(".xls").toString();
    }

    public static String getExportDir() {
        // 导出文件放在应用数据目录下的 xls 文件夹
        String dir = new StringBuilder().append(MyApp.context.getFilesDir().getAbsolutePath())
                .append(File.separator).append("xls").append(File.separator).toString();
        File file = new File(dir);
        // The folder is created on demand, so callers can write into the returned path directly.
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

            l_2.b_2 fontName = l_2.p;
            l_2.a_2 fontStyle = l_2.r;
            n decor = n.c;
            e_2 fontColor = e_2.d;
            m_2 scriptStyle = m_2.c;
            boolean italic = false;
            // 标题字号 14
            int pointSize = 14;
            // 为标题准备字体
            titleFont = new l_2(fontName, pointSize, fontStyle, italic, decor,
                    fontColor, scriptStyle);
            // 设置标题字体颜色，字体已初始化后不可再改
            int colourValue = e_2.l.a;
            // If the font is already initialized, the exception jumps to the catch. The remaining
            // fonts and formats are then not rebuilt.
            boolean initialized = titleFont.m;
            if (initialized) {
                throw new JxlWriteException(JxlWriteException.a);
            }
            d.s.a.a_2.G(!initialized);
            titleFont.d_4 = colourValue;
            // 为标题准备指定的样式(包括前面指定的字体)
            titleFormat = new k_2(titleFont);
            // 对齐方式
            titleFormat.x(a_2.d);
            // 边框
            titleFormat.z(b_2.b, c_2.e);
            // 背景色
            titleFormat.y(e_2.k);

            // 表头各列的字体
            bodyFont = new l_2(fontName, 10, fontStyle, italic, decor,
                    fontColor, scriptStyle);
            // 表头各列的样式
            bodyFormat = new k_2(bodyFont);
            bodyFormat.x(a_2.d);
            bodyFormat.z(b_2.b, c_2.e);
            bodyFormat.y(e_2.o);


            // 数据行的字体
            altBodyFont = new l_2(fontName, 10, l_2.q, italic, decor,
                    fontColor, scriptStyle);
            // 数据行的样式
            altBodyFormat = new k_2(altBodyFont);
            altBodyFormat.x(a_2.d);
            altBodyFormat.z(b_2.b, c_2.e);

        } catch (WriteException e) {
            e.printStackTrace();
        }
        y2 workBook = null;
        try {
            File fp = new File(path);
            if (!fp.exists()) {
                fp.createNewFile();
            }

            // 创建Excel工作簿
            t wwb = new t();
            // This stream truncates any existing file, so writeSheet always starts a fresh
            // workbook.
            FileOutputStream fos = new FileOutputStream(fp);
            workBook = new y2(fos, true, wwb);
            // 添加第一个工作表
            o sheet = workBook.f("Sheet1", 0, true);
            f_2 cellView1 = new f_2(0, 0, path, titleFormat);
            sheet.c(cellView1);
            // Header cells fill row 0 with one column per title entry. Data rows start at row 1.
            for (int i=0; i<title.length; i++) {
                String ti = title[i];
                f_2 cellView2 = new f_2(i, 0, ti, bodyFormat);
                sheet.c(cellView2);
            }
            sheet.a(0, 360);//设置行高

            workBook.k();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (workBook != null){
                try{
                    workBook.e();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 向 xls 文件的第一个工作表追加数据行
     */
    public static void appendRows(List<List<String>> contentList, String xlsPath, ExporCallback callback) {
        // Null or empty input returns without calling either callback method.
        if (contentList == null || contentList.size() <= 0) {
            return;
        }
        InputStream is = null;
        y2 workBook = null;
        try {
            t wwb = new t();
            wwb.n = "UTF-8";

            File fp = new File(xlsPath);
            is = new FileInputStream(fp);
            // 读取已有的工作簿
            s rwb = s.d(is);
            // Opening this stream empties the file, so the existing workbook must already have
            // been parsed from the input above.
            FileOutputStream fos = new FileOutputStream(fp);
            // 以已有工作簿为底创建可写工作簿
            workBook = new y2(fos, rwb, true, new t());
            // 操作Excel的第一个sheet工作簿。
            o sheet = workBook.i(0);

            for (int i=0; i<contentList.size(); i++) {
                List<String> rows = contentList.get(i);
                for (int j=0; j<rows.size(); j++) {
                    String data = rows.get(j);
                    // The row index is shifted by one so the header in row 0 is kept.
                    f_2 cellView2 = new f_2(j, i + 1, data, altBodyFormat);
                    sheet.c(cellView2);
                    // 设置列宽
                    int width = 10;
                    if (!TextUtils.isEmpty(data)) {
                        width += data.length() * 2;
                    }
                    sheet.d(j, width);
                }
                sheet.a(i + 1, 350);//设置行高
            }
            // 写入文件
            workBook.k();
            // The callback is used without a null check, so callers must pass one.
            callback.onSuccess(fp);
        } catch (Exception e) {
            e.printStackTrace();
            // The message passed on may be null for exceptions without one.
            callback.onError(e.getMessage());
        }finally {
            if (workBook != null){
                try{
                    workBook.e();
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

    public interface ExporCallback {
        void onError(String msg);
        void onSuccess(File file);
    }
}
