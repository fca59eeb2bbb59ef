/*
 * Builds an Excel workbook from a ReportInfo with JExcelApi by writing the same file in two
 * passes. The constructor stores the context, the report and its record list. genExcel first calls
 * initExcel, which builds the cell formats, writes an optional device and measurement block and
 * then one row of column titles. initExcel leaves the shared row field at the first free row.
 * writeObjListToExcel then reopens the file, makes a writable copy of it and writes one row per
 * record from that row down, with the report's vacuum and temperature units in both titles and
 * values.
 */
package com.mitezo.ut336v.utils;

import android.content.Context;

import com.mitezo.lib.base.R;
import com.mitezo.lib.base.utils.DateUtils;
import com.mitezo.lib.base.utils.UnitTempUtils;
import com.mitezo.lib.base.utils.UnitVacuoUtils;
import com.mitezo.lib.base.utils.ext.AppExtKt;
import com.mitezo.ut336v.model.DeviceInfo;
import com.mitezo.ut336v.model.RecordBean;
import com.mitezo.ut336v.model.ReportInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class ExcelCreator {

    public final String UTF8_ENCODING = "UTF-8";
    public final String GBK_ENCODING = "GBK";
    /**
     * Bold, centred and bordered on a light grey background; only the column title row uses it.
     * Like the other formats it stays null until format() runs.
     */
    public WritableCellFormat arial10Titleformat = null;

    /** 生成单元格样式2 */
    public WritableCellFormat arial12format = null;

    /** 单元格的格式设置 字体大小 颜色 对齐方式、背景颜色等... */
    public WritableFont arial10font = null;
    /** 生成单元格样式1 */
    public WritableCellFormat arial10format = null;
    /**
     * Despite the name this font is plain 10-point Arial with no bold; it backs arial12format,
     * which the data cells use.
     */
    public WritableFont arial12font = null;
    Context context;
    ReportInfo reportInfo;
    List<RecordBean> list ;
    /**
     * Row cursor shared by the two passes: initExcel advances it past everything it writes, and
     * writeObjListToExcel reads it as the first data row without moving it. Nothing resets it, so
     * it starts at 0 only once per instance.
     */
    private int row = 0;
    String filePath;
    int plateMode;

    /**
     * reportInfo must be non-null because it is dereferenced here; list holds whatever
     * getRecordList returns at this point, and getRecordData iterates it later.
     */
    public ExcelCreator(Context mContext, ReportInfo reportInfo, String filepath) {
        context=mContext;
        this.filePath = filepath;
        this.reportInfo=reportInfo;
        list=reportInfo.getRecordList();
    }

    /**
     * The order matters. initExcel creates the file and moves row past the header, and
     * writeObjListToExcel then reopens that same file and appends below it. False when either
     * pass fails; a failed first pass skips the second.
     */
    public boolean genExcel() {
        if (!initExcel(context, filePath, "sheet", getTitle_Excel())) {
            return false;
        }
        return writeObjListToExcel(getRecordData(), filePath);
    }

    /**
     * Five titles in the same column order as each row from getRecordData: time, vacuum, ambient
     * temperature, water temperature and difference. Each title is followed by a space and the
     * unit string for the report's chosen unit.
     */
    private String[] getTitle_Excel() {

        List<String> arrayList = new ArrayList<>();
        arrayList.add(context.getString(R.string.base_time_str));
        arrayList.add(context.getString(R.string.base_vacuo)+" "+ UnitVacuoUtils.INSTANCE.getUnitStr(reportInfo.getVacuoUnit()));
        arrayList.add(context.getString(R.string.base_ambient_temp)+" "+UnitTempUtils.INSTANCE.getUnitStr(reportInfo.getTempUnit()));
        arrayList.add(context.getString(R.string.base_th2o_str)+" "+UnitTempUtils.INSTANCE.getUnitStr(reportInfo.getTempUnit()));
        arrayList.add(context.getString(R.string.base_diff_str)+" "+UnitTempUtils.INSTANCE.getUnitStr(reportInfo.getTempUnit()));

        String[] objects = arrayList.toArray(new String[0]);
        return objects;
    }

    /**
     * Returns one five-string row per record, or an empty list when there are no records, in which
     * case writeObjListToExcel writes nothing.
     */
    private List<List<String>> getRecordData() {
        List<List<String>> list1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            RecordBean data=list.get(i);
            // This local shadows the field, so inside the loop body list is the row being built;
            // the loop bound on the line above still reads the field.
            List<String> list = new ArrayList<>();
            list.add(data.getTimestampStr());
            // When the vacuum reading is invalid, the vacuum, water temperature and difference
            // cells become "---", but ambient temperature is still formatted; "---" is also the
            // fallback handed to the formatters.
            list.add(data.isVacuoValid()?AppExtKt.getVacuoStr(data.getVacuo(),reportInfo.getVacuoUnit(),false,"---"):"---");
            list.add(AppExtKt.getTempStr(data.getTamb(),reportInfo.getTempUnit(),false,"---"));
            list.add(data.isVacuoValid()?AppExtKt.getTempStr(data.getTh2o(),reportInfo.getTempUnit(),false,"---"):"---");
            list.add(data.isVacuoValid()?AppExtKt.getTempStr(data.getTDiff(),reportInfo.getTempUnit(),false,"---"):"---");
            list1.add(list);
        }
        return list1;
    }

    /**
     * Rebuilt at the start of every initExcel call. If a WriteException occurs it is only printed,
     * and the fields set before the failure keep their new values while the rest stay as before.
     */
    public void format() {
        try {
            arial10font = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD);// 定义格式 字体 下划线 斜体 粗体 颜色
            arial10format = new WritableCellFormat(arial10font);
            arial10format.setAlignment(jxl.format.Alignment.LEFT);// 对齐格式

            arial10Titleformat = new WritableCellFormat(arial10font);
            arial10Titleformat.setAlignment(jxl.format.Alignment.CENTRE);
            arial10Titleformat.setBorder(jxl.format.Border.ALL, jxl.format.BorderLineStyle.THIN);
            arial10Titleformat.setBackground(jxl.format.Colour.GRAY_25);

            arial12font = new WritableFont(WritableFont.ARIAL, 10);
            arial12format = new WritableCellFormat(arial12font);
            arial12format.setBorder(jxl.format.Border.ALL, jxl.format.BorderLineStyle.THIN);// 设置边框
        } catch (WriteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化Excel对象
     *
     * @param context
     * @param filePath
     *            文件路径
     * @param sheetName
     *            工作表名称
     * @param params
     *            列表的标题
     */
    public boolean initExcel(Context context, String filePath, String sheetName, String[] params) {
        // 创建Excel工作表 指定名称和位置

        format();// 设置样式
        WritableWorkbook wwb = null;
        try {
            // If the parent directory is missing, createNewFile throws an IOException, which the
            // catch below turns into a false result.
            File files = new File(filePath);
            if (!files.exists()) { // 如果文件不存在
                files.createNewFile();
            }

            wwb = Workbook.createWorkbook(files);
            // Sheet index 0 is what writeObjListToExcel later fetches with getSheet(0).
            WritableSheet ws = wwb.createSheet(sheetName, 0); // 建立工作簿名字，-设置位置

            // With no device info the whole block is skipped, row stays 0, and after the increment
            // below the titles land on row 1 and the data starts on row 2.
            DeviceInfo deviceInfo= reportInfo.getDeviceInfo();
            if (deviceInfo!=null){
                // A heading uses its row alone, so it increments row at once. In a label/value
                // pair the label goes in column 0 without moving row, and only the value in column
                // 1 advances it.
                ws.addCell(new Label(0, row++, context.getString(R.string.base_device_info), arial10format));
                ws.addCell(new Label(0, row, context.getString(R.string.base_name), arial10format));
                ws.addCell(new Label(1, row++, context.getString(com.mitezo.ut336v.R.string.ut336v_device_name), arial10format));

                ws.addCell(new Label(0, row, context.getString(R.string.base_type), arial10format));
                ws.addCell(new Label(1, row++, context.getString(com.mitezo.ut336v.R.string.ut336v_device_type), arial10format));

                ws.addCell(new Label(0, row, context.getString(R.string.base_sn), arial10format));
                ws.addCell(new Label(1, row++, deviceInfo.getDeviceSn(), arial10format));

                ws.addCell(new Label(0, row++, context.getString(R.string.base_measure_info), arial10format));
                ws.addCell(new Label(0, row, context.getString(R.string.base_start_time), arial10format));
                ws.addCell(new Label(1, row++, DateUtils.INSTANCE.formatDate(reportInfo.getStartTimestamp(),"yyyy/MM/dd HH:mm:ss"), arial10format));

                ws.addCell(new Label(0, row, context.getString(R.string.base_end_time), arial10format));
                ws.addCell(new Label(1, row++, DateUtils.INSTANCE.formatDate(reportInfo.getEndTimestamp(),"yyyy/MM/dd HH:mm:ss"), arial10format));

                // A nonzero export time yields a single export row, leaving row at 8 after rows 0
                // to 7. Otherwise duration, interval, target, maximum, first reach and the
                // three-row alarm table follow, and row ends at 16.
                if (reportInfo.getExportTimestamp()!=0){
                    ws.addCell(new Label(0, row, context.getString(R.string.base_export_time), arial10format));
                    ws.addCell(new Label(1, row++, DateUtils.INSTANCE.formatDate(reportInfo.getExportTimestamp(),"yyyy/MM/dd HH:mm:ss"), arial10format));
                }else {
                    ws.addCell(new Label(0, row, context.getString(R.string.base_duration_time), arial10format));
                    // The span end minus start is passed to durationTime2HMinS to be formatted as
                    // hours, minutes and seconds.
                    ws.addCell(new Label(1, row++, DateUtils.INSTANCE.durationTime2HMinS(reportInfo.getEndTimestamp()-reportInfo.getStartTimestamp()), arial10format));

                    ws.addCell(new Label(0, row, context.getString(R.string.base_interval), arial10format));
                    ws.addCell(new Label(1, row++, reportInfo.getIntervalStr(), arial10format));

                    ws.addCell(new Label(0, row, context.getString(R.string.base_target_vacuo), arial10format));
                    ws.addCell(new Label(1, row++, AppExtKt.getVacuoStr(reportInfo.getTargetVacuo(),reportInfo.getVacuoUnit(),true,"---"), arial10format));

                    ws.addCell(new Label(0, row, context.getString(R.string.base_max_vacuo), arial10format));
                    ws.addCell(new Label(1, row++, AppExtKt.getVacuoStr(reportInfo.getMaxVacuo(),reportInfo.getVacuoUnit(),true,"---"), arial10format));

                    ws.addCell(new Label(0, row, context.getString(R.string.base_first_reach_time), arial10format));
                    // A first-reach time of zero or below is shown as "---" and is not formatted
                    // as a date.
                    ws.addCell(new Label(1, row++, (reportInfo.getFirstReachTargetTime()>0)?DateUtils.INSTANCE.formatDate(reportInfo.getFirstReachTargetTime(),"yyyy/MM/dd HH:mm:ss"):"---", arial10format));

                    // The alarm table uses three columns: the quantity name in column 0, its
                    // maximum limit in column 1 and its minimum limit in column 2. The first row
                    // holds the max and min headings.
                    ws.addCell(new Label(0, row, context.getString(R.string.base_alarm), arial10format));
                        ws.addCell(new Label(1, row, context.getString(R.string.base_max_limit), arial10format));
                        ws.addCell(new Label(2, row++, context.getString(R.string.base_min_limit), arial10format));
                        ws.addCell(new Label(0, row, context.getString(R.string.base_vacuo), arial10format));
                        ws.addCell(new Label(1, row, AppExtKt.getVacuoStr(deviceInfo.getMaxVacuoLimit(),reportInfo.getVacuoUnit(),true,"---"), arial10format));
                        ws.addCell(new Label(2, row++, AppExtKt.getVacuoStr(deviceInfo.getMinVacuoLimit(),reportInfo.getVacuoUnit(),true,"---"), arial10format));

                        ws.addCell(new Label(0, row, context.getString(R.string.base_ambient_temp), arial10format));
                        ws.addCell(new Label(1, row, AppExtKt.getTempStr(deviceInfo.getMaxTambLimit(),reportInfo.getTempUnit(),true,"---"), arial10format));
                        ws.addCell(new Label(2, row++, AppExtKt.getTempStr(deviceInfo.getMinTambLimit(),reportInfo.getTempUnit(),true,"---"), arial10format));

                        ws.addCell(new Label(0, row, context.getString(R.string.base_th2o_str), arial10format));
                        ws.addCell(new Label(1, row, AppExtKt.getTempStr(deviceInfo.getMaxTh2oLimit(),reportInfo.getTempUnit(),true,"---"), arial10format));
                        ws.addCell(new Label(2, row++, AppExtKt.getTempStr(deviceInfo.getMinTh2oLimit(),reportInfo.getTempUnit(),true,"---"), arial10format));

                }
            }

            // Leaves one empty row before the titles. For example, in the non-export branch row 16
            // stays blank, the titles go on row 17 and the data starts at row 18.
            row++;
            // 创建标题
            // 遍历标题
            for (int i = 0; i < params.length; i++) {
                ws.addCell(new Label(i, row, params[i], arial10Titleformat));
            }
            row++;

            // Every row written so far, blank rows included, gets height 340. The data rows later
            // get 350.
            for (int i = 0; i < row; i++) {
                ws.setRowView(i, 340);
            }
            // Any exception from creating the file up to this write is printed and yields false.
            // The finally block still tries to close the workbook and only logs a failed close.
            wwb.write();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (wwb != null)
                try {
                    wwb.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        return true;
    }

    /**
     * 将数据写入Excel
     *
     * @param list
     *            数据的列表
     */
    public boolean writeObjListToExcel(List<List<String>> list, String filePath) {

        // A null or empty list skips all writing and still returns true, leaving the file with
        // only the header part from initExcel.
        if (list != null && !list.isEmpty()) {
            WritableWorkbook wwb = null;
            Workbook rwb = null;
            InputStream is = null;
            try {
                // 获取文件
                // 获取Excel工作簿
                WorkbookSettings encoding = new WorkbookSettings();
                encoding.setEncoding(UTF8_ENCODING);
                is = new FileInputStream(new File(filePath));
                // The existing file is read into rwb, and a writable copy bound to the same path
                // is created from it. The file is replaced only when wwb.write() runs.
                rwb = Workbook.getWorkbook(is);
                wwb = Workbook.createWorkbook(new File(filePath), rwb); // copy

                // 读取第一张工作表
                WritableSheet ws = wwb.getSheet(0);

                jxl.write.Label labelCB;
                // 添加数据
                for (int j = 0; j < list.size(); j++) {
                    List<String> list2 = list.get(j);
                    for (int i = 0; i < list2.size(); i++) {

                        // Record j goes to row row + j. For example, with no device info row is 2,
                        // so records fill rows 2, 3 and so on.
                        labelCB = new Label(i, row + j, list2.get(i), arial12format);
                        ws.addCell(labelCB);
                        // Column width follows the cell's text length: up to 5 characters gives
                        // length + 8, so "---" gives 11; longer text gives length + 5, so a
                        // 19-character time gives 24. The last row written sets the final width of
                        // each column.
                        if (list2.get(i).length() <= 5) {
                            ws.setColumnView(i, list2.get(i).length() + 8);
                        } else {
                            ws.setColumnView(i, list2.get(i).length() + 5);
                        }

                    }
                    ws.setRowView(row + j, 350);
                }

                wwb.write();

            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                // The writable copy is closed first, then the source workbook, then the input
                // stream. Close failures are only printed and do not change the result.
                if (wwb != null)
                    try {
                        wwb.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                if (rwb != null)
                    rwb.close();

                if (is != null)
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }
        }
        return true;
    }
}
