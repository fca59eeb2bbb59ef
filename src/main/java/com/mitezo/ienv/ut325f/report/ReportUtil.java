/*
 * Static helpers behind the report export. genReportBean turns a list of records plus PDF, record
 * and measure settings into the text fields of a ReportBean, including per-channel max, min and
 * average from CountThread. loadData reads records back from a file holding one JSON object per
 * line. generatePdf draws each given view onto its own PDF page, and genExcel writes a header row
 * from getTitle_Excel followed by one row per record from getRecordData. Failures are printed and
 * reported through a null, false or empty-bean return rather than thrown.
 */
package com.mitezo.ienv.ut325f.report;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.bean.ReportParam_Pdf;
import com.mitezo.common.util.ExcelUtils;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.ienv.ut325f.bean.RecordBean;
import com.mitezo.ienv.ut325f.bean.RecordParam;
import com.mitezo.ienv.ut325f.bean.ReportBean;
import com.mitezo.ienv.ut325f.bean.ReportInfo;
import com.mitezo.ienv.ut325f.bean.msg.EffectType;
import com.mitezo.ienv.ut325f.bean.msg.TcType;
import com.mitezo.ienv.ut325f.config.ModuleConfig;
import com.mitezo.ienv.ut325f.language.LangKey;
import com.mitezo.ienv.ut325f.language.LangUtil_ut325f;
import com.mitezo.ienv.ut325f.util.CountThread;
import com.mitezo.ienv.ut325f.util.UnitChangHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ReportUtil {

    /**
     * Any exception, including an empty mList failing at get(0), is caught and yields a fresh,
     * unfilled ReportBean instead of a partial one.
     */
    public static ReportBean genReportBean(Context mContext,
                                           List<RecordBean> mList, int deviceType, ReportParam_Pdf mReportParam_Pdf , RecordParam recordParam , ReportInfo reportInfo) {
        try {
            String devName = DeviceType.getDevNameByType(deviceType);
            ReportBean mReportBean = new ReportBean();
            Log.d("genReportBean", ">>>>>>>>>>>>>>genReportBean>>>>>>>>>>>>deviceType:"+deviceType + "&deviceName:"+devName);
            { //公司信息
                mReportBean.mCompanyPart.txt_companyName = mReportParam_Pdf.companyName;
                mReportBean.mCompanyPart.txt_userName = mReportParam_Pdf.userName;
            }

            { //设备信息
                mReportBean.mDevicePart.txt_deviceName = devName;

                // With no reportInfo the alarm limits and sensor-type strings keep the bean's
                // defaults; the company and device name are still set.
                if (null != reportInfo) {
                    // Limits become text by string concatenation, so each is shown exactly as Java
                    // prints the number.
                    mReportBean.mDevicePart.txt_alarm_max_t1 = reportInfo.mMeasureParam.param_T1.alarm_max+"";
                    mReportBean.mDevicePart.txt_alarm_min_t1 = reportInfo.mMeasureParam.param_T1.alarm_min+"";

                    mReportBean.mDevicePart.txt_alarm_max_t2 = reportInfo.mMeasureParam.param_T2.alarm_max+"";
                    mReportBean.mDevicePart.txt_alarm_min_t2 = reportInfo.mMeasureParam.param_T2.alarm_min+"";

                    mReportBean.mDevicePart.txt_alarm_max_t3 = reportInfo.mMeasureParam.param_T3.alarm_max+"";
                    mReportBean.mDevicePart.txt_alarm_min_t3 = reportInfo.mMeasureParam.param_T3.alarm_min+"";

                    mReportBean.mDevicePart.txt_alarm_max_t4 = reportInfo.mMeasureParam.param_T4.alarm_max+"";
                    mReportBean.mDevicePart.txt_alarm_min_t4 = reportInfo.mMeasureParam.param_T4.alarm_min+"";

                    // Builds one line for all four channels, each prefixed by its name and a
                    // leading space, as in " T1_x T2_y T3_z T4_w" where x to w are the type names.
                    String pyodType = " T1_"+ TcType.getTypeName(reportInfo.mMeasureParam.param_T1.pyodType )
                            + " T2_"+TcType.getTypeName(reportInfo.mMeasureParam.param_T2.pyodType )
                            + " T3_"+TcType.getTypeName(reportInfo.mMeasureParam.param_T3.pyodType )
                            + " T4_"+TcType.getTypeName(reportInfo.mMeasureParam.param_T4.pyodType );
                    mReportBean.mDevicePart.txt_pyodType =pyodType;

                    // Same " T1_... T4_..." pattern, holding each channel's compensation value.
                    String pyodExt = " T1_"+ reportInfo.mMeasureParam.param_T1.pyodCompensate
                            + " T2_"+ reportInfo.mMeasureParam.param_T2.pyodCompensate
                            + " T3_"+ reportInfo.mMeasureParam.param_T3.pyodCompensate
                            + " T4_"+ reportInfo.mMeasureParam.param_T4.pyodCompensate;

                    mReportBean.mDevicePart.txt_pyodExt = pyodExt;
                }

            }

            { //数据信息
                //测量时间
                RecordBean item_start = mList.get(0);
                // The start time comes from the first element and the end time from the last, so
                // the list's order decides which is which; a one-record list gives equal start and
                // end.
                RecordBean item_end = mList.get(mList.size()-1);
                mReportBean.mMeasurePart.txt_time_start = TimeUtil.long2String(item_start.time, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
                mReportBean.mMeasurePart.txt_time_end = TimeUtil.long2String(item_end.time, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
                //测量次数
                mReportBean.mMeasurePart.txt_count = mList.size() + "";
                //测量间隔
                mReportBean.mMeasurePart.txt_record_interval = recordParam.mIntervalName;
                //计算
                CountThread ct = new CountThread(mList);
                // run() is invoked directly on the calling thread, so ct's max, min and average
                // fields are filled before they are read below.
                ct.run();
                {
                    RecordBean item = mList.get(0);
                    String unitName = UnitChangHelper.getDisplayUnitName_Hot(mContext);
                    // Each statistic is converted to the display unit and suffixed with the unit
                    // name; a max of m on T1 becomes "MAX " + converted m + unit.
                    mReportBean.mMeasurePart.txt_max_t1 = "MAX " + UnitChangHelper.getDisplayValue_Hot(mContext, ct.max_t1, 1) + unitName;
                    mReportBean.mMeasurePart.txt_min_t1 = "MIN " + UnitChangHelper.getDisplayValue_Hot(mContext, ct.min_t1, 1) + unitName;
                    mReportBean.mMeasurePart.txt_avg_t1 = "AVG " + UnitChangHelper.getDisplayValue_Hot(mContext, ct.avg_t1, 1) + unitName;

                    mReportBean.mMeasurePart.txt_max_t2 = "MAX " + UnitChangHelper.getDisplayValue_Hot(mContext, ct.max_t2, 1) + unitName;
                    mReportBean.mMeasurePart.txt_min_t2 = "MIN " + UnitChangHelper.getDisplayValue_Hot(mContext, ct.min_t2, 1) + unitName;
                    mReportBean.mMeasurePart.txt_avg_t2 = "AVG " + UnitChangHelper.getDisplayValue_Hot(mContext, ct.avg_t2, 1) + unitName;

                    mReportBean.mMeasurePart.txt_max_t3 = "MAX " + UnitChangHelper.getDisplayValue_Hot(mContext, ct.max_t3, 1) + unitName;
                    mReportBean.mMeasurePart.txt_min_t3 = "MIN " + UnitChangHelper.getDisplayValue_Hot(mContext, ct.min_t3, 1) + unitName;
                    mReportBean.mMeasurePart.txt_avg_t3 = "AVG " + UnitChangHelper.getDisplayValue_Hot(mContext, ct.avg_t3, 1) + unitName;

                    mReportBean.mMeasurePart.txt_max_t4 = "MAX " + UnitChangHelper.getDisplayValue_Hot(mContext, ct.max_t4, 1) + unitName;
                    mReportBean.mMeasurePart.txt_min_t4 = "MIN " + UnitChangHelper.getDisplayValue_Hot(mContext, ct.min_t4, 1)+ unitName;
                    mReportBean.mMeasurePart.txt_avg_t4 = "AVG " + UnitChangHelper.getDisplayValue_Hot(mContext, ct.avg_t4, 1)+ unitName;
                }
            }

            return mReportBean;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ReportBean();
    }

    /**
     * Returns null for an empty path or an I/O failure, and an empty list for a file with no
     * lines.
     */
    public static LinkedList<RecordBean> loadData(String filePath) {

        String path = filePath;
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        LinkedList<RecordBean> mList = new LinkedList<>();

        File file = new File(path);
        Gson gson = new Gson();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                try {
                    // Each line is parsed on its own, so a malformed line is logged and skipped
                    // while the other lines still load.
                    RecordBean item = gson.fromJson(line, RecordBean.class);
                    mList.add(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return mList;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Returns true only when every page is drawn and the file is written; any exception gives
     * false.
     */
    public static boolean generatePdf(List<View> views, String outFile) {
        PdfDocument document = new PdfDocument();
        try {
            // page数=View数，一对一
            for (View locView : views) {
                // Each page takes the view's current width and height, so the views must already
                // be laid out with non-zero size to give usable pages.
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(
                        locView.getWidth()
                        , locView.getHeight()
                        , 1
                ).create();
                PdfDocument.Page page = document.startPage(pageInfo);
                Canvas canvas = page.getCanvas();
                // The view is drawn straight onto the page canvas, and finishPage must follow
                // before the next startPage.
                locView.draw(canvas);
                document.finishPage(page);
            }
            System.out.println(outFile);
            File file = new File(outFile);
            if (!file.exists()) {
                if (file.mkdirs()) {
                    System.out.println(1);
                } else {
                    System.out.println(0);
                }
            }
            if (file.exists() ){
                file.delete();
            }
            try (FileOutputStream fos = new FileOutputStream(file)) {
                document.writeTo(fos);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the document on both the success and the failure path.
            document.close();
        }
        return false;
    }

    public static boolean genExcel(Context mContext, String outFile, List<RecordBean> mList) {

        try {
            String sheetName = "sheet";
            ModuleConfig.get_langType(mContext);
            // The header row must be written before the data rows.
            ExcelUtils.initExcel(outFile, sheetName, getTitle_Excel(mContext));
            List<ArrayList<String>> listOfData = getRecordData(mContext, mList);
            ExcelUtils.writeObjListToExcel(listOfData, outFile, mContext);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds one row per record in list order, with ten cells: the 1-based row number, the
     * formatted time, then the value and sensor-type name for each of T1 to T4, matching the
     * column order of getTitle_Excel. For example, the third record gets "3" as its number.
     */
    public static List<ArrayList<String>> getRecordData(Context mContext ,List<RecordBean> mList) {
        List<ArrayList<String>> aList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            RecordBean item = mList.get(i);
            ArrayList<String> cData = new ArrayList();

            String number = "" + (i+1);
            String time = TimeUtil.long2String(item.time, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
            String typeName_t1 = TcType.getTypeName(item.T1.tcType);
            String typeName_t2 = TcType.getTypeName(item.T2.tcType);
            String typeName_t3 = TcType.getTypeName(item.T3.tcType);
            String typeName_t4 = TcType.getTypeName(item.T4.tcType);

            String value_t1 = "" + UnitChangHelper.getDisplayValue_Hot(mContext, item.T1.value, 1);
            String value_t2 = "" + UnitChangHelper.getDisplayValue_Hot(mContext, item.T2.value, 1);
            String value_t3 = "" + UnitChangHelper.getDisplayValue_Hot(mContext, item.T3.value, 1);
            String value_t4 = "" + UnitChangHelper.getDisplayValue_Hot(mContext, item.T4.value, 1);

            // A channel whose effect type is not OK shows that effect's name in place of a number,
            // while its type column is still filled.
            if (item.T1.effectType != EffectType.Type_OK) {
                value_t1 = EffectType.getTypeName(item.T1.effectType);
            }
            if (item.T2.effectType != EffectType.Type_OK) {
                value_t2 = EffectType.getTypeName(item.T2.effectType);
            }
            if (item.T3.effectType != EffectType.Type_OK) {
                value_t3 = EffectType.getTypeName(item.T3.effectType);
            }
            if (item.T4.effectType != EffectType.Type_OK) {
                value_t4 = EffectType.getTypeName(item.T4.effectType);
            }

            cData.add(number);
            cData.add(time);

            cData.add(value_t1);
            cData.add(typeName_t1);
            cData.add(value_t2);
            cData.add(typeName_t2);
            cData.add(value_t3);
            cData.add(typeName_t3);
            cData.add(value_t4);
            cData.add(typeName_t4);

            aList.add(cData);
        }

        return aList;
    }

    private static String[] getTitle_Excel(Context mContext) {
        try {
            // The unit goes in parentheses after each channel name, as "T1(" + unit + ")", and the
            // shared type header repeats after each channel.
            String unitName = "(" + UnitChangHelper.getDisplayUnitName_Hot(mContext) + ")";
            int langType = ModuleConfig.get_langType(mContext);

            String nameNumber = LangUtil_ut325f.getInstance().getWordStrByType(mContext, langType, LangKey.Excel_number);
            String nameTime = LangUtil_ut325f.getInstance().getWordStrByType(mContext, langType, LangKey.Excel_time);
            String name_T1 = "T1" + unitName;
            String name_T2 = "T2" + unitName;
            String name_T3 = "T3" + unitName;
            String name_T4 = "T4" + unitName;

            String name_type = LangUtil_ut325f.getInstance().getWordStrByType(mContext, langType, LangKey.SetMain_pyodType);
            String[] title = new String[]{
                    nameNumber, nameTime
                    , name_T1, name_type
                    , name_T2, name_type
                    , name_T3, name_type
                    , name_T4, name_type};
            return title;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fallback still has ten entries, so the header keeps the same column count as the
        // data rows.
        return new String[]{
                "", ""
                , "", ""
                , "", ""
                , "", ""
                , "", ""};
    }

    /**
     * Returns a new ArrayList and leaves the input unchanged; the loop counts size down to 1 and
     * reads index size-1, so [a, b, c] becomes [c, b, a], and an empty list gives an empty list.
     */
    public static List<RecordBean> getReverseList(List<RecordBean> mList) {
        List<RecordBean> mListTmp = new ArrayList<>();
        for (int size=mList.size();size>0;size--) {
            mListTmp.add(mList.get(size-1));
        }
        return mListTmp;
    }
}
