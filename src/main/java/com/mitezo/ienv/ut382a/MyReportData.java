/*
 * Keeps report settings in static fields and finds saved report files. The company, user and
 * language setters store the value in memory and write it through ConfigReader under a key named
 * after the field. getAllReport rebuilds the static list by walking the app's external files
 * folder iENV recursively and turning each .xml file into a FolderObj.
 */
package com.mitezo.ienv.ut382a;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ienv.ut382a.seting_win.ConfigReader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Report record read and write operations
 *
 * */
public class MyReportData {
    public static Context thisContext;
    public static String companyName ="";
    public static String userName ="";
    public static int langType =100;
    public static List<FolderObj> list;
    public static String pdf_FilePath ="null";

    // Constructor
    public MyReportData(Context thisContext) {
        MyReportData.thisContext = thisContext;
    }
    /***************************************************************************************************************************/
    public void setLangType(int type) {
        langType = type;
        // A new ConfigReader is made on each call from the static context, so the constructor must
        // have run first.
        ConfigReader configReader = new ConfigReader(MyReportData.thisContext);
        configReader.updateConfigData("langType",Integer.toString(type));
    }
    public static void setPdf_FilePath(String path) {
        pdf_FilePath = path;
    }
    /***************************************************************************************************************************/
    public void setCompanyName(String com) {
        companyName = com;
        ConfigReader configReader = new ConfigReader(MyReportData.thisContext);
        configReader.updateConfigData("companyName",com);
    }
    /***************************************************************************************************************************/
    public void  setuserName(String name) {
        userName = name;
        ConfigReader configReader = new ConfigReader(MyReportData.thisContext);
        configReader.updateConfigData("userName",name);
    }

    /***************************************************************************************************************************/
   public static List<FolderObj> getAllReport(Context context){
       Log.d("记录测试","调用获取记录");
       // 公开的文档路径
        String path_APP = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath()+"/iENV/";
       // 应用的私有路径，即遍历的路径
        String path_APP2 = context.getExternalFilesDir("iENV").getAbsolutePath() ;
        // The list is replaced on each call. traverseFiles appends to it, so calling traverseFiles
        // on its own needs list set first.
        list = new ArrayList<>();
        traverseFiles(path_APP2,context);
        // 打印找到的记录
        for (FolderObj folderObj : list) {
            Log.d("记录测试", folderObj.name);
        }
        return list;
    }

    /**
     * Recurses depth-first through folders and skips files that do not end in .xml. A missing path
     * prints a message and adds nothing.
     */
    public static void traverseFiles(String path,Context context) {
        File file = new File(path);

        if (file.exists()) {
            if (file.isDirectory()) {
                // 如果是文件夹，递归调用以遍历其中的文件和子文件夹
                File[] files = file.listFiles();
                if (files != null) {
                    for (File f : files) {
                        traverseFiles(f.getAbsolutePath(),context);
                    }
                }
            } else if(file.getName().endsWith(".xml")){
                // 如果是xml文件，打印文件路径并加入列表
                System.out.println(file.getAbsolutePath());
                FolderObj folder_Obj =new FolderObj();
                String name = file.getName();
                // Only the last extension is dropped, e.g. "a.b.xml" -> "a.b".
                folder_Obj.name = name.substring(0, name.lastIndexOf('.'));
                folder_Obj.filePath = file.getAbsolutePath();
                folder_Obj.createTime = file.lastModified();
                folder_Obj.objType = 1;
                folder_Obj.deviceType = 8;
                // isMarked comes from DataStorageUtil, looked up by the full path.
                folder_Obj.isMarked = DataStorageUtil.serchData(context, file.getAbsolutePath());
                list.add(folder_Obj);
            }
        } else {
            System.out.println("路径不存在！");
        }
    }
}
