/*
 * Generic record panel that stores the device type and keeps only non-empty data lists; its theme
 * update does nothing.
 */
package com.mitezo.ienv.mini.folder;

import android.app.Activity;
import android.content.Context;

import com.mitezo.ienv.mini.bean.RecordBean;

import java.util.LinkedList;

public class RecordBrowser extends RecordBrowser_Base {


    public RecordBrowser(Context the, Activity activity, int devType) {
        super(the, activity);
        this.deviceType = devType;
        showDeviceMode(devType);
    }

    @Override
    public boolean updateTheme() {
        return false;
    }

    @Override
    public void setDatas(LinkedList<RecordBean> datas) {
        // A null or empty list leaves any earlier datas in place instead of clearing it.
        if(datas == null || datas.size() == 0) return;
        this.datas = datas;
    }

    private void showDeviceMode(int deviceType) {
    }


}
