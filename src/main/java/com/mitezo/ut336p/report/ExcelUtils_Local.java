/*
 * Builds an Excel report with the jxl library in two passes over one file. initExcel creates the
 * workbook, writes four note rows through writeRemark and then a header row, and
 * writeObjListToExcel later reopens that file and appends one row per list element to its first
 * sheet. Both passes share the instance field row as the next free row index, so the data pass
 * must run on the same instance after initExcel to land below the header. The cell formats are
 * static fields filled by format(), which initExcel calls, and every instance shares them.
 */
package com.mitezo.ut336p.report;

import android.content.Context;

import com.mitezo.ut336p.bean.HotUnitType;
import com.mitezo.ut336p.bean.PressureUnitType;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Colour;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class ExcelUtils_Local {
    public static final String UTF8_ENCODING = "UTF-8";
    public static final String GBK_ENCODING = "GBK";

    /**
     * The 14 variant is bold light blue on very light yellow, arial10format is bold on grey and is
     * used for the header row, and arial12format uses a plain 10-point font and is used for note
     * and data cells. All of them stay null until format() runs.
     */
    public static WritableCellFormat arial14format = null;
    public static WritableCellFormat arial10format = null;
    public static WritableCellFormat arial12format = null;
    public static WritableFont arial14font = null;
    public static WritableFont arial10font = null;
    public static WritableFont arial12font = null;

    /**
     * Next row index to write, advanced by writeRemark, initExcel and writeObjListToExcel. It only
     * grows, so each call continues from where the previous call on this instance stopped.
     */
    private int row = 0;
    Context context;

    public ExcelUtils_Local(Context context) {
        this.context = context;
    }

    /**
     * Rebuilds all three fonts and formats on every call. A WriteException is only printed, and
     * the fields not yet reached keep their earlier values, which are null on the first call.
     */
    public static void format() {
        try {
            arial14font = new WritableFont(WritableFont.ARIAL, 14, WritableFont.BOLD);
            arial14font.setColour(Colour.LIGHT_BLUE);
            arial14format = new WritableCellFormat(arial14font);
            arial14format.setAlignment(jxl.format.Alignment.CENTRE);
            arial14format.setBorder(jxl.format.Border.ALL, jxl.format.BorderLineStyle.THIN);
            arial14format.setBackground(Colour.VERY_LIGHT_YELLOW);

            arial10font = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD);
            arial10format = new WritableCellFormat(arial10font);
            arial10format.setAlignment(jxl.format.Alignment.CENTRE);
            arial10format.setBorder(jxl.format.Border.ALL, jxl.format.BorderLineStyle.THIN);
            arial10format.setBackground(Colour.GRAY_25);

            arial12font = new WritableFont(WritableFont.ARIAL, 10);
            arial12format = new WritableCellFormat(arial12font);
            arial12format.setAlignment(jxl.format.Alignment.CENTRE);
            arial12format.setBorder(jxl.format.Border.ALL, jxl.format.BorderLineStyle.THIN);
        } catch (WriteException e) {
            e.printStackTrace();
        }
    }


    //初始化Excel
    public void initExcel(String fileName, String sheetTitle, String[] strings) {
        // The formats must exist before any Label below is created with them.
        format();
        WritableWorkbook workbook = null;
        try {
            File file = new File(fileName);
            // createNewFile only runs when the path is absent. createWorkbook then builds a new
            // workbook for that file either way.
            if (!file.exists()) {
                file.createNewFile();
            }
            workbook = Workbook.createWorkbook(file);

            WritableSheet sheet = workbook.createSheet(sheetTitle, 0);//设置工作簿名称及位置

            //写入备注
            writeRemark(sheet);

            //开始生成主体内容
            for (int col = 0; col < strings.length; col++) {
                // On a fresh instance writeRemark leaves row at 4, with rows 0 to 3 holding notes.
                // The header cells therefore go on row 4, one per entry of strings, and row
                // becomes 5 for the data pass.
                sheet.addCell(new Label(col, row, strings[col], arial10format));
            }
            row += 1;
            // Height 340 applies to row 0, which holds the explanation note.
            sheet.setRowView(0, 340); //设置行高
            // Nothing reaches the file until write(). An exception before it skips the write and
            // goes straight to the close in finally.
            workbook.write();

        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            if (workbook != null) {
                try {
                    workbook.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    //写入备注信息
    private void writeRemark(WritableSheet sheet) {
        String explanationNote = LangUtil_ut336p.getInstance().getWordStrByType(context, LangKey.Rep_explanNote);
        String press = LangUtil_ut336p.getInstance().getWordStrByType(context, LangKey.Sett_main_unit_press);
        String hot = LangUtil_ut336p.getInstance().getWordStrByType(context, LangKey.Sett_main_unit_hot);
        String pressure_H = LangUtil_ut336p.getInstance().getWordStrByType(context, LangKey.RepAnnotation_Value_pressure_H);
        String evaHot_H = LangUtil_ut336p.getInstance().getWordStrByType(context, LangKey.RepAnnotation_Value_evaHot_H);
        String hot_H = LangUtil_ut336p.getInstance().getWordStrByType(context, LangKey.RepAnnotation_Value_hot_H);
        String superHot_H = LangUtil_ut336p.getInstance().getWordStrByType(context, LangKey.RepAnnotation_Value_superHot_H);

        String pressure_L = LangUtil_ut336p.getInstance().getWordStrByType(context, LangKey.RepAnnotation_Value_pressure_L);
        String evaHot_L = LangUtil_ut336p.getInstance().getWordStrByType(context, LangKey.RepAnnotation_Value_evaHot_L);
        String hot_L = LangUtil_ut336p.getInstance().getWordStrByType(context, LangKey.RepAnnotation_Value_hot_L);
        String superHot_L = LangUtil_ut336p.getInstance().getWordStrByType(context, LangKey.RepAnnotation_Value_superHot_L);

        //读取单位配置
        int param_pressUnit = ModuleConfig.getConfigBean(context).mMeasureParam.unitType_press;
        int param_hotUnit = ModuleConfig.getConfigBean(context).mMeasureParam.unitType_hot;
        //压力名称
        String name_pressUnit = PressureUnitType.getName(param_pressUnit);
        //温度名称
        String name_hotUnit = HotUnitType.getNameByType(param_hotUnit);
        // Writes exactly four rows and advances row by one after each. First comes the note in
        // column 0, then the two unit names in columns 0 and 1, then the low-side and high-side
        // explanations in columns 0 to 3. Each explanation is a RepListItemHead code, a colon and
        // the translated text. An exception on any cell is printed and stops the remaining cells,
        // so row is advanced only past the rows completed before it.
        try {
            //1. 写入标识（说明） 1行
            sheet.addCell(new Label(0, row, explanationNote, arial12format));
            row += 1;//焦点到下一行

            //2. 写入压力单位、温度单位 1行
            sheet.addCell(new Label(0, row, press + ":" + name_pressUnit, arial12format));
            sheet.addCell(new Label(1, row, hot + ":" + name_hotUnit, arial12format));
            row += 1;//焦点到下一行

            //3. 写入低压侧各项说明 1行
            sheet.addCell(new Label(0, row, RepListItemHead.Value_pressure_L + ":" + pressure_L, arial12format));
            sheet.addCell(new Label(1, row, RepListItemHead.Value_evaHot_L + ":" + evaHot_L, arial12format));
            sheet.addCell(new Label(2, row, RepListItemHead.Value_hot_L + ":" + hot_L, arial12format));
            sheet.addCell(new Label(3, row, RepListItemHead.Value_superHot_L + ":" + superHot_L, arial12format));
            row += 1;//焦点到下一行

            //4. 写入高压侧各项说明 1行
            sheet.addCell(new Label(0, row, RepListItemHead.Value_pressure_H + ":" + pressure_H, arial12format));
            sheet.addCell(new Label(1, row, RepListItemHead.Value_evaHot_H + ":" + evaHot_H, arial12format));
            sheet.addCell(new Label(2, row, RepListItemHead.Value_hot_H + ":" + hot_H, arial12format));
            sheet.addCell(new Label(3, row, RepListItemHead.Value_superHot_H + ":" + superHot_H, arial12format));
            row += 1;//焦点到下一行

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //将List对象写入Excel中，每个元素为一行字符串列表
    //<T> 表示泛型占位符，它声明了一个泛型类型为 T 的列表 list，在运行时会被具体的类型所替代。
    public <T> void writeObjListToExcel(List<T> list, String fileName, Context c) {
        // A null or empty list does nothing and leaves the file untouched.
        if (list != null && list.size() > 0) {
            WritableWorkbook writebook = null;
            InputStream in = null;
            Workbook workbook = null;
            try {
                WorkbookSettings settings = new WorkbookSettings();
                settings.setEncoding(UTF8_ENCODING);//设置文件编码为UTF-8

                in = new FileInputStream(new File(fileName));
                workbook = Workbook.getWorkbook(in);

                // The read-only workbook is copied into a writable one for the same path. The new
                // rows are added to the copy's first sheet.
                writebook = Workbook.createWorkbook(new File(fileName), workbook);
                WritableSheet sheet = writebook.getSheet(0);//打开文件中第一个工作簿

                for (int j = 0; j < list.size(); j++) {

                    // Each element must be an ArrayList<String>. Any other type throws
                    // ClassCastException, which the catch prints, so write() is skipped.
                    ArrayList<String> infoList = (ArrayList<String>) list.get(j);
                    //得到每行数据
                    for (int i = 0; i < infoList.size(); i++) {
                        sheet.addCell(new Label(i, row, infoList.get(i), arial12format));
                        //设置列宽，自适应排版
                        if(infoList.get(i).length() <= 5) {
                            sheet.setColumnView(i, infoList.get(i).length() + 8);
                        }else {
                            sheet.setColumnView(i, infoList.get(i).length() + 5);
                        }
                    }

                    // Data rows get height 350, against 340 for row 0.
                    sheet.setRowView(row, 350);//设置行高
                    row += 1;//焦点到下一行
                }
                writebook.write();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The writable workbook is closed first, then the workbook read and the input
                // stream it was read from.
                if (writebook != null) {
                    try {
                        writebook.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (workbook != null) {
                    workbook.close();
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
