/*
 * Writes a report into an Excel workbook with the jxl library, in two passes over the same file.
 * genExcel first calls initExcel, which creates the file, builds the cell formats through format
 * and fills sheet 0 with a device and measurement summary followed by a column-title row. The
 * summary layout depends on whether the report lists more than one device. The file is then
 * reopened in writeObjListToExcel, which appends one row per record built by getRecordData. The
 * instance field row is the cursor the passes share: initExcel leaves it at the first free row,
 * and the data rows are written from there.
 */
package com.mitezo.ut320i.utils;

import android.content.Context;

import com.mitezo.lib.base.R;
import com.mitezo.lib.base.utils.DateUtils;
import com.mitezo.lib.base.utils.ext.AppExtKt;
import com.mitezo.ut320i.model.DeviceInfo;
import com.mitezo.ut320i.model.RecordBean;
import com.mitezo.ut320i.model.ReportInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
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

public class ExcelCreator {
    Context context;
    String filePath;
    ReportInfo reportInfo;
    List<RecordBean> list;
    /**
     * These formats stay null until format runs. arial10Titleformat is centred, with thin borders
     * on all sides and a grey background, and is used only for the column-title row; arial10format
     * is the left-aligned bold format used for the whole summary block.
     */
    public WritableCellFormat arial10Titleformat = null;
    public WritableFont arial10font = null;
    public WritableCellFormat arial10format = null;
    /**
     * Despite its name, arial12font is a plain, non-bold 10-point Arial; arial12format adds thin
     * borders on all sides and is used for every data cell.
     */
    public WritableFont arial12font = null;
    public WritableCellFormat arial12format = null;
    public final String UTF8_ENCODING = "UTF-8";
    public final String GBK_ENCODING = "GBK";
    /**
     * Row cursor shared by initExcel and writeObjListToExcel. It is never reset, so a second
     * genExcel on the same instance starts its summary block below the row where the first run
     * stopped.
     */
    private int row = 0;
    int plateMode;

    public ExcelCreator(Context context, ReportInfo reportInfo, String filePath) {
        this.context = context;
        this.filePath = filePath;
        this.reportInfo = reportInfo;
        // getRecordData reads records from this list, and the sheet rows follow its order.
        this.list = reportInfo.getRecordList();
    }

    /**
     * Order matters: initExcel creates the file, sets up the cell formats and advances the row
     * cursor, all of which writeObjListToExcel relies on. Failures in either pass are printed
     * and give false; a failed first pass skips the second.
     */
    public boolean genExcel() {
        if (!initExcel(context, filePath, "sheet", getTitle_Excel())) {
            return false;
        }
        return writeObjListToExcel(getRecordData(), filePath);
    }

    /**
     * Column titles are number and time, then one "index-serial" column per device when there are
     * two or more devices, otherwise a single value column. An empty device list also gets the
     * single value column. For example, two devices give four titles.
     */
    private String[] getTitle_Excel() {
        List<DeviceInfo> tdmList = reportInfo.getDeviceList();
        List<String> head = new ArrayList<String>();
        head.add(context.getString(R.string.base_number));
        head.add(context.getString(R.string.base_time));
        if (tdmList.size() > 1) {
            for (int i = 0; i < tdmList.size(); i++) {
                DeviceInfo bean = tdmList.get(i);
                head.add(AppExtKt.getIndexStr(i) + "-" + bean.getDeviceSn());
            }
        } else {
            head.add(context.getString(R.string.base_value));
        }
        return head.toArray(new String[0]);
    }

    /**
     * Turns each record into one sheet row: a 1-based sequence number, the record's timestamp
     * string, then one formatted string per entry of getTemps, in the report's unit. With two
     * readings per record, each row has four cells, which lines up with the four titles of a
     * two-device report.
     */
    private List<List<String>> getRecordData() {
        List<List<String>> dataList = new ArrayList<List<String>>();
        for (int i = 0; i < list.size(); i++) {
            RecordBean recordBean = list.get(i);
            List<String> recordData = new ArrayList<String>();
            recordData.add(String.valueOf(i + 1));
            recordData.add(recordBean.getTimestampStr());
            List<Float> tmpList = recordBean.getTemps();
            for (Float temp : tmpList) {
                recordData.add(recordBean.getTempStr(temp, reportInfo.getUnit(), true));
            }
            dataList.add(recordData);
        }
        return dataList;
    }

    /**
     * Builds the cell formats used by both passes. A WriteException is only printed, so formats
     * assigned before the failing call keep their values and the rest stay null.
     */
    public void format() {
        try {
            arial10font = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD);
            arial10format = new WritableCellFormat(arial10font);
            arial10format.setAlignment(jxl.format.Alignment.LEFT);
            arial10Titleformat = new WritableCellFormat(arial10font);
            arial10Titleformat.setAlignment(jxl.format.Alignment.CENTRE);
            arial10Titleformat.setBorder(Border.ALL, BorderLineStyle.THIN);
            arial10Titleformat.setBackground(Colour.GRAY_25);
            arial12font = new WritableFont(WritableFont.ARIAL, 10);
            arial12format = new WritableCellFormat(arial12font);
            arial12format.setBorder(Border.ALL, BorderLineStyle.THIN);
        } catch (WriteException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Builds a new workbook on fileName with one sheet named sheetName, writes the summary and the
     * colName title row, and advances row past them. It returns true only after the workbook has
     * been written. Any exception is printed and gives false, and the workbook is still closed in
     * finally.
     */
    public boolean initExcel(Context context, String fileName, String sheetName, String[] colName) {
        format();
        WritableSheet sheet;
        WritableWorkbook book = null;
        try {
            File file = new File(fileName);
            // A missing file is created empty first; createWorkbook then writes the new workbook
            // into it.
            if (!file.exists()) {
                file.createNewFile();
            }
            book = Workbook.createWorkbook(file);
            sheet = book.createSheet(sheetName, 0);

            // The layout branches on device count. Two or more devices get per-device rows in each
            // section. Exactly one non-null device gets a compact block. With zero devices, or a
            // null single entry, no summary is written, so the titles land at row 1 and the data
            // starts at row 2.
            List<DeviceInfo> tdmList = reportInfo.getDeviceList();
            // Trace for two devices: device info occupies rows 0 to 4, with rows 3 and 4 holding
            // the serials. Row 5 is blank, the measurement info takes rows 6 to 10, row 11 is
            // blank, the max/min/avg header is row 12, and the two devices follow on rows 13 and
            // 14. Row 15 is blank, the alarm header is row 16, and the devices follow on rows 17
            // and 18. The titles go on row 20, and the data starts at row 21.
            if (tdmList.size() > 1) {
                sheet.addCell(new Label(0, row++, context.getString(R.string.base_device_info), arial10format));
                sheet.addCell(new Label(0, row, context.getString(R.string.base_name), arial10format));
                sheet.addCell(new Label(1, row++, context.getString(com.mitezo.ut320i.R.string.ut320i_device_name), arial10format));
                sheet.addCell(new Label(0, row, context.getString(R.string.base_type), arial10format));
                sheet.addCell(new Label(1, row++, context.getString(com.mitezo.ut320i.R.string.ut320i_device_type), arial10format));
                for (int i = 0; i < tdmList.size(); i++) {
                    DeviceInfo msg = tdmList.get(i);
                    sheet.addCell(new Label(0, row, AppExtKt.getIndexStr(i) + "-" + context.getString(R.string.base_sn), arial10format));
                    sheet.addCell(new Label(1, row++, msg.getDeviceSn(), arial10format));
                }
                // Advancing row without adding a cell leaves a blank separator row between
                // sections.
                row += 1;
                sheet.addCell(new Label(0, row++, context.getString(R.string.base_measure_info), arial10format));
                sheet.addCell(new Label(0, row, context.getString(R.string.base_start_time), arial10format));
                sheet.addCell(new Label(1, row++, DateUtils.INSTANCE.formatDate(reportInfo.getStartTimestamp(),"yyyy/MM/dd HH:mm:ss"), arial10format));
                sheet.addCell(new Label(0, row, context.getString(R.string.base_end_time), arial10format));
                sheet.addCell(new Label(1, row++, DateUtils.INSTANCE.formatDate(reportInfo.getEndTimestamp(),"yyyy/MM/dd HH:mm:ss"), arial10format));
                sheet.addCell(new Label(0, row, context.getString(R.string.base_duration_time), arial10format));
                // The duration is the end timestamp minus the start timestamp, formatted by
                // durationTime2HMinS.
                sheet.addCell(new Label(1, row++, DateUtils.INSTANCE.durationTime2HMinS(reportInfo.getEndTimestamp() - reportInfo.getStartTimestamp()), arial10format));
                sheet.addCell(new Label(0, row, context.getString(R.string.base_interval), arial10format));
                sheet.addCell(new Label(1, row++, reportInfo.getIntervalStr(), arial10format));

                row +=1;
                // Column 0 of this header row is left empty. Each device row below puts its label
                // there and its max, min and average in columns 1 to 3.
                sheet.addCell(new Label(1, row, context.getString(R.string.base_max), arial10format));
                sheet.addCell(new Label(2, row, context.getString(R.string.base_min), arial10format));
                sheet.addCell(new Label(3, row++, context.getString(R.string.base_avg), arial10format));
                for (int i = 0; i < tdmList.size(); i++) {
                    DeviceInfo msg = tdmList.get(i);
                    sheet.addCell(new Label(0, row, AppExtKt.getIndexStr(i) + "-" + msg.getDeviceSn(), arial10format));
                    sheet.addCell(new Label(1, row, reportInfo.getTempStr(msg.getMaxTemp(), true), arial10format));
                    sheet.addCell(new Label(2, row, reportInfo.getTempStr(msg.getMinTemp(), true), arial10format));
                    sheet.addCell(new Label(3, row++, reportInfo.getTempStr(msg.getAvgTemp(), true), arial10format));
                }

                row += 1;
                sheet.addCell(new Label(0, row, context.getString(R.string.base_alarm), arial10format));
                sheet.addCell(new Label(1, row, context.getString(R.string.base_max_limit), arial10format));
                sheet.addCell(new Label(2, row, context.getString(R.string.base_min_limit), arial10format));
                sheet.addCell(new Label(3, row++, context.getString(R.string.base_status), arial10format));
                for (int i = 0; i < tdmList.size(); i++) {
                    DeviceInfo msg = tdmList.get(i);
                    sheet.addCell(new Label(0, row, AppExtKt.getIndexStr(i) + "-" + msg.getDeviceSn(), arial10format));
                    sheet.addCell(new Label(1, row, reportInfo.getTempStr(msg.getMaxTempLimit(), true), arial10format));
                    sheet.addCell(new Label(2, row, reportInfo.getTempStr(msg.getMinTempLimit(), true), arial10format));
                    String alarmStr;
                    // Alarm state 1 shows a check mark, 2 shows a cross, and any other value shows
                    // "---". The single-device branch repeats the same mapping.
                    switch (msg.getAlarmState()) {
                        case 1:
                            alarmStr = "√";
                            break;
                        case 2:
                            alarmStr = "×";
                            break;
                        default:
                            alarmStr = "---";
                            break;
                    }
                    sheet.addCell(new Label(3, row++, alarmStr, arial10format));
                }
            } else if (tdmList.size() == 1) {
                // Trace for one device: device info occupies rows 0 to 3, the measurement info
                // rows 5 to 9, max/min/avg rows 11 to 13, and the alarm header and values rows 15
                // and 16. The titles go on row 18, and the data starts at row 19.
                DeviceInfo msg = tdmList.get(0);
                if (msg != null) {
                    sheet.addCell(new Label(0, row++, context.getString(R.string.base_device_info), arial10format));
                    sheet.addCell(new Label(0, row, context.getString(R.string.base_name), arial10format));
                    sheet.addCell(new Label(1, row++, context.getString(com.mitezo.ut320i.R.string.ut320i_device_name), arial10format));
                    sheet.addCell(new Label(0, row, context.getString(R.string.base_type), arial10format));
                    sheet.addCell(new Label(1, row++, context.getString(com.mitezo.ut320i.R.string.ut320i_device_type), arial10format));
                    sheet.addCell(new Label(0, row, context.getString(R.string.base_sn), arial10format));
                    sheet.addCell(new Label(1, row++, msg.getDeviceSn(), arial10format));

                    row += 1;
                    sheet.addCell(new Label(0, row++, context.getString(R.string.base_measure_info), arial10format));
                    sheet.addCell(new Label(0, row, context.getString(R.string.base_start_time), arial10format));
                    sheet.addCell(new Label(1, row++, DateUtils.INSTANCE.formatDate(reportInfo.getStartTimestamp(), "yyyy/MM/dd HH:mm:ss"), arial10format));
                    sheet.addCell(new Label(0, row, context.getString(R.string.base_end_time), arial10format));
                    sheet.addCell(new Label(1, row++, DateUtils.INSTANCE.formatDate(reportInfo.getEndTimestamp(),"yyyy/MM/dd HH:mm:ss"), arial10format));
                    sheet.addCell(new Label(0, row, context.getString(R.string.base_duration_time), arial10format));
                    sheet.addCell(new Label(1, row++, DateUtils.INSTANCE.durationTime2HMinS(reportInfo.getEndTimestamp() - reportInfo.getStartTimestamp()), arial10format));
                    sheet.addCell(new Label(0, row, context.getString(R.string.base_interval), arial10format));
                    sheet.addCell(new Label(1, row++, reportInfo.getIntervalStr(), arial10format));

                    row += 1;
                    // Unlike in the multi-device branch, max, min and average run down column 0,
                    // with their values in column 1, one row each.
                    sheet.addCell(new Label(0, row, context.getString(R.string.base_max), arial10format));
                    sheet.addCell(new Label(1, row++, reportInfo.getTempStr(msg.getMaxTemp(), true), arial10format));
                    sheet.addCell(new Label(0, row, context.getString(R.string.base_min), arial10format));
                    sheet.addCell(new Label(1, row++, reportInfo.getTempStr(msg.getMinTemp(), true), arial10format));
                    sheet.addCell(new Label(0, row, context.getString(R.string.base_avg), arial10format));
                    sheet.addCell(new Label(1, row++, reportInfo.getTempStr(msg.getAvgTemp(), true), arial10format));

                    row += 1;
                    sheet.addCell(new Label(0, row, context.getString(R.string.base_alarm), arial10format));
                    sheet.addCell(new Label(1, row, context.getString(R.string.base_max_limit), arial10format));
                    sheet.addCell(new Label(2, row, context.getString(R.string.base_min_limit), arial10format));
                    sheet.addCell(new Label(3, row++, context.getString(R.string.base_status), arial10format));
                    sheet.addCell(new Label(0, row, context.getString(R.string.base_temp), arial10format));
                    sheet.addCell(new Label(1, row, reportInfo.getTempStr(msg.getMaxTempLimit(), true), arial10format));
                    sheet.addCell(new Label(2, row, reportInfo.getTempStr(msg.getMinTempLimit(), true), arial10format));
                    String alarmStr;
                    switch (msg.getAlarmState()) {
                        case 1:
                            alarmStr = "√";
                            break;
                        case 2:
                            alarmStr = "×";
                            break;
                        default:
                            alarmStr = "---";
                            break;
                    }
                    sheet.addCell(new Label(3, row++, alarmStr, arial10format));
                }
            }

            // Leaves a blank row before the titles. colName comes from getTitle_Excel, so the
            // titles match the cells built by getRecordData.
            row += 1;
            for (int col = 0; col < colName.length; col++) {
                sheet.addCell(new Label(col, row, colName[col], arial10Titleformat));
            }
            // After this step, row points one past the title row, which is where
            // writeObjListToExcel starts. All rows above it get height 340; the data rows later
            // get 350.
            row += 1;
            for (int i = 0; i < row; i++) {
                sheet.setRowView(i, 340);
            }
            // Nothing reaches the file until write. The close in finally releases the workbook
            // whether or not write succeeded.
            book.write();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (book != null) {
                try {
                    book.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    @SuppressWarnings("resource")
    public boolean writeObjListToExcel(List<List<String>> objList, String fileName) {
        if (objList != null && !objList.isEmpty()) {
            WritableWorkbook writebook = null;
            Workbook workbook = null;
            InputStream in = null;
            try {
                WorkbookSettings setEncode = new WorkbookSettings();
                setEncode.setEncoding(UTF8_ENCODING);
                in = new FileInputStream(new File(fileName));
                // The existing file is read into workbook, and writebook is a writable copy aimed
                // at the same File, so write replaces the file's content with the copy plus the
                // new cells.
                workbook = Workbook.getWorkbook(in);
                writebook = Workbook.createWorkbook(new File(fileName), workbook);
                // Index 0 is the sheet created by initExcel.
                WritableSheet sheet = writebook.getSheet(0);
                for (int j = 0; j < objList.size(); j++) {
                    List<String> list = objList.get(j);
                    for (int i = 0; i < list.size(); i++) {
                        // Record j goes to sheet row row + j, so the first record lands directly
                        // under the title row.
                        sheet.addCell(new Label(i, row + j, list.get(i), arial12format));
                        // Width is set for every cell, so the last row written decides each
                        // column's width. Lengths 1 and 8 both give 13, length 5 gives 17, and
                        // length 6 gives 11.
                        if (list.get(i).length() <= 5) {
                            sheet.setColumnView(i, list.get(i).length() + 12);
                        } else {
                            sheet.setColumnView(i, list.get(i).length() + 5);
                        }
                    }
                    // Data rows get height 350, while the summary and title rows were set to 340.
                    sheet.setRowView(row + j, 350);
                }
                writebook.write();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                // writebook is closed first, then the source workbook and the stream. A failure
                // while closing writebook is only printed, and the others are still closed.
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
        // Also reached for a null or empty objList, which counts as success.
        return true;
    }
}
