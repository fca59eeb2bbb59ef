/*
 * Static shortcuts that each check the Bluetooth link through RequestHelper_Ext and, only when it
 * is connected, build the matching setting handler and call doRequest. When the device is
 * disconnected, each method returns without sending and without reporting anything.
 */
package com.mitezo.ut336e.setting.handle;

import android.content.Context;

import com.mitezo.ut336e.bean.PanelSetParam;
import com.mitezo.ut336e.bean.RefrigerantBean;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.request.RequestHelper_Ext;

import java.util.List;

public class Handler_SettHelper {

    public static void updateDeviceTime_All(boolean isUnit, int year, int month, int day, int hour, int minute, int second) { // 校时
        if (RequestHelper_Ext.getInstance().checkConnected()) {
            Handle_setTime handle = new Handle_setTime();
            handle.setTime(isUnit, year, month, day, hour, minute, second);
            handle.doRequest();
        }
    }

    public static void updatePanelSett_All(Context context) { // 显示设置校准
        // The panel settings are read from the stored config before the connection check, so they
        // are loaded even when nothing gets sent.
        PanelSetParam para = ModuleConfig.getConfigBean(context).mPanelSetParam;
        if (RequestHelper_Ext.getInstance().checkConnected()) {
            new Handle_setPanelSett(para).doRequest();
        }
    }

    public static void updateRefrigerant_All(Context context, List<RefrigerantBean> list, boolean oneMode, int oneIndex, Handle_RefrigerantUpdate.MyCallback myCallback) { // 设置制冷剂
        if (RequestHelper_Ext.getInstance().checkConnected()) {
            Handle_RefrigerantUpdate handle = new Handle_RefrigerantUpdate(context, list);
            // The callback and the one-mode settings are applied before doRequest, so the request
            // runs with them in place.
            handle.setMyCallback(myCallback);
            handle.setOneMode(oneMode, oneIndex);
            handle.doRequest();
        }
    }

    public static void setCurRef_All(Context context, int iIndex) { // 当前制冷剂设置
        if (RequestHelper_Ext.getInstance().checkConnected()) {
            new Handle_setCurRef(context).doRequest(iIndex);
        }
    }

    public static void setZero_All(Context context) { // 零界值校准
        if (RequestHelper_Ext.getInstance().checkConnected()) {
            new Handle_setZero(context).doRequest();
        }
    }

}
