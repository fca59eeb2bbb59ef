package com.mitezo.ut336e;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.ReportTableHelper;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ut336e.config.MyConstant;
import com.mitezo.ut336e.folder.RecBrowserActy;
import com.mitezo.ut336e.util.FileUtil_App;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Static entry points for opening the main screen and for listing, opening, renaming and deleting
 * report folders.
 */
public class MainHelper {

    // -----------------------------------跳入主Activity--------------------------------------start

    public static void startMainActivity(Context context,Activity activity, BluetoothDevice _BTDevice, byte[] _Manufacturer, String _DevName, String _SNCode) {
        // The device, manufacturer bytes, name and serial number travel as extras under MyConstant
        // keys, so MainActy must read them with the same keys.
        Intent intent = new Intent(context, MainActy.class);
        intent.putExtra(MyConstant.TAG_BluetoothDevice, _BTDevice);
        intent.putExtra(MyConstant.TAG_Manufacturer, _Manufacturer);
        intent.putExtra(MyConstant.TAG_DevName, _DevName);
        intent.putExtra(MyConstant.TAG_SNCode, _SNCode);
        context.startActivity(intent);
    }

    // -----------------------------------跳入主Activity--------------------------------------over




    // -----------------------------------文件录入相关-----------------------------------------------start


    public static List<FolderObj> getAllReport(Context mContext, Activity mActivity) {
        // Returns a new list holding the table's entries, so callers can add or remove items
        // without touching the table's own list.
        List<FolderObj> mList = new ArrayList<>();

        String moudlePath = FileUtil_App.getModuleDir(mContext);
        ReportTable table = new ReportTable(mContext, moudlePath);
        List<FolderObj> mList_ = table.getAllReport();
        mList.addAll(mList_);
        return mList;
    }

    /**
     * Only a directory is opened. A plain file or a missing path returns false, and any exception,
     * such as a null item or path, is logged and also returns false.
     */
    public static boolean openReport(Context mContext,Activity mActivity, FolderObj item) {
        boolean isSuc = false;
        try {
            String filePath = item.filePath;
            // 1 打开文件夹
            boolean isGo = new File(filePath).isDirectory();
            if (isGo) {
                Intent intent = new Intent(mContext, RecBrowserActy.class);
                // The whole item goes across as JSON under FolderObj.ObjKey, so RecBrowserActy
                // must parse the same FolderObj shape.
                intent.putExtra(FolderObj.ObjKey, new Gson().toJson(item));
                intent.putExtra("AutoSaveFlag", "0");//0非自动保存，1自动保存
                mContext.startActivity(intent);
                //
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuc;
    }

    /**
     * Returns false when the module directory is null or empty, or when any exception is thrown.
     */
    public static boolean reNameFolder(Context mContext,String name, String _newName) {

        try {
            String moudlePath = FileUtil_App.getModuleDir(mContext);
            if (!TextUtils.isEmpty(moudlePath)) {
                ReportTable tb = new ReportTable(mContext, moudlePath);

                return ReportTableHelper.reNameFolder(tb, name, _newName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 删除列表中每个对象对应的文件
     */
    public static boolean deleteReport(Context mContext,Activity mActivity, List<FolderObj> list) {
        // Paths that no longer exist are skipped.
        for(FolderObj obj:list){
            String filePath = obj.filePath;
            File file = new File(filePath);
            if(file.exists()){
                file.delete();
            }
        }
        return true;
    }


    //----------面板文件操作

    public static void setLangType(Context mContext,Activity mActivity, int _langType) {
    }

    public static void setMark(Context mContext,String name, boolean _isMark) {
    }

    public static String getReportPath_Pdf(Context mContext,Activity mActivity, FolderObj item) {
        return null;
    }
    // -----------------------------------文件录入相关-----------------------------------------------over

}
