/*
 * Static helpers a host app calls to start the UT382A connection screen and to manage stored
 * report XML files. Reports come in as FolderObj, and each file action first checks with
 * File.isFile that obj.filePath names an existing file. Marks go through DataStorageUtil, and
 * language, company and user settings go to MyReportData. getReportPath_Pdf blocks until
 * view_activity publishes a PDF path in MyReportData.pdf_FilePath.
 */
package com.mitezo.ienv.ut382a;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;

import com.mitezo.common.bean.ReportParam_Pdf;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ienv.ut382a.file_management.view_activity.view_activity;

import java.io.File;
import java.util.List;
import java.util.Objects;

/**
 * 该类为 蓝牙驱动调用者协助管理类
 */

public class MainHelper {

    /** 调用此方法启动 MainActivity */
    public static void startMainActivity(Context context, Activity activity, BluetoothDevice device){
        Intent intent = new Intent(context, MainActivity.class);
        // MainActivity reads this under the same key and connects to it.
        intent.putExtra("BluetoothDevice", device);//传入连接的device
        context.startActivity(intent);
    }

    /** 获取报告列表 */
    public static List<FolderObj> getAllReport(Context context,Activity activity){

        return  MyReportData.getAllReport(context);
    }
    /** 删除获取的报告列表 */
    public static boolean deleteReport(Context context ,Activity activity,List<FolderObj> objList){

        // Paths that are not files are skipped and delete results are not checked, so true comes
        // back whatever each delete did.
        for (FolderObj obj:objList) {
            String filePath=obj.filePath;//获取文件路径
            File xmlFile = new File(filePath);

            if (xmlFile.isFile()) {
                xmlFile.delete();
            }
        }
        return true;
    }
    /** 打开报告 */
    public static boolean openReport(Context context,Activity activity,FolderObj obj){
        String filePath=obj.filePath;//获取文件路径
        File xmlFile = new File(filePath);
        if (xmlFile.isFile()) {
            Intent intent = new Intent(context, view_activity.class);
            intent.putExtra("FilePath",filePath);
            // "0" only opens the report; getReportPath_Pdf passes "1" and then waits for the saved
            // PDF path.
            intent.putExtra("AutoSaveFlag","0");
            context.startActivity(intent);
            return  true;
        }else return  false;
    }
    /** 获取报告pdf路径 */
    public static String getReportPath_Pdf(Context context,Activity activity,FolderObj obj){
        String filePath=obj.filePath;//获取文件路径
        File xmlFile = new File(filePath);
        // If the path is not a file, no viewer starts and there is no PDF path to wait for.
        if (xmlFile.isFile()) {
            Intent intent = new Intent(context, view_activity.class);
            intent.putExtra("FilePath",filePath);
            intent.putExtra("AutoSaveFlag","1");
            context.startActivity(intent);
        }else return null;

        // Polls every 200 ms on the calling thread until the shared field no longer holds the
        // string "null"; with no path ever published this loop does not end.
        while ( Objects.equals(MyReportData.pdf_FilePath, "null")) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        String returnPath=MyReportData.pdf_FilePath;
        // Put back to "null" so the next call waits for its own PDF rather than returning this
        // one.
        MyReportData.pdf_FilePath="null";
        return returnPath;
    }
    /** 设置PDF文件的语言 */
    public static void setLangType(Context context,Activity activity,int type){
        // 应用的编号（0跟随系统，1英文，10中文）换成本模块的（"100"跟随系统，"2"英文，"0"中文）
        new MyReportData(context).setLangType(type == 1 ? 2 : type == 10 ? 0 : 100);
    }
    /** 设置设置页面参数 */
    public static boolean set_ReportParam(Context context,Activity activity, ReportParam_Pdf reportParam_pdf){
        // Any exception from MyReportData gives false; a null reportParam_pdf also ends here.
        try{

            MyReportData myReportData = new MyReportData(context);
            myReportData.setCompanyName(reportParam_pdf.companyName);
            myReportData.setuserName(reportParam_pdf.userName);
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }
    /** 设置标记 */
    public static void setMark(Context context,Activity activity,FolderObj obj,boolean flag){
        String filePath=obj.filePath;//获取文件路径
        File xmlFile = new File(filePath);
        if (xmlFile.isFile()) {
            DataStorageUtil.addData(context,xmlFile.getAbsolutePath(),false,flag);
        }
    }
    /** 获取标记 */
    public static boolean getMark(Context context,Activity activity,FolderObj obj){
        String filePath=obj.filePath;//获取文件路径
        File xmlFile = new File(filePath);
        boolean flag=false;
        if (xmlFile.isFile()) {
           // Stays false when the path is not a file, without asking DataStorageUtil.
           flag= DataStorageUtil.serchData(context,xmlFile.getAbsolutePath());
        }
        return flag;
    }
    /** 修改文件名 */
    public static boolean reNameFolder(Context context,Activity activity,FolderObj obj,String newName){
        String filePath=obj.filePath;//获取文件路径
        File xmlFile = new File(filePath);
        if (xmlFile.isFile()) {
            String directory = xmlFile.getParent();
            // newName is given without extension; ".xml" is added in the same directory, so "r1"
            // becomes parent/r1.xml.
            File newFile = new File(directory, newName+".xml");

            // False when the path is not a file or renameTo reports failure.
            if (xmlFile.renameTo(newFile)) {
              return true;
            }
        }
        return false;
    }
}
