/*
 * Turns recorded measurement lists into report artifacts. genReportBean fills a ReportBean's
 * title, company, device and summary fields, and loadData reads back the one-JSON-object-per-line
 * record files that SaveRecordUtil writes. generatePdf renders views as PDF pages, and genExcel
 * writes a sheet whose header comes from getTitle_Excel and whose rows come from getRecordData.
 * Several methods catch their own exceptions and signal failure through false, null or an empty
 * object.
 */
package com.mitezo.ienv.ut372d.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.bean.FileObj;
import com.mitezo.common.bean.ReportParam_Pdf;
import com.mitezo.common.util.ExcelUtils;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.ienv.ut372d.bean.RecordBean;
import com.mitezo.ienv.ut372d.bean.RecordParam;
import com.mitezo.ienv.ut372d.bean.ReportBean;
import com.mitezo.ienv.ut372d.bean.ReportInfo;
import com.mitezo.ienv.ut372d.bean.msg.ModeUnitType;
import com.mitezo.ienv.ut372d.config.ModuleConfig;
import com.mitezo.ienv.ut372d.language.LangKey;
import com.mitezo.ienv.ut372d.language.LangUtil_ut372d;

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
     * The queue must be non-empty and in time order: its first and last records give the start and
     * end times, and the first record's mode and unitType give the unit suffix for all three
     * statistics. An empty queue, or a null pdf or recordParam, throws inside the try, so the
     * caller gets a blank ReportBean instead.
     */
    public static ReportBean genReportBean(Context context, LinkedList<RecordBean> mRecordDataQue, int deviceType, ReportParam_Pdf pdf, RecordParam recordParam, ReportInfo mReportInfo){
        try {
            ReportBean mReportBean = new ReportBean();

            String deviceName = DeviceType.getDevNameByType(deviceType);
            String file_Name = deviceName
                    + "_"
                    + TimeUtil.long2String(System.currentTimeMillis(), TimeUtil.FM_yyyyMMddHHmmss);

            Log.d("genReportBean",">>>>>>>>>>>>>>genReportBean>>>>>>>>>>>>deviceType:"+deviceType+"&deviceName:"+deviceName+"&fileName:"+file_Name);

            //--------------title-------------
            mReportBean.mTitlePart.txt_title = file_Name;


            //公司信息相关
            mReportBean.mCompanyPart.txt_companyName = pdf.companyName;
            mReportBean.mCompanyPart.txt_userName = pdf.userName;

            mReportBean.mDevicePart.txt_deviceName = deviceName;

            // Alarm limits are filled only when report info is supplied; otherwise those fields
            // keep ReportBean's defaults.
            if(mReportInfo != null){
                mReportBean.mDevicePart.txt_alarm_max_1 = ""+mReportInfo.mMeasureParam.alarm_max;
                mReportBean.mDevicePart.txt_alarm_min_1 = ""+mReportInfo.mMeasureParam.alarm_min;
            }

            RecordBean firstBean = mRecordDataQue.get(0);
            RecordBean lastBean = mRecordDataQue.get(mRecordDataQue.size()-1);
            mReportBean.mMeasurePart.txt_time_start = TimeUtil.long2String(firstBean.time, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
            mReportBean.mMeasurePart.txt_time_end = TimeUtil.long2String(lastBean.time, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
            mReportBean.mMeasurePart.txt_count = "" + mRecordDataQue.size();
            mReportBean.mMeasurePart.txt_record_interval = recordParam.mIntervalName;


            // run() executes on this thread, so the statistics are ready on the next lines; e.g.
            // max_y 12.5 with suffix S becomes the text "12.5S".
            CountThread mCountThread = new CountThread(mRecordDataQue);
            mCountThread.run();

            RecordBean _Bean = mRecordDataQue.get(0);
            String modeUnit =  ModeUnitType.getModeUnit(_Bean.mode, _Bean.unitType);

            mReportBean.mMeasurePart.txt_max_1 = mCountThread.max_y  +  modeUnit;
            mReportBean.mMeasurePart.txt_min_1 = mCountThread.min_y  +  modeUnit;
            mReportBean.mMeasurePart.txt_avg_1 = mCountThread.avg_y  +  modeUnit;


            return mReportBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ReportBean();
    }


    /**
     * Each line must hold one RecordBean as JSON, as doSave writes them; a line Gson cannot parse
     * is logged and skipped, so one bad line does not lose the rest. Returns null for an empty
     * path or when the file cannot be opened or read, which callers must tell apart from an empty
     * list for a file with no lines.
     */
    public static LinkedList<RecordBean> loadData(String fullpath) {
        if( TextUtils.isEmpty(fullpath) )
            return null;

        LinkedList<RecordBean> data = new LinkedList<>();

        File file = new File(fullpath);

        Gson gson = new Gson();
        try ( BufferedReader bufferedReader = new BufferedReader(new FileReader(file))){
            String line ="";

            while ((line=bufferedReader.readLine()) != null){
                try {
                    RecordBean bean = gson.fromJson(line, RecordBean.class);
                    data.add(bean );
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return data;
    }


    public static boolean generatePdf( List<View> viewList, String filePath){

        PdfDocument pdfDocument = new PdfDocument();
        try {

            for (View view : viewList) {
                // Each page takes the view's current pixel size, so views must already be measured
                // and laid out; they are drawn in list order, one page each.
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(view.getWidth(), view.getHeight(), 1).create();
                PdfDocument.Page page = pdfDocument.startPage(pageInfo);

                Canvas canvas = page.getCanvas();
                view.draw(canvas);

                pdfDocument.finishPage(page);
            }
            System.out.println(filePath);

            File file = new File(filePath);
            // mkdirs on the full path creates the missing parent folders and a folder at the path
            // itself, which the delete below removes along with any older file, so the stream can
            // create the PDF fresh.
            if(!file.exists()){
                if(file.mkdirs()){
                    System.out.println(1);
                }else{
                    System.out.println(0);
                }
            }
            if (file .exists()) {
                file .delete();
            }
            // A write failure is logged, and the method returns false.
            try (FileOutputStream out = new FileOutputStream(file)) {
                pdfDocument.writeTo(out);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the document on every path, including the early return
            // after a write failure.
            pdfDocument.close();
        }

        return false;
    }


    /**
     * initExcel writes the header row first, then the data rows are appended in list order; any
     * exception gives false.
     */
    public static boolean genExcel(Context context, int deviceType,  String fullPath, List<RecordBean> recordList){

        try {
            ModuleConfig.get_langType(context);

            String[] _tableTitle = getTitle_Excel(context, deviceType);

            ExcelUtils.initExcel(fullPath, "Sheet", _tableTitle );


            ArrayList<ArrayList<String>> _dataList = getRecordData(deviceType, recordList);

            ExcelUtils.writeObjListToExcel(_dataList, fullPath, context);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /** 表格数据 **/
    public static ArrayList<ArrayList<String>> getRecordData( int deviceType, List<RecordBean> recordList) {

        // Builds one row per record: a 1-based row number, value_Now with its mode/unit suffix,
        // and the time to milliseconds, matching the three header columns; e.g. the third record
        // gets row number "3".
        ArrayList<ArrayList<String>> dataList = new ArrayList<>();

        ArrayList<String> beanList = null;

        RecordBean bean;
        for (int i = 0; i < recordList.size(); i++) {
            bean = recordList.get(i);
            beanList = new ArrayList<String>();
            beanList.add(""+ (i+1) );
            String modeUnit =  ModeUnitType.getModeUnit(bean.mode, bean.unitType);

            beanList.add(bean.value_Now + modeUnit);
            beanList.add( TimeUtil.long2String(bean.time, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss_SSS));
            dataList.add(beanList);
        }

        return dataList;
    }


    /** 表头数据   **/
    public static String[] getTitle_Excel(Context context, int deviceType) {
        // The number and time labels come from the language table for the current language
        // setting; the middle label is a fixed literal.
        try {
            int langType = ModuleConfig.get_langType(context);

            String num_str = LangUtil_ut372d.getInstance().getWordStrByType(context, langType, LangKey.WK_listLab_num);
            String time_str = LangUtil_ut372d.getInstance().getWordStrByType(context, langType, LangKey.WK_listLab_time);

            String[] _tableTitle = null;

            _tableTitle = new String[]{num_str, "\u8f6c\u901f/Speed", time_str };

            return _tableTitle;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String[]{"","","",""};
    }

    /**
     * Derives the annotation image path inside a saved record's folder, e.g. folder /x and name R
     * give /x/R_comment.png; a null FileObj is caught and yields null.
     */
    public static String getPhotoPath_comment(FileObj mFileObj){
        try {
            String dir = mFileObj.fullPath;
            String photoName = mFileObj.name;
            String photoPath = dir + "/" + photoName + "_comment.png";
            return photoPath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Returns a new list in reverse order, e.g. [a, b, c] becomes [c, b, a]; the input list is
     * left unchanged.
     */
    public static List<RecordBean> getReverseList(List<RecordBean> recordDataQue){

        List<RecordBean> list =  new ArrayList<>();
        for (int i = recordDataQue.size()-1; i >=0; i--) {
            list.add(recordDataQue.get(i));
        }
        return list;
    }
}
