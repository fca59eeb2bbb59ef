/*
 * Static entry points for launching the main activity, listing, opening and deleting saved
 * reports, and updating the stored configuration. Launches are throttled through a static
 * timestamp, and the given Network is stored in ModuleConfig for the rest of the module. Reports
 * are read from a ReportTable rooted at the module directory. Only directory reports can be
 * opened, by handing the FolderObj as JSON to RecBrowserActy.
 */
package com.mitezo.ut337b;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Network;

import com.google.gson.Gson;
import com.mitezo.common.config.BaseConfigParam;
import com.mitezo.common.util.FileUtil;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ut337b.bean.ConfigBean;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.folder.RecBrowserActy;
import com.mitezo.ut337b.util.FileUtil_App;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainHelper {

    /**
     * The timestamp is static, so the throttle holds across all callers. It starts at 0, so the
     * first call always launches.
     */
    static long lastStartTime = 0;
    public static void startMainActivity(Context context,Activity activity,Network myNetwork){
        // For example, after a launch at t, a call at t+2000 returns without storing its network
        // or resetting the timestamp, while a call at t+3000 launches. Only launches move the
        // window.
        if(System.currentTimeMillis() - lastStartTime>=3000){
            lastStartTime = System.currentTimeMillis();
        }else{
            return;
        }
        setNetwork(myNetwork);
        Intent mointent = new Intent(context, MainActivity.class);
        context.startActivity(mointent);
    }
    public static void setNetwork(Network myNetwork){
        ModuleConfig.myNetwork = myNetwork;
    }


    public static List<FolderObj> getAllReport(Context mContext,Activity mActivity){
        // A new list receives the table's entries, so callers can change it without touching the
        // table's own list.
        List<FolderObj> mData = new ArrayList<>();
        String saveDir = FileUtil_App.getModuleDir(mContext);
        ReportTable mReporttable = new ReportTable(mContext,saveDir);
        mData.addAll(mReporttable.getAllReport());
        return mData;
    }
    public static boolean openReport(Context mContext,Activity activity,FolderObj obj){
        try {
            String filename = obj.filePath;
            File file = new File(filename);
            // A plain file or a missing path falls through to false. Any exception, such as a null
            // obj, is printed and also yields false.
            if (file.isDirectory()) {
                Intent mIntent =  new Intent(mContext, RecBrowserActy.class);
                // The object travels as Gson JSON under FolderObj.ObjKey, and AutoSaveFlag is
                // passed as the string "0", not a number.
                mIntent.putExtra(FolderObj.ObjKey,new Gson().toJson(obj));
                mIntent.putExtra("AutoSaveFlag","0");
                mContext.startActivity(mIntent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    public static boolean deleteReport(Context mContext,Activity activity,List<FolderObj> savePointArr){
        // Paths that no longer exist are skipped. True is returned once the loop completes,
        // whatever the deletions did.
        for(FolderObj obj : savePointArr){
            String filename = obj.filePath;
            File file = new File(filename);
            if (file.exists()) {
                // A report is a folder: its files go first.
                FileUtil.delFile(file);
            }
        }
        return true;
    }

    public static boolean updateConfig(Context context,BaseConfigParam baseConfigParam){
        try{
            // Only the language and the wifi name and password are copied onto the stored bean
            // before it is saved. Any exception on the way gives false.
            ConfigBean mCb = ModuleConfig.getConfigBean(context);
            mCb.langType = baseConfigParam.langType;
            mCb.wifiName = baseConfigParam.wifiName;
            mCb.wifiPwd = baseConfigParam.wifiPwd;
            ModuleConfig.saveConfigBean(context);
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    }


}
