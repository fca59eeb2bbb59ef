/*
 * Turns a list of recorded readings into report output. genReportBean fills a ReportBean_Mini with
 * the title, the company, the device alarm limits and the max/min/average statistics that the
 * panels display. generatePdf draws views that are already laid out onto PDF pages, and genExcel
 * writes the same records as a spreadsheet with localized headers. loadData reads records back
 * from a file that holds one JSON object per line. Each method picks the device by comparing
 * deviceType against DeviceType constants, so a new type needs branches in genReportBean,
 * getRecordData and getTitle_Excel, with header and row column counts kept equal.
 */
package com.mitezo.ienv.mini.report;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.bean.ReportParam_Pdf;
import com.mitezo.common.util.ExcelUtils;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.ienv.mini.bean.BaseMsg;
import com.mitezo.ienv.mini.bean.RecordBean;
import com.mitezo.ienv.mini.bean.ReportBean_Mini;
import com.mitezo.ienv.mini.bean.SysParam.MeasureParam_Humidity;
import com.mitezo.ienv.mini.bean.SysParam.MeasureParam_Light;
import com.mitezo.ienv.mini.bean.SysParam.MeasureParam_Sound;
import com.mitezo.ienv.mini.bean.SysParam.MeasureParam_Winder;
import com.mitezo.ienv.mini.bean.SysParam.RecordParam;
import com.mitezo.ienv.mini.config.ModuleConfig;
import com.mitezo.ienv.mini.home.CountThread;
import com.mitezo.ienv.mini.language.LangKey;
import com.mitezo.ienv.mini.language.LangUtil_Mini;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds the inputs for one report. Only genReportBean reads the instance fields; the other methods
 * are static and take everything as arguments.
 */
public class ReportCreator {

    Context context;
    int deviceType;
    LinkedList<RecordBean> data;
    RecordParam recordParam;
    ReportParam_Pdf reportParamPdf;
    /**
     * Set by genReportBean, not by the constructor.
     */
    String deviceName;
    int lang;

    /**
     * Stores the references as passed and checks nothing, so an empty or null data list only
     * surfaces inside genReportBean.
     */
    public ReportCreator(Context context, LinkedList<RecordBean> data, int deviceType, ReportParam_Pdf reportParam, RecordParam recordParam, int lang) {
        this.context = context;
        this.data = data;
        this.deviceType = deviceType;
        this.recordParam = recordParam;
        this.reportParamPdf = reportParam;
        this.lang = lang;
    }

    /**
     * Every step runs in one try block. Any exception, including the one data.get(0) throws on an
     * empty list, is printed and replaced by a new, unfilled ReportBean_Mini. Callers therefore
     * always get a non-null bean, but cannot tell a failure from the return value.
     */
    public ReportBean_Mini genReportBean() {
        ReportBean_Mini bean;
        try {
            deviceName = DeviceType.getDevNameByType(this.deviceType);

            long timeStamp = System.currentTimeMillis();
            // The name is the device name, an underscore and the current time to the second, so
            // two reports for the same device made within one second get the same name.
            String fileName = deviceName + "_" + TimeUtil.long2String(timeStamp, TimeUtil.FM_yyyyMMddHHmmss);

            bean = new ReportBean_Mini();

            Log.d("genReportBean", ">>>>>>>>>>>>>>genReportBean>>>>>>>>>>>>" + "deviceType:" + deviceType + "&deviceName:" + deviceName + "&fileName:" + fileName);

            bean.mTitlePart.txt_title = fileName;
            bean.mCompanyPart.txt_companyName = reportParamPdf.companyName;
            bean.mCompanyPart.txt_userName = reportParamPdf.userName;
            bean.mDevicePart.txt_deviceName = deviceName;
            // Start and end times come from the first and last entries, so the list is taken to be
            // in time order; with a single record both times are equal.
            RecordBean startBean = data.get(0);
            RecordBean endBean = data.get(data.size() - 1);

            bean.mMeasurePart.txt_time_start = TimeUtil.long2String(startBean.time, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
            bean.mMeasurePart.txt_time_end = TimeUtil.long2String(endBean.time, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
            bean.mMeasurePart.txt_count = "" + data.size();//次数
            bean.mMeasurePart.txt_record_interval = recordParam.mIntervalName;//频率

            // run() is called directly as a method, so the max/min/avg fields read below are set
            // once it returns.
            CountThread thread = new CountThread(data);
            thread.run();

            // Each branch pairs the alarm limits saved in ModuleConfig, which carry their own unit
            // names, with the computed statistics, whose units are looked up by key from
            // BaseMsg.Unit. Two-value devices fill both the _1 fields (from the y statistics) and
            // the _2 fields (from the z statistics). Single-value devices fill only _1 and leave
            // _2 as ReportBean_Mini starts it. An unmatched deviceType leaves every alarm and
            // statistic field unset.
            if (deviceType == DeviceType.DEV_TYPE_UT333) {
                MeasureParam_Humidity humi = ModuleConfig.get_MeasureParam_Humidity(context);

                // Value and unit are joined by plain concatenation with no space: a limit that
                // prints as 80 with unit name "%" becomes "80%".
                bean.mDevicePart.txt_alarm_max_1 = humi.value_max_hum + humi.humUnitName;
                bean.mDevicePart.txt_alarm_min_1 = humi.value_min_hum + humi.humUnitName;
                //预警值 最大
                bean.mDevicePart.txt_alarm_max_2 = humi.hotValue_max + humi.hotUnitName;
                //预警值 最小
                bean.mDevicePart.txt_alarm_min_2 = humi.hotValue_min + humi.hotUnitName;

                String humiUnit = BaseMsg.Unit.getValueByKey(50);
                String hotUnit = BaseMsg.Unit.getValueByKey(48);

                //数据范围
                bean.mMeasurePart.txt_max_1 = thread.max_y + humiUnit;
                bean.mMeasurePart.txt_min_1 = thread.min_y + humiUnit;
                bean.mMeasurePart.txt_avg_1 = thread.avg_y + humiUnit;

                bean.mMeasurePart.txt_max_2 = thread.max_z + hotUnit;
                bean.mMeasurePart.txt_min_2 = thread.min_z + hotUnit;
                bean.mMeasurePart.txt_avg_2 = thread.avg_z + hotUnit;

            } else if (deviceType == DeviceType.DEV_TYPE_UT363) {
                MeasureParam_Winder wind = ModuleConfig.get_MeasureParam_Winder(context);

                bean.mDevicePart.txt_alarm_max_1 = wind.speedValue_max + wind.speedUnitName;
                bean.mDevicePart.txt_alarm_min_1 = wind.speedValue_min + wind.speedUnitName;
                //预警值 最大
                bean.mDevicePart.txt_alarm_max_2 = wind.hotValue_max + wind.hotUnitName;
                //预警值 最小
                bean.mDevicePart.txt_alarm_min_2 = wind.hotValue_min + wind.hotUnitName;

                String windUnit = BaseMsg.Unit.getValueByKey(52);
                String hotUnit = BaseMsg.Unit.getValueByKey(48);

                //数据范围
                bean.mMeasurePart.txt_max_1 = thread.max_y + windUnit;
                bean.mMeasurePart.txt_min_1 = thread.min_y + windUnit;
                bean.mMeasurePart.txt_avg_1 = thread.avg_y + windUnit;

                bean.mMeasurePart.txt_max_2 = thread.max_z + hotUnit;
                bean.mMeasurePart.txt_min_2 = thread.min_z + hotUnit;
                bean.mMeasurePart.txt_avg_2 = thread.avg_z + hotUnit;
            } else if (deviceType == DeviceType.DEV_TYPE_UT353) {
                MeasureParam_Sound sound = ModuleConfig.get_MeasureParam_Sound(context);

                bean.mDevicePart.txt_alarm_max_1 = sound.value_max + sound.unitName;
                bean.mDevicePart.txt_alarm_min_1 = sound.value_min + sound.unitName;

                String soundUnit = BaseMsg.Unit.getValueByKey(61);

                //数据范围
                bean.mMeasurePart.txt_max_1 = thread.max_y + soundUnit;
                bean.mMeasurePart.txt_min_1 = thread.min_y + soundUnit;
                bean.mMeasurePart.txt_avg_1 = thread.avg_y + soundUnit;

            } else if (deviceType == DeviceType.DEV_TYPE_UT383) {
                MeasureParam_Light light = ModuleConfig.get_MeasureParam_Light(context);

                //预警值 最大
                bean.mDevicePart.txt_alarm_max_1 = light.value_max + light.unitName;
                //预警值 最小
                bean.mDevicePart.txt_alarm_min_1 = light.value_min + light.unitName;

                String soundUnit = BaseMsg.Unit.getValueByKey(59);

                //数据范围
                bean.mMeasurePart.txt_max_1 = thread.max_y + soundUnit;
                bean.mMeasurePart.txt_min_1 = thread.min_y + soundUnit;
                bean.mMeasurePart.txt_avg_1 = thread.avg_y + soundUnit;
            }


        } catch (Exception e) {
            e.printStackTrace();
            bean = new ReportBean_Mini();
        }

        return bean;
    }

    /**
     * Draws each view, in list order, onto its own page sized to the view's current width and
     * height, so the views must already be measured and laid out. PageInfo.Builder rejects a zero
     * width or height with an IllegalArgumentException, which is not caught here. Every page gets
     * page number 1.
     */
    public static void generatePdf(List<View> views, String savePath) {
        PdfDocument pdfDocument = new PdfDocument();

        for (int idx = 0; idx < views.size(); idx++) {
            View content = views.get(idx);

            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(content.getWidth(), content.getHeight(), 1).create();

            // Start a new page.
            PdfDocument.Page page = pdfDocument.startPage(pageInfo);

            // draw renders the view as it currently stands; it does not measure or lay it out.
            content.draw(page.getCanvas());

            // Finish the page.
            pdfDocument.finishPage(page);
        }

        System.out.println(savePath);

        File outDir = new File(savePath);
        if (!outDir.exists()) {
            if (outDir.mkdirs()) {
                System.out.println(1);
            } else {
                System.out.println(0);
            }
        }

        File file = new File(savePath);
        if (file.exists()) {
            file.delete();
        }

        // An IOException while opening or writing is only printed. Callers see no failure, and the
        // document is still closed below.
        try (FileOutputStream fos = new FileOutputStream(file)) {


            pdfDocument.writeTo(fos);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Close the document.
        pdfDocument.close();
    }

    /**
     * The header from getTitle_Excel and the rows from getRecordData branch on deviceType in the
     * same way, so their columns line up for the four known types. The sheet title and labels use
     * the language stored in ModuleConfig.
     */
    public static void genExcel(Context context, LinkedList<RecordBean> list, int deviceType, String savePath) {
        int lang = ModuleConfig.get_langType(context);

        ExcelUtils.initExcel(savePath,
                LangUtil_Mini.getInstance().getWordStrByType(context, lang, LangKey.Record_listLab_title),
                getTitle_Excel(context, deviceType));
        ExcelUtils.writeObjListToExcel(getRecordData(deviceType, list), savePath, context);
    }

    /**
     * Each record becomes one row: number, first value with its unit, a second value with its unit
     * (two-value types only), then the time to the millisecond. For example, in the m/s branch a
     * record with num 5, value_1 printing as 3.2 and value_2 as 21.5 gives "5", "3.2m/s", "21.5℃",
     * then the time.
     */
    public static ArrayList<ArrayList<String>> getRecordData(int deviceType, LinkedList<RecordBean> list) {
        ArrayList<ArrayList<String>> beanList = new ArrayList<ArrayList<String>>();

        String unitName_1 = "";
        String unitName_2 = "";
        // These units are fixed literals, not BaseMsg.Unit lookups. An unmatched deviceType leaves
        // both empty, so values appear as bare numbers.
        if (deviceType == DeviceType.DEV_TYPE_UT363) {
            //无线温度 || 风速仪
            unitName_1 = "m/s";
            unitName_2 = "℃";
        } else if (deviceType == DeviceType.DEV_TYPE_UT333) {
            //无线温度 || 温湿度仪
            unitName_1 = "%RH";
            unitName_2 = "℃";
        } else if (deviceType == DeviceType.DEV_TYPE_UT353) {
            //噪音
            unitName_1 = "dBA";
        } else if (deviceType == DeviceType.DEV_TYPE_UT383) {
            //照度
            unitName_1 = "LUX";
        }

        for (int i = 0; i < list.size(); i++) {
            RecordBean bean = list.get(i);
            ArrayList<String> recodeArray = new ArrayList<String>();
            // num is already 1-based (the panels number records from 1), as the table shows it.
            recodeArray.add("" + bean.num);
            recodeArray.add(bean.value_1 + unitName_1);


            if (deviceType == DeviceType.DEV_TYPE_UT363 || deviceType == DeviceType.DEV_TYPE_UT333) {
                //无线温度 || 风速仪
                //无线温度 || 温湿度仪
                recodeArray.add(bean.value_2 + unitName_2);
            }

            // Millisecond precision, unlike the second-precision times in genReportBean.
            recodeArray.add(TimeUtil.long2String(bean.time, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss_SSS));
            beanList.add(recodeArray);
        }

        return beanList;
    }

    /**
     * Returns localized header cells in the same order as getRecordData's row cells: number, one
     * or two value labels, then time. Two-value types get four cells and single-value types three.
     */
    private static String[] getTitle_Excel(Context context, int deviceType) {
        int lang = ModuleConfig.get_langType(context);

        if (deviceType == DeviceType.DEV_TYPE_UT363) {
            //无线温度 || 风速仪
            String lab_num = LangUtil_Mini.getInstance().getWordStrByType(context, lang, LangKey.Record_listLab_num);
            String lab_wind = LangUtil_Mini.getInstance().getWordStrByType(context, lang, LangKey.Record_listLab_wind);
            String lab_hot = LangUtil_Mini.getInstance().getWordStrByType(context, lang, LangKey.Record_listLab_hot);
            String lab_time = LangUtil_Mini.getInstance().getWordStrByType(context, lang, LangKey.Record_listLab_time);

            String[] title = new String[]{lab_num, lab_wind, lab_hot, lab_time};

            return title;

        } else if (deviceType == DeviceType.DEV_TYPE_UT333) {
            //无线温度 || 温湿度仪

            String lab_num = LangUtil_Mini.getInstance().getWordStrByType(context, lang, LangKey.Record_listLab_num);
            String lab_humi = LangUtil_Mini.getInstance().getWordStrByType(context, lang, LangKey.Record_listLab_humity);
            String lab_hot = LangUtil_Mini.getInstance().getWordStrByType(context, lang, LangKey.Record_listLab_hot);
            String lab_time = LangUtil_Mini.getInstance().getWordStrByType(context, lang, LangKey.Record_listLab_time);

            String[] title = new String[]{lab_num, lab_humi, lab_hot, lab_time};

            return title;

        } else if (deviceType == DeviceType.DEV_TYPE_UT353) {
            //噪音

            String lab_num = LangUtil_Mini.getInstance().getWordStrByType(context, lang, LangKey.Record_listLab_num);
            String lab_sound = LangUtil_Mini.getInstance().getWordStrByType(context, lang, LangKey.Record_listLab_sound);

            String lab_hot = LangUtil_Mini.getInstance().getWordStrByType(context, lang, LangKey.Record_listLab_hot);
            String lab_time = LangUtil_Mini.getInstance().getWordStrByType(context, lang, LangKey.Record_listLab_time);

            String[] title = new String[]{lab_num, lab_sound, lab_time};

            return title;

        } else if (deviceType == DeviceType.DEV_TYPE_UT383) {
            //照度


            String lab_num = LangUtil_Mini.getInstance().getWordStrByType(context, lang, LangKey.Record_listLab_num);
            String lab_light = LangUtil_Mini.getInstance().getWordStrByType(context, lang, LangKey.Record_listLab_light);

            String lab_hot = LangUtil_Mini.getInstance().getWordStrByType(context, lang, LangKey.Record_listLab_hot);
            String lab_time = LangUtil_Mini.getInstance().getWordStrByType(context, lang, LangKey.Record_listLab_time);

            String[] title = new String[]{lab_num, lab_light, lab_time};

            return title;
        }

        // Unmatched device types get four empty header cells.
        String lab_num = "";
        String lab_light = "";

        String lab_hot = "";
        String lab_time = "";

        String[] title = new String[]{lab_num, lab_light, lab_hot, lab_time};

        return title;

    }

    /**
     * Reads one JSON-encoded RecordBean per line, keeping file order. Returns null for a null or
     * empty path and for any IOException, including a missing file, but returns an empty list for
     * an empty file. A line that fails to parse is printed and skipped, so the remaining lines
     * still load.
     */
    public static LinkedList<RecordBean> loadData(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        LinkedList<RecordBean> result = new LinkedList<>();

        File file = new File(path);
        Gson gson = new Gson();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            // 逐行读取文件内容
            String line;
            while ((line = reader.readLine()) != null) {
                // 解析 JSON 字符串
                try {
                    RecordBean model = gson.fromJson(line, RecordBean.class);
                    result.add(model);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return result;
    }

}
