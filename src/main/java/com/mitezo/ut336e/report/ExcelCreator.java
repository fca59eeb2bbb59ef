/*
 * Builds a spreadsheet report of recorded measurements with the jxl library, in two passes over
 * one file. initExcel creates the workbook and writes a device block, a report-info block, an
 * alarm table for PT reports and the column header row. writeObjListToExcel then reopens that file
 * and appends one row per record. The shared field row carries the next free row index from the
 * first pass to the second. Headers and row cells are both chosen by reportInfo.reportType, so
 * each mode's header count and order must match its row cells.
 */
package com.mitezo.ut336e.report;

import android.content.Context;
import android.text.TextUtils;

import com.mitezo.common.util.MathUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.ut336e.bean.DeviceInfo;
import com.mitezo.ut336e.bean.MeasureParam;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.bean.ReportInfo;
import com.mitezo.ut336e.bean.UnitType_Hot;
import com.mitezo.ut336e.bean.UnitType_Pressure;
import com.mitezo.ut336e.bean.UnitType_Vacuum;
import com.mitezo.ut336e.bean.ValueEffectType;
import com.mitezo.ut336e.bean.ValueType;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.home_336v.DataListAdapter_336V;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.util.DisplayUtil;
import com.mitezo.ut336e.util.TimeUtil_Module;
import com.mitezo.ut336e.util.UnitTempUtils_336V;
import com.mitezo.ut336e.util.UnitUtil_Hot;
import com.mitezo.ut336e.util.UnitUtil_Press;
import com.mitezo.ut336e.util.UnitUtils_Vacuo_336V;
import com.mitezo.ut336e.util.VacuumUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

/**
 * <ul>
 * <li>Excel生成类</li>
 * </ul>
 */
public class ExcelCreator {

    /**
     * Supplies the configured language and string lookups for headers and labels; it is also
     * passed to the unit and display helpers.
     */
    Context context;
    /**
     * Path that both passes use: the first pass creates or overwrites the file, and the second
     * pass reads it back and writes to it again.
     */
    String filePath;
    /**
     * 记录数据
     */
    List<RecordBean> list;
    /**
     * Source of the report type, unit types, device list, times and alarm settings that decide
     * both the layout and the conversions.
     */
    ReportInfo reportInfo;

    /**
     * Stores references only; the record list is the caller's own object, so changes made to it
     * before genExcel show up in the report.
     */
    public ExcelCreator(Context context, LinkedList<RecordBean> recordBeans, ReportInfo reportInfo, String toTalFile_Temp) {
        this.context = context;
        this.list = recordBeans;
        this.filePath = toTalFile_Temp;
        this.reportInfo = reportInfo;
    }


    /**
     * 开始生成Excel  数据
     *
     * @return false when either pass fails; a failed first pass skips the second
     */
    public boolean genExcel() {
        // The header array is built first because initExcel writes it as the last row of the
        // layout; on failure the data pass is skipped.
        if (!initExcel(context, filePath, "sheet", getTitle_Excel())) {
            return false;
        }
        // All record rows are built in memory before the file is reopened; an empty list leaves
        // the file as the first pass wrote it.
        return writeObjListToExcel(getRecordData(), filePath, context);
    }


    /**
     * 获取title excel
     *
     * @return
     */
    private String[] getTitle_Excel() {
        // Picks the column header set by report type; each branch's length must equal the number
        // of cells getRecordData adds per row for that type.
        int type = reportInfo.reportType;
        // The language comes from the module config on each call, not from reportInfo, so headers
        // follow the current app language.
        int langType = ModuleConfig.getConfigBean(context).langType;
        //温度单位类型
        int hotUnit = reportInfo.mMeasureParam.unitType_hot;
        //压力单位类型
        int pressUnit = reportInfo.mMeasureParam.unitType_press;
        //负压单位类型
        int vacuumUnit = reportInfo.mMeasureParam.unitType_vacuum;

        // Most headers are a localized label with the unit name appended directly, with no
        // separator; only the evacuation branch inserts a space.
        String timeStr = LangUtil_ut336e.getInstance().getWordStrByType(context, langType, LangKey.Rec_data_time);

        String tempStr = UnitType_Hot.getNameByType(hotUnit);
        String pressStr = UnitType_Pressure.getName(pressUnit);
        String vacuumStr = UnitType_Vacuum.getUnitStr(vacuumUnit);
        // Nine columns: time, then four low-side values (pressure and three temperatures), then
        // the same four for the high side, matching displayValueList indices 0 to 7.
        if (type == ReportInfo.T_MODE_PT) {
            return new String[]{
                    timeStr,                                     //创建时间
                                    /*低压*/    ValueType.getName(context, ValueType.T_Low_press) + pressStr,
                    ValueType.getName(context, ValueType.T_Low_hot) + tempStr,
                    ValueType.getName(context, ValueType.T_Low_evaHot) + tempStr,
                    ValueType.getName(context, ValueType.T_Low_exceedHot) + tempStr,
                                    /*高压*/    ValueType.getName(context, ValueType.T_Height_press) + pressStr,
                    ValueType.getName(context, ValueType.T_Height_hot) + tempStr,
                    ValueType.getName(context, ValueType.T_Height_evaHot) + tempStr,
                    ValueType.getName(context, ValueType.T_Height_exceedHot) + tempStr
            };
        } else if (type == ReportInfo.T_MODE_LEAK) {
            // Four columns; the trailing comma in the initializer is legal Java and adds no
            // element. The third header sits above the value read from bean.pressureHp.
            return new String[]{
                    timeStr,
                                   /* 开始压力, 结束压力, 差值 */
                    LangUtil_ut336e.getInstance().getWordStrByType(context, langType, LangKey.Start_press) + pressStr,
                    LangUtil_ut336e.getInstance().getWordStrByType(context, langType, LangKey.End_press) + pressStr,
                    LangUtil_ut336e.getInstance().getWordStrByType(context, langType, LangKey.press_delta) + pressStr,
            };
        } else if (type == ReportInfo.T_MODE_TEMP_DIFF) {
            // Four columns: low temperature, high temperature and their difference, all in the
            // report's temperature unit.
            return new String[]{
                    timeStr,
                    LangUtil_ut336e.getInstance().getWordStrByType(context, langType, LangKey.Value_hot_L) + tempStr,
                    LangUtil_ut336e.getInstance().getWordStrByType(context, langType, LangKey.Value_hot_H) + tempStr,
                    LangUtil_ut336e.getInstance().getWordStrByType(context, langType, LangKey.Setting_test_mode_diff) + tempStr

            };
        } else if (type == ReportInfo.T_MODE_EVACUATION) {
            // Three columns; the last header is the literal "%", above the truncated percentage
            // computed in getRecordData.
            return new String[]{
                    timeStr,
                    LangUtil_ut336e.getInstance().getWordStrByType(context, langType, LangKey.Rec_data_current) + " " + pressStr,
                    "%"

            };
        } else if (type == ReportInfo.T_MODE_336V) {
            // Five columns with fixed English labels that are not localized; only the vacuum
            // header carries a unit name.
            return new String[]{
                    timeStr,
                    "Vacuum"+vacuumStr,
                    "Tamb", "TH2O", "△T"
            };
        }
        // An unknown type gives no headers; initExcel then writes no header cells but still moves
        // row down by one, and getRecordData returns no rows.
        return new String[]{};
    }


    /**
     * 根据类型  获取 记录数据
     * @return
     */
    private List<List<String>> getRecordData() {


        // Builds one list of cell strings per record, in list order, with values converted to the
        // units stored in reportInfo at export time.
        int type = reportInfo.reportType;
        MeasureParam mMeasureParam = reportInfo.mMeasureParam;

        //温度单位类型
        int hotUnit = reportInfo.mMeasureParam.unitType_hot;
        //压力单位类型
        int pressUnit = reportInfo.mMeasureParam.unitType_press;


        String tempStr = UnitType_Hot.getNameByType(hotUnit);
        String pressStr = UnitType_Pressure.getName(pressUnit);

        // Each inner list is one sheet row; its position i sets the target row in
        // writeObjListToExcel as row + i.
        List<List<String>> data = new ArrayList<List<String>>();
        if (type == ReportInfo.T_MODE_PT) {
            List<String> tempList;
            RecordBean bean;

            //显示值
            List<String> displayValueList;

            for (int i = 0; i < list.size(); i++) {
                bean = list.get(i);
                tempList = new ArrayList<>();

                //记录时间
                int[] createTimes = TimeUtil.date2StringArr(new Date(bean.createTime));
                // The timestamp string is createTimes[0], then two slash-separated parts, a space,
                // and three colon-separated parts, each passed through gen2CharMode. This block
                // repeats in every branch, so a format change must be made in all five.
                String timeStr = createTimes[0] + "/"
                        + TimeUtil.gen2CharMode(createTimes[1]) + "/"
                        + TimeUtil.gen2CharMode(createTimes[2]) + " "
                        + TimeUtil.gen2CharMode(createTimes[3]) + ":"
                        + TimeUtil.gen2CharMode(createTimes[4]) + ":"
                        + TimeUtil.gen2CharMode(createTimes[5]);
                //摘要 可以参考adapter中的
                displayValueList = DisplayUtil.calDisplayValue(context, bean, mMeasureParam, false);

                tempList.add(timeStr);
                // Indices 0 to 3 fill the low-side columns and 4 to 7 the high-side columns, in
                // the header order.
                tempList.add(displayValueList.get(0));
                tempList.add(displayValueList.get(1));
                tempList.add(displayValueList.get(2));
                tempList.add(displayValueList.get(3));

                tempList.add(displayValueList.get(4));
                tempList.add(displayValueList.get(5));
                tempList.add(displayValueList.get(6));
                tempList.add(displayValueList.get(7));

                data.add(tempList);
            }
        } else if (type == ReportInfo.T_MODE_LEAK) {
            List<String> tempList;
            RecordBean bean;

            // Each leak row holds the start pressure, the pressure in bean.pressureHp and their
            // difference, all in the report's pressure unit.
            for (int i = 0; i < list.size(); i++) {
                bean = list.get(i);
                tempList = new ArrayList<>();

                //记录时间
                int[] createTimes = TimeUtil.date2StringArr(new Date(bean.createTime));
                String timeStr = createTimes[0] + "/"
                        + TimeUtil.gen2CharMode(createTimes[1]) + "/"
                        + TimeUtil.gen2CharMode(createTimes[2]) + " "
                        + TimeUtil.gen2CharMode(createTimes[3]) + ":"
                        + TimeUtil.gen2CharMode(createTimes[4]) + ":"
                        + TimeUtil.gen2CharMode(createTimes[5]);
                //开始压力值
                double startPress = UnitUtil_Press.ChangeValue_Smart(bean.startPress, 0, pressUnit);
                // Decimal places come from the pressure unit, so all three leak columns share one
                // precision for a given unit.
                String startPressStr = MathUtil.format(startPress, UnitUtil_Press.getDecimalPlaces(pressUnit));
                //当前压力值
                double currentPress = UnitUtil_Press.ChangeValue_Smart(bean.pressureHp, 0, pressUnit);
                // Formatted the same way as the start pressure, so both columns line up at the
                // same precision.
                String currentPressStr = MathUtil.format(currentPress, UnitUtil_Press.getDecimalPlaces(pressUnit));
                //差值
                double delta = UnitUtil_Press.ChangeValue_Smart(bean.pressureHp - bean.startPress, 0, pressUnit);
                // The difference is taken on the stored values and then converted as a whole; this
                // equals converting each value and subtracting whenever the conversion has no
                // fixed offset.
                String deltaStr = MathUtil.format(delta, UnitUtil_Press.getDecimalPlaces(pressUnit));


                tempList.add(timeStr);
                tempList.add(startPressStr);
                tempList.add(currentPressStr);
                tempList.add(deltaStr);
                data.add(tempList);
            }
        } else if (type == ReportInfo.T_MODE_TEMP_DIFF) {
            List<String> tempList;
            RecordBean bean;

            // Each temperature-difference row shows T1 and T2 in the report unit, plus T2 minus
            // T1, each to one decimal.
            for (int i = 0; i < list.size(); i++) {
                bean = list.get(i);
                tempList = new ArrayList<>();

                //记录时间
                int[] createTimes = TimeUtil.date2StringArr(new Date(bean.createTime));
                String timeStr = createTimes[0] + "/"
                        + TimeUtil.gen2CharMode(createTimes[1]) + "/"
                        + TimeUtil.gen2CharMode(createTimes[2]) + " "
                        + TimeUtil.gen2CharMode(createTimes[3]) + ":"
                        + TimeUtil.gen2CharMode(createTimes[4]) + ":"
                        + TimeUtil.gen2CharMode(createTimes[5]);

                //低温实测值
                String value_L = "--";
                // Only an effect flag of 0 yields a number; any other flag value leaves the "--"
                // placeholder in that cell.
                if (bean.effectT1 == 0) {
                    value_L = MathUtil.format(
                            UnitUtil_Hot.ChangeValue_Smart(bean.T1, 0, hotUnit),
                            1);
                }

                //高温实测值
                String value_H = "--";
                // The high value is handled independently, so one valid sensor still shows its
                // reading when the other does not.
                if (bean.effectT2 == 0) {
                    value_H = MathUtil.format(
                            UnitUtil_Hot.ChangeValue_Smart(bean.T2, 0, hotUnit),
                            1);
                }

                //偏差值
                String value_delt = "--";
                // The difference needs both flags at 0. Each side is converted before subtracting,
                // so any fixed offset in the unit conversion cancels: 25.4 minus 20.0 gives "5.4".
                if (bean.effectT1 == 0
                        && bean.effectT2 == 0) {
                    value_delt = MathUtil.format(
                            UnitUtil_Hot.ChangeValue_Smart(bean.T2, 0, hotUnit) - UnitUtil_Hot.ChangeValue_Smart(bean.T1, 0, hotUnit),
                            1);
                }


                tempList.add(timeStr);
                tempList.add(value_L);
                tempList.add(value_H);
                tempList.add(value_delt);

                data.add(tempList);
            }

        } else if (type == ReportInfo.T_MODE_EVACUATION) {
            List<String> tempList;
            RecordBean bean;

            // Each evacuation row shows the current pressure in the report unit and a whole-number
            // percentage.
            for (int i = 0; i < list.size(); i++) {
                bean = list.get(i);
                tempList = new ArrayList<>();

                //记录时间
                int[] createTimes = TimeUtil.date2StringArr(new Date(bean.createTime));
                String timeStr = createTimes[0] + "/"
                        + TimeUtil.gen2CharMode(createTimes[1]) + "/"
                        + TimeUtil.gen2CharMode(createTimes[2]) + " "
                        + TimeUtil.gen2CharMode(createTimes[3]) + ":"
                        + TimeUtil.gen2CharMode(createTimes[4]) + ":"
                        + TimeUtil.gen2CharMode(createTimes[5]);

                // The percentage input is always converted to unit type 1, not to the report unit,
                // so the percentage does not depend on the pressure unit the user chose.
                float percent = VacuumUtil.callVacuumPercent((float) UnitUtil_Press.ChangeValue_Smart(bean.currentPress, 0, 1));


                //当前值
                int configPressUnit = pressUnit;
                UnitType_Pressure.getName(configPressUnit);
                // The displayed value uses the pressure unit stored in reportInfo.
                double currentPress = UnitUtil_Press.ChangeValue_Smart(bean.currentPress, 0, configPressUnit);

                // The converted pressure is cast to float and passed to doubleValueChange with 1;
                // the result becomes the cell text through string concatenation.
                String vacuumStr = MathUtil.doubleValueChange((float) currentPress, 1) + "";

                // The int cast truncates toward zero, so 87.9 becomes "87" and never rounds up.
                String curPercentStr = (int) percent + "";


                tempList.add(timeStr);
                tempList.add(vacuumStr);
                tempList.add(curPercentStr);

                data.add(tempList);
            }


        } else if (type == ReportInfo.T_MODE_336V) {

            // The 336V rows are converted with the units stored in reportInfo.
            int vacuumUnitType = reportInfo.mMeasureParam.unitType_vacuum;
            // Vacuum values are converted from source type 1 and temperatures from source type 0,
            // each to the unit stored in reportInfo.
            int hotUnitType = reportInfo.mMeasureParam.unitType_hot;

            List<String> tempList;
            RecordBean bean;

            // Each 336V row holds vacuum, ambient temperature, water temperature and tamb minus
            // th2o, with both temperatures converted before subtracting.
            for (int i = 0; i < list.size(); i++) {
                bean = list.get(i);
                tempList = new ArrayList<>();

                //记录时间
                int[] createTimes = TimeUtil.date2StringArr(new Date(bean.createTime));
                String timeStr = createTimes[0] + "/"
                        + TimeUtil.gen2CharMode(createTimes[1]) + "/"
                        + TimeUtil.gen2CharMode(createTimes[2]) + " "
                        + TimeUtil.gen2CharMode(createTimes[3]) + ":"
                        + TimeUtil.gen2CharMode(createTimes[4]) + ":"
                        + TimeUtil.gen2CharMode(createTimes[5]);

                //负压值
                String vacuumStr = DataListAdapter_336V.getVacuoStr(UnitUtils_Vacuo_336V.smartTransfer(bean.vacuoPa, 1, vacuumUnitType)) + "";
                //环境温度
                String tambStr = DataListAdapter_336V.getTempStr(UnitTempUtils_336V.smartTransfer(bean.tamb, 0, hotUnitType)) + "";
                //内部水温
                String th2o = DataListAdapter_336V.getTempStr(UnitTempUtils_336V.smartTransfer(bean.th2o, 0, hotUnitType)) + "";
                //温度差
                String deltaStr = DataListAdapter_336V.getTempStr(UnitTempUtils_336V.smartTransfer(bean.tamb, 0, hotUnitType) - UnitTempUtils_336V.smartTransfer(bean.th2o, 0, hotUnitType)) + "";

                //负压值无效时不显示负压、水温和温度差
                if (!ValueEffectType.checkValueEffect(bean.effectVacuo)) {
                    // Ambient temperature is kept even when the vacuum flag fails. The placeholder
                    // here is three dashes, unlike the two used in the temperature-difference
                    // branch.
                    vacuumStr = "---";
                    th2o = "---";
                    deltaStr = "---";
                }


                tempList.add(timeStr);
                tempList.add(vacuumStr);
                tempList.add(tambStr);
                tempList.add(th2o);
                tempList.add(deltaStr);

                data.add(tempList);
            }


        }
        // For an unrecognized type this list is empty, and writeObjListToExcel then returns true
        // without touching the file.
        return data;
    }


    /**
     * 表头单元格样式
     */
    public WritableCellFormat arial10Titleformat = null;

    /**
     * Bold 10-point Arial, shared by the left-aligned layout format and the centered header
     * format.
     */
    public WritableFont arial10font = null;
    /**
     * Left-aligned with no border; used for every cell of the device, report-info and alarm
     * blocks.
     */
    public WritableCellFormat arial10format = null;
    /**
     * Built at size 10 and not bold, regardless of its name.
     */
    public WritableFont arial12font = null;
    /**
     * Gives data cells a thin border on all sides; writeObjListToExcel reads it, so format() must
     * have run on this instance first.
     */
    public WritableCellFormat arial12format = null;

    /**
     * 单元格的格式设置
     */
    public void format() {
        // Builds all cell formats in order; if one setter throws, the exception is only printed,
        // and fields after that point keep their earlier values, null on a first call.
        try {
            //正文数据格式
            arial10font = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD);
            arial10format = new WritableCellFormat(arial10font);
            arial10format.setAlignment(Alignment.LEFT);//设置对齐方式

            //表头数据格式
            arial10Titleformat = new WritableCellFormat(arial10font);
            arial10Titleformat.setAlignment(Alignment.CENTRE);//设置对齐方式
            arial10Titleformat.setBorder(Border.ALL, BorderLineStyle.THIN);//设置边框
            arial10Titleformat.setBackground(Colour.GRAY_25);

            arial12font = new WritableFont(WritableFont.ARIAL, 10);
            arial12format = new WritableCellFormat(arial12font);
            arial12format.setBorder(Border.ALL, BorderLineStyle.THIN);
        } catch (WriteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Write cursor shared by both passes: initExcel advances it past the header row, and
     * writeObjListToExcel places record j at row + j without advancing it.
     */
    private int row = 0;

    /**
     * 初始化Excel
     *
     * @param fileName  导出Excel的路径+文件名
     * @param sheetName Excel中工作表名
     * @param colName   Excel中字段名
     */
    public boolean initExcel(Context context, String fileName, String sheetName, String[] colName) {
        // Formats are created here, so they exist before any cell is added in either pass.
        format();
        WritableWorkbook workbook = null;
        try {
            File file = new File(fileName);
            // createNewFile throws IOException when the parent directory is missing; the catch
            // below turns that into a false result.
            if (!file.exists()) {
                file.createNewFile();
            }
            // createWorkbook builds a new workbook for this file, so any earlier content is
            // replaced when it is written.
            workbook = Workbook.createWorkbook(file);
            // The only sheet, at index 0, which the second pass looks up with getSheet(0).
            WritableSheet sheet = workbook.createSheet(sheetName, 0);


            //设备信息
            List<DeviceInfo> deviceInfoList = reportInfo.deviceInfoList;

            // The language is read once here and used for every label in the layout.
            int langType = ModuleConfig.getConfigBean(context).langType;

            String devInfo = LangUtil_ut336e.getInstance().getWordStrByType(context, langType, LangKey.Sett_devInfo_title);
            String devInfo_Name = LangUtil_ut336e.getInstance().getWordStrByType(context, langType, LangKey.Sett_devInfo_name);
            String devInfo_Type = LangUtil_ut336e.getInstance().getWordStrByType(context, langType, LangKey.Sett_devInfo_type);
            String devInfo_Sn = LangUtil_ut336e.getInstance().getWordStrByType(context, langType, LangKey.Sett_devInfo_sn);

            // Device block: a title row, then name, type and serial rows for each device plus a
            // blank row. Two devices give 1 + 2 × 4 = 9 rows, leaving row at 9. A null device list
            // makes the loop throw NullPointerException, which returns false.
            sheet.addCell(new Label(0, row++, devInfo, arial10format));
            for (DeviceInfo info : deviceInfoList) {
                sheet.addCell(new Label(0, row, devInfo_Name, arial10format));
                // The name row shows the localized name from getDeviceName, while the type row
                // below shows the raw info.name.
                sheet.addCell(new Label(1, row++, getDeviceName(context, info.name), arial10format));
                sheet.addCell(new Label(0, row, devInfo_Type, arial10format));
                sheet.addCell(new Label(1, row++, info.name, arial10format));
                sheet.addCell(new Label(0, row, devInfo_Sn, arial10format));
                sheet.addCell(new Label(1, row++, info.SN, arial10format));

                // Leaves one empty row after each device to separate the entries.
                row++;
            }


            //报告数据 标题
            String reportTitle = LangUtil_ut336e.getInstance().getWordStrByType(context, langType, LangKey.Rec_info_title);
            String reportTitle_TestMode = LangUtil_ut336e.getInstance().getWordStrByType(context, langType, LangKey.Sett_main_testMode);
            String reportBeginTime = LangUtil_ut336e.getInstance().getWordStrByType(context, langType, LangKey.Rec_info_BeginTime);
            String reportEndTime = LangUtil_ut336e.getInstance().getWordStrByType(context, langType, LangKey.Rec_info_endTime);
            String reportDurTime = LangUtil_ut336e.getInstance().getWordStrByType(context, langType, LangKey.Rec_info_durTime);
            String reportIntervalTIme = LangUtil_ut336e.getInstance().getWordStrByType(context, langType, LangKey.Rec_info_intervalTime);
            String reportTitle_RefName = LangUtil_ut336e.getInstance().getWordStrByType(context, langType, LangKey.Rec_info_refType);
            String reportTitle_StartPress = LangUtil_ut336e.getInstance().getWordStrByType(context, langType, LangKey.Start_press);
            String reportTitle_KeepRange = LangUtil_ut336e.getInstance().getWordStrByType(context, langType, LangKey.Press_Keep_range);
            String reportTitle_Delta = LangUtil_ut336e.getInstance().getWordStrByType(context, langType, LangKey.temp_delta_alarm);
            String reportExportTime = LangUtil_ut336e.getInstance().getWordStrByType(context, langType, LangKey.export_time);

            int hotUnit = reportInfo.mMeasureParam.unitType_hot;
            int pressUnit = reportInfo.mMeasureParam.unitType_press;
            String tempStr = UnitType_Hot.getNameByType(hotUnit);
            String pressStr = UnitType_Pressure.getName(pressUnit);

            // Report-info block: a title row, then one label-value pair per row, with the label in
            // column 0 and the value in column 1.
            sheet.addCell(new Label(0, row++, reportTitle, arial10format));

            sheet.addCell(new Label(0, row, reportTitle_TestMode, arial10format));
            sheet.addCell(new Label(1, row++, reportInfo.getTestMode(context), arial10format));


            // Exported reports show only the export time taken from reportInfo.createTime; live
            // reports show begin, end, duration, interval and one mode-specific setting.
            if (reportInfo.isExport) {
                sheet.addCell(new Label(0, row, reportExportTime, arial10format));
                sheet.addCell(new Label(1, row++, TimeUtil.long2String(reportInfo.createTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss), arial10format));
            } else {
                sheet.addCell(new Label(0, row, reportBeginTime, arial10format));
                sheet.addCell(new Label(1, row++, TimeUtil.long2String(reportInfo.startTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss), arial10format));

                sheet.addCell(new Label(0, row, reportEndTime, arial10format));
                sheet.addCell(new Label(1, row++, TimeUtil.long2String(reportInfo.endTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss), arial10format));

                sheet.addCell(new Label(0, row, reportDurTime, arial10format));
                // Duration is endTime minus startTime in milliseconds, formatted by the same
                // helper as the interval.
                sheet.addCell(new Label(1, row++, TimeUtil_Module.long2d_h_min_s(reportInfo.endTime - reportInfo.startTime), arial10format));

                sheet.addCell(new Label(0, row, reportIntervalTIme, arial10format));
                // The record interval is formatted with the same helper as the duration, so both
                // read in the same style.
                sheet.addCell(new Label(1, row++, TimeUtil_Module.long2d_h_min_s(reportInfo.mRecordParam.mInterval), arial10format));

                // Exactly one extra row is added for PT, leak and temperature-difference reports;
                // other types add none.
                if (reportInfo.reportType == ReportInfo.T_MODE_PT) {
                    sheet.addCell(new Label(0, row, reportTitle_RefName, arial10format));
                    sheet.addCell(new Label(1, row++, reportInfo.mMeasureParam.refName, arial10format));
                } else if (reportInfo.reportType == ReportInfo.T_MODE_LEAK) {
                    sheet.addCell(new Label(0, row, reportTitle_StartPress, arial10format));
                    // The start pressure is converted and formatted the same way as the leak row
                    // cells, followed by the unit name.
                    sheet.addCell(new Label(1, row++, MathUtil.format(
                            UnitUtil_Press.ChangeValue_Smart(reportInfo.startPress, 0, pressUnit)
                            , UnitUtil_Press.getDecimalPlaces(pressUnit)) + pressStr, arial10format));

                    sheet.addCell(new Label(0, row, reportTitle_KeepRange, arial10format));
                    // The hold range is shown as "±" plus alarm_max_Leak converted to the report
                    // unit.
                    sheet.addCell(new Label(1, row++, "±" + MathUtil.format(
                            UnitUtil_Press.ChangeValue_Smart(reportInfo.mMeasureParam.alarm_max_Leak, 0, pressUnit),
                            UnitUtil_Press.getDecimalPlaces(pressUnit)) + pressStr, arial10format));
                } else if (reportInfo.reportType == ReportInfo.T_MODE_TEMP_DIFF) {
                    sheet.addCell(new Label(0, row, reportTitle_Delta, arial10format));
                    // Subtracting the converted zero removes any fixed offset so that only the
                    // width of the band is shown. For a conversion 1.8·x + 32 and a limit of 2,
                    // this gives 35.6 − 32 = 3.6.
                    sheet.addCell(new Label(1, row++, "±" + MathUtil.format(
                            UnitUtil_Hot.ChangeValue_Smart(reportInfo.mMeasureParam.alarm_max_TDiff, 0, hotUnit) - UnitUtil_Hot.ChangeValue_Smart(0, 0, hotUnit),
                            1) + tempStr, arial10format));
                }

            }

            // Blank row between the report-info block and what follows.
            row++;

            //预警判定
            if (!reportInfo.isExport) {
                // The alarm table appears only for live PT reports with isWarmMode set. It has a
                // heading row, a column-label row, four value rows and a blank row, so row moves
                // by 7.
                if ((reportInfo.reportType == ReportInfo.T_MODE_PT)
                        && (reportInfo.mMeasureParam.isWarmMode)) {
                    String alarmJudge = LangUtil_ut336e.getInstance().getWordStrByType(context, langType, LangKey.Sett_main_alarm);
                    String math_max = LangUtil_ut336e.getInstance().getWordStrByType(context, langType, LangKey.Sett_alarm_upSetLab);
                    String math_min = LangUtil_ut336e.getInstance().getWordStrByType(context, langType, LangKey.Sett_alarm_downSetLab);
                    String math_isPass = LangUtil_ut336e.getInstance().getWordStrByType(context, langType, LangKey.Sett_alarm_status);

                    String valuePress_L = LangUtil_ut336e.getInstance().getWordStrByType(context, langType, LangKey.Value_pressure_L);
                    String valuePress_H = LangUtil_ut336e.getInstance().getWordStrByType(context, langType, LangKey.Value_pressure_H);
                    String valueHot_L = LangUtil_ut336e.getInstance().getWordStrByType(context, langType, LangKey.Value_hot_L);
                    String valueHot_H = LangUtil_ut336e.getInstance().getWordStrByType(context, langType, LangKey.Value_hot_H);


                    //压力单位类型
                    int pressUnit_alarm = reportInfo.mMeasureParam.unitType_press;
                    //温度单位类型
                    int hotUnit_alarm = reportInfo.mMeasureParam.unitType_hot;
                    String pressStr_alarm = UnitType_Pressure.getName(pressUnit_alarm);
                    String tempStr_alarm = UnitType_Hot.getNameByType(hotUnit_alarm);


                    MeasureParam param = reportInfo.mMeasureParam;
                    // The heading row uses column 0 only; the next row labels columns 1 to 3 as
                    // maximum, minimum and status.
                    sheet.addCell(new Label(0, row++, alarmJudge, arial10format));
                    sheet.addCell(new Label(1, row, math_max, arial10format));
                    sheet.addCell(new Label(2, row, math_min, arial10format));
                    sheet.addCell(new Label(3, row++, math_isPass, arial10format));

                    sheet.addCell(new Label(0, row, valuePress_L, arial10format));
                    // Thresholds are formatted as stored, with no ChangeValue_Smart call, and the
                    // unit name is appended. Pressure uses the unit's decimal places and
                    // temperature uses one decimal.
                    sheet.addCell(new Label(1, row, MathUtil.format(param.param_press_L.alarm_max, UnitUtil_Press.getDecimalPlaces(pressUnit_alarm)) + pressStr_alarm, arial10format));
                    sheet.addCell(new Label(2, row, MathUtil.format(param.param_press_L.alarm_min, UnitUtil_Press.getDecimalPlaces(pressUnit_alarm)) + pressStr_alarm, arial10format));
                    // isPass true prints a check mark and false a cross. The four rows run low
                    // pressure, low temperature, high pressure, high temperature.
                    sheet.addCell(new Label(3, row++, param.param_press_L.isPass ? "√" : "×", arial10format));

                    sheet.addCell(new Label(0, row, valueHot_L, arial10format));
                    sheet.addCell(new Label(1, row, MathUtil.format(param.param_hot_L.alarm_max, 1) + tempStr_alarm, arial10format));
                    sheet.addCell(new Label(2, row, MathUtil.format(param.param_hot_L.alarm_min, 1) + tempStr_alarm, arial10format));
                    sheet.addCell(new Label(3, row++, param.param_hot_L.isPass ? "√" : "×", arial10format));

                    sheet.addCell(new Label(0, row, valuePress_H, arial10format));
                    sheet.addCell(new Label(1, row, MathUtil.format(param.param_press_H.alarm_max, UnitUtil_Press.getDecimalPlaces(pressUnit_alarm)) + pressStr_alarm, arial10format));
                    sheet.addCell(new Label(2, row, MathUtil.format(param.param_press_H.alarm_min, UnitUtil_Press.getDecimalPlaces(pressUnit_alarm)) + pressStr_alarm, arial10format));
                    sheet.addCell(new Label(3, row++, param.param_press_H.isPass ? "√" : "×", arial10format));

                    sheet.addCell(new Label(0, row, valueHot_H, arial10format));
                    sheet.addCell(new Label(1, row, MathUtil.format(param.param_hot_H.alarm_max, 1) + tempStr_alarm, arial10format));
                    sheet.addCell(new Label(2, row, MathUtil.format(param.param_hot_H.alarm_min, 1) + tempStr_alarm, arial10format));
                    sheet.addCell(new Label(3, row++, param.param_hot_H.isPass ? "√" : "×", arial10format));

                    row++;
                }
            }

            // Header cells use the centered, bordered, gray format, one per entry in colName
            // starting at column 0.
            for (int col = 0; col < colName.length; col++) {
                sheet.addCell(new Label(col, row, colName[col], arial10Titleformat));
            }
            // row now points to the first data row, which the second pass depends on.
            row++;

            // Every layout row gets height 340, which is 17 points because jxl heights are in
            // twentieths of a point; data rows get their own height later.
            for (int i = 0; i < row; i++) {
                sheet.setRowView(i, 340);
            }

            // Any exception in this method is printed and returns false, so genExcel reports the
            // failure instead of running the second pass on whatever file is at fileName.
            workbook.write();

        } catch (Exception e) {
            // Any failure, including in write(), returns false; the finally block still closes the
            // workbook.
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (workbook != null) {
                    // Closing finishes the file; an error here is only printed, and the method can
                    // still return true.
                    workbook.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * 将数据写入Excel中
     *
     * @param objList  每行的单元格文本
     * @param fileName 导出Excel的路径+文件名
     */
    public boolean writeObjListToExcel(List<List<String>> objList, String fileName, Context context) {
        // Null or empty input writes nothing and counts as success, keeping the file from the
        // first pass.
        if (objList != null && !objList.isEmpty()) {
            InputStream is = null;
            WritableWorkbook book = null;
            Workbook rwb = null;
            try {
                WorkbookSettings workbookSettings = new WorkbookSettings();
                workbookSettings.setEncoding("UTF-8");

                is = new FileInputStream(new File(fileName));
                // Reads the file written by initExcel; the input stream stays open until the
                // finally block.
                rwb = Workbook.getWorkbook(is);
                // 创建可写入的Excel工作簿
                File file = new File(fileName);


                // Copies the read workbook into a writable one that targets the same path, so the
                // layout cells are kept and data is added below them.
                book = Workbook.createWorkbook(file, rwb);
                WritableSheet sheet = book.getSheet(0);

                List<String> title;
                // Record j goes to row + j; if the header ended with row at 13, the third record
                // lands on row 15.
                for (int j = 0; j < objList.size(); j++) {
                    title = objList.get(j);

                    for (int z = 0; z < title.size(); z++) {
                        sheet.addCell(new Label(z, row + j, title.get(z), arial12format));
                        // Width follows text length: five characters or fewer get length + 8, so
                        // "12.5" gives 12; longer text gets length + 5, so nine characters give
                        // 14. Each row resets the width, so the last row's text sets the final
                        // width.
                        if (title.get(z).length() <= 5) {
                            sheet.setColumnView(z, title.get(z).length() + 8); // 根据内容设置列宽
                        } else {
                            sheet.setColumnView(z, title.get(z).length() + 5); // 根据内容设置列宽
                        }
                    }
                    // Data rows are set to 350, a little taller than the 340 used for layout rows.
                    sheet.setRowView(row + j, 350); // 设置行高
                }

                // Only this write saves the data rows; if it throws, the method returns false
                // after the cleanup below.
                book.write();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                // Cleanup runs in order: the writable copy first, then the read workbook, then the
                // input stream.
                if (book != null) {
                    try {
                        book.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (rwb != null) {
                    rwb.close();
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
        // Returns true both after a successful write and when there was nothing to write.
        return true;
    }

    public final String UTF8_ENCODING = "UTF-8";
    public final String GBK_ENCODING = "GBK";

    int plateMode;


    /**
     * Maps the exact, case-sensitive names "UT336E" and "UT320i" to localized display names; any
     * other value, null included, is returned unchanged. TextUtils.equals treats two nulls as
     * equal and never throws.
     */
    private static String getDeviceName(Context context, String name) {

        int langType = ModuleConfig.getConfigBean(context).langType;
        String devInfo_336E = LangUtil_ut336e.getInstance().getWordStrByType(context, langType, LangKey.Sett_deviceName_336E);
        String devInfo_320i = LangUtil_ut336e.getInstance().getWordStrByType(context, langType, LangKey.Sett_deviceName_320i);
        String out = name;
        if (TextUtils.equals(name, "UT336E")) {
            out = devInfo_336E;
        } else if (TextUtils.equals(name, "UT320i")) {
            out = devInfo_320i;
        }
        return out;
    }
}
