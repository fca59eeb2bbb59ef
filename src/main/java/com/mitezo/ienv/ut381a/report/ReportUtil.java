/*
 * Turns logged illuminance records into report output. loadData reads a file holding one JSON
 * RecordBean per line, and getReverseList flips a list's order. genReportBean builds the
 * ReportBean that ReportPanel shows: company and user names, device name, T1 alarm limits, start
 * and end times, record count, interval, and max, min and average values. genExcel writes the
 * records as numbered rows under localised headers, and generatePdf draws each given view as one
 * page of a PDF file.
 */
package com.mitezo.ienv.ut381a.report;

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
import com.mitezo.ienv.ut381a.bean.RecordBean;
import com.mitezo.ienv.ut381a.bean.RecordParam;
import com.mitezo.ienv.ut381a.bean.ReportBean;
import com.mitezo.ienv.ut381a.bean.ReportInfo;
import com.mitezo.ienv.ut381a.config.ModuleConfig;
import com.mitezo.ienv.ut381a.language.LangKey;
import com.mitezo.ienv.ut381a.language.LangUtil_ut381a;
import com.mitezo.ienv.ut381a.util.CountThread;
import com.mitezo.ienv.ut381a.util.UnitChangHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ReportUtil {

    public static ReportBean genReportBean(
            Context mContext,
            List<RecordBean> mReverse_List,
            int deviceType,
            ReportParam_Pdf mReportParam,
            RecordParam mParam,
            ReportInfo reportInfo
    ) {

        try {

            String deviceName = DeviceType.getDevNameByType(deviceType);

            ReportBean mReportBean = new ReportBean();

            Log.d("genReportBean",">>>>>>>>>>>>>>genReportBean>>>>>>>>>>>>deviceType:"+deviceType+"&deviceName:"+deviceName);
            //----
            //CompanyPart
            mReportBean.mCompanyPart.txt_companyName = mReportParam.companyName;
            mReportBean.mCompanyPart.txt_userName = mReportParam.userName;

            //set dev
            mReportBean.mDevicePart.txt_deviceName = deviceName;
            //此处获取报警值
            if (reportInfo!=null){
                // Reached only when reportInfo is given; without it, the alarm texts keep their
                // ReportBean defaults. Concatenating with "" turns the numbers into strings.
                mReportBean.mDevicePart.txt_alarm_max_t1 = ""+reportInfo.mMeasureParam.param_T1.alarm_max;
                mReportBean.mDevicePart.txt_alarm_min_t1 = ""+reportInfo.mMeasureParam.param_T1.alarm_min;

            }





            //----mMeasurePart

            RecordBean mRecordBean_min = mReverse_List.get(0);
            // The first element gives the start time and the last gives the end time, so the list
            // is expected oldest first. An empty list makes get(0) throw, and the method then
            // returns a new, empty ReportBean.
            RecordBean mRecordBean_max = mReverse_List.get(mReverse_List.size()-1);

            mReportBean.mMeasurePart.txt_time_start= TimeUtil.long2String(mRecordBean_min.time,TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
            mReportBean.mMeasurePart.txt_time_end= TimeUtil.long2String(mRecordBean_max.time,TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
            mReportBean.mMeasurePart.txt_count= ""+mReverse_List.size();

            mReportBean.mMeasurePart.txt_record_interval = mParam.mIntervalName;
            // In manual mode the interval shows as "--" instead of the interval name.
            if (mParam.isManualMode){
                mReportBean.mMeasurePart.txt_record_interval = "--";
            }
            //data max min avg

            CountThread mCountThread = new CountThread(mReverse_List);
            // run() is called directly, not start(), so the statistics are worked out on this
            // thread and are ready on the next lines.
            mCountThread.run();

            RecordBean mRecordBean = mReverse_List.get(0);


            String unit = UnitChangHelper.getDisplayUnitName_Light(mContext);
            // Each value is formatted by UnitChangHelper and followed by the unit name, giving
            // "MAX ", then the value, then the unit; MIN and AVG follow the same pattern.
            mReportBean.mMeasurePart.txt_max_t1 = "MAX "+UnitChangHelper.getDisplayValue_Light(mContext,mCountThread.max_t1,1)+unit;
            mReportBean.mMeasurePart.txt_min_t1 = "MIN "+UnitChangHelper.getDisplayValue_Light(mContext,mCountThread.min_t1,1)+unit;
            mReportBean.mMeasurePart.txt_avg_t1 = "AVG "+UnitChangHelper.getDisplayValue_Light(mContext,mCountThread.avg_t1,1)+unit;


            return mReportBean;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any failure above gives a new ReportBean rather than null, so callers can always pass
        // the result on.
        return new ReportBean();
    }

    /**
     * 载入数据
     *
     * @param filePath
     */
    public static LinkedList<RecordBean> loadData(String filePath) {

        // A null or empty path, or a file that cannot be opened or read, gives null instead of a
        // list.
        if (TextUtils.isEmpty(filePath)){
            return null;
        }

        LinkedList<RecordBean> mList = new LinkedList<>();

        File mFile = new File(filePath);


        Gson mGson = new Gson();

        try (BufferedReader mReader = new BufferedReader(new FileReader(mFile))) {
            while (true) {
                String str = mReader.readLine();

                if (str == null) {
                    // End of file returns the list, and try-with-resources closes the reader.
                    return mList;
                }

                try {
                    // A line Gson cannot parse is logged and skipped, so the list can be shorter
                    // than the file.
                    RecordBean mRecordBean = mGson.fromJson(str, RecordBean.class);
                    mList.add(mRecordBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    public static boolean generatePdf(List<View> mViews, String outputFilePath) {
        //create a new document
        boolean ok = false;
        PdfDocument document = new PdfDocument();
        try {

            //Page number start from 1
            //crate a page descriptionm

            for (int i = 0; i < mViews.size(); i++) {
                View myView = mViews.get(i);

                // Each page takes the view's current size, so the views must already be laid out.
                // A zero size makes the builder throw, and the method returns false. Every page is
                // given number 1.
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(
                        myView.getWidth(),
                        myView.getHeight(), 1)
                        .create();

                PdfDocument.Page page = document.startPage(pageInfo);
                //render the view on the canvas
                myView.draw(page.getCanvas());

                document.finishPage(page);


            }

            //write the docuemtn ntent
            String outputFile = outputFilePath;
            System.out.println(outputFile);
            File file = new File(outputFile);

            // mkdirs creates the whole path, parents included, as directories. The delete below
            // then removes the last of these, or an old file, leaving only the parent folders for
            // the stream to create the file in.
            if(!file.exists()){
                if(file.mkdirs()){
                    System.out.println(1);
                }else{
                    System.out.println(0);
                }
            }


            if (file.exists()) {
                file.delete();
            }

            try (FileOutputStream out = new FileOutputStream(file)) {
                document.writeTo(out);
            } catch (IOException e) {
                e.printStackTrace();
                // Rethrown so the outer catch closes the document and returns false.
                throw e;
            }

            document.close();
            ok = true;
        } catch (Exception e) {
            e.printStackTrace();
            ok = false;
            try {
                // The document is closed on failure too. An error while closing is ignored, so
                // false is still returned.
                document.close();
            } catch (Exception ignored) {
            }
        }


        return ok;
    }


    public static boolean genExcel(Context mContext, String outputFilePath, List<RecordBean> mList) {

        try {
            ModuleConfig.get_langType(mContext);
            // The headers from getTitle_Excel go into the sheet first, then one row per record.
            ExcelUtils.initExcel(outputFilePath, "Sheet", getTitle_Excel(mContext));
            List<ArrayList<String>> mData = getRecordData(mContext, mList);
            ExcelUtils.writeObjListToExcel(
                    mData
                    , outputFilePath, mContext);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static List<ArrayList<String>> getRecordData(Context mContext, List<RecordBean> recordList) {
        List<ArrayList<String>> dataList = new ArrayList<ArrayList<String>>();
        for (int i = 0; i < recordList.size(); i++) {
            RecordBean mRecordBean = recordList.get(i);

            ArrayList<String> beanList = new ArrayList<String>();

            // Columns are the 1-based row number, the time to the millisecond and the converted
            // illuminance value; for example, the third record gets "3".
            beanList.add((i+1) + "");
            beanList.add(TimeUtil.long2String(mRecordBean.time, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss_SSS));
            //----照度单位转换
            beanList.add(UnitChangHelper.getDisplayValue_Light(mContext, mRecordBean.value, 1));

            dataList.add(beanList);
        }
        return dataList;
    }

    private static String[] getTitle_Excel(Context mContext) {
        try {

            //照度单位转换
            String unit = UnitChangHelper.getDisplayUnitName_Light(mContext);

            int languageType = ModuleConfig.get_langType(mContext);
            return new String[]{
                    LangUtil_ut381a.getInstance().getWordStrByType(mContext, languageType, LangKey.Excel_number),
                    LangUtil_ut381a.getInstance().getWordStrByType(mContext, languageType, LangKey.Excel_time),
                    LangUtil_ut381a.getInstance().getWordStrByType(mContext, languageType, LangKey.Excel_illuminance)+unit
            };

        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the lookup fails, three blank headers keep the column count matching the rows.
        return new String[]{"", "", ""};
    }

    /**
     * Builds a new list and leaves the input as it is; [a, b, c] gives [c, b, a].
     */
    public static List<RecordBean> getReverseList(List<RecordBean> mList) {
        List<RecordBean> record_List = new ArrayList<>();
        for (int i = mList.size() - 1; i >= 0; i--) {
            record_List.add(mList.get(i));
        }
        return record_List;
    }
}
