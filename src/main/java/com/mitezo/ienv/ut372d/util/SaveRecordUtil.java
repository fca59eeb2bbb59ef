/*
 * Saves one measurement session into a new timestamped folder under the module directory: a text
 * file of JSON records, an Excel sheet, a PNG of the graph and a PDF of the given views, each
 * written only when its input is present. The constructor only stores the inputs; doSave does all
 * the work, and getObj then reports the folder and base name it used.
 */
package com.mitezo.ienv.ut372d.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.google.gson.Gson;
import com.mitezo.common.bean.FileObj;
import com.mitezo.common.util.BitmapUtil;
import com.mitezo.common.util.FileUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.ienv.ut372d.bean.RecordBean;
import com.mitezo.ienv.ut372d.bean.ReportBean;
import com.mitezo.ienv.ut372d.config.Config_DeviceType;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class SaveRecordUtil {
    Context mContext;
    LinkedList<RecordBean> mRecordDataQue;
    Bitmap graphBitmap;
    List<View> viewList;

    int deviceType;
    ReportBean mReportBean;

    FileObj mFileObj = new FileObj();

    public FileObj getObj() {
        return mFileObj;
    }


    public SaveRecordUtil(Context context, int deviceType, LinkedList<RecordBean> mRecordDataQue, Bitmap graphBitmap, List<View> viewList, ReportBean mReportBean) {
        this.mContext = context;
        this.deviceType = deviceType;
        this.mRecordDataQue = mRecordDataQue;
        this.graphBitmap = graphBitmap;
        this.viewList = viewList;
        this.mReportBean = mReportBean;
    }

    public boolean doSave() {
        try {
            String moduleDir = FileUtil_App.getModuleDir(mContext);


            String deviceName = Config_DeviceType.DEV_TYPE_name;
            // The formatted time has one-second resolution, so the raw millisecond count is
            // appended to keep two saves within the same second in different folders.
            String fileName = deviceName
                    + "_"
                    + TimeUtil.long2String(System.currentTimeMillis(), TimeUtil.FM_yyyyMMddHHmmss)
                    + "_" + System.currentTimeMillis();

            String fullPath = moduleDir + "/" + fileName;
            FileUtil.createDir(fullPath);

            //路径
            String datPath = fullPath + "/" + fileName + ".TXT";
            String picturePath = fullPath + "/" + fileName + ".png";
            String pdfPath = fullPath + "/" + fileName + ".pdf";
            String xlsPath = fullPath + "/" + fileName + ".xls";

            // Only failure to create the data file aborts the save, and it does so before mFileObj
            // is filled.
            if (!FileUtil.createFile(datPath)) {
                return false;
            }


            mFileObj.fullPath = fullPath;
            mFileObj.name = fileName;

            Gson gson = new Gson();
            if(mRecordDataQue != null){
                for (RecordBean _bean : mRecordDataQue) {
                    // One JSON object per line, the format ReportUtil.loadData reads back.
                    String json = gson.toJson(_bean)+"\n";

                    FileUtil.AppendFile(datPath, json);
                }

                /** 生成数据表格 **/
                ReportUtil.genExcel(mContext, deviceType, xlsPath, ReportUtil.getReverseList(mRecordDataQue));

            }


            if(graphBitmap != null){
                File file = new File(picturePath);
                BitmapUtil.saveBitmapAsPng(this.graphBitmap, file);
            }

            /** 生成PDF **/
            if (viewList != null) {
                // The results of generatePdf and genExcel are not checked, so true here means no
                // exception escaped after the data file was created.
                ReportUtil.generatePdf(viewList, pdfPath);
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
