/*
 * Pushes one setting to the left and right panel clients, each only if checkConnected reports it
 * connected; with neither connected nothing is sent. Each side gets its own request object built
 * from the same values.
 */
package com.mitezo.tu381pv.setting.handle;

import android.content.Context;

import com.mitezo.tu381pv.bean.PanelSetParam;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.request.RequestHelper_Ext;

public class Handler_SettHelper {


    /**
     * 同步设备时间
     * @param isDst     是否是夏令时（夏调）
     * @param year      年
     * @param month     月
     * @param day       日
     * @param hour      时
     * @param minute    分
     * @param second    秒
     */
    public static void updateDeviceTime_All(boolean isDst, int year, int month, int day, int hour, int minute, int second){
        // Each connected side gets its own Handle_setTime carrying the same date, time and DST
        // flag, left side first.
        if(RequestHelper_Ext.getInstance().checkConnected(RequestHelper_Ext.Client_LeftP)){
            Handle_setTime leftTime = new Handle_setTime(RequestHelper_Ext.Client_LeftP);
            leftTime.setTime(isDst, year, month, day, hour, minute, second);
            leftTime.doRequest();
        }

        if(RequestHelper_Ext.getInstance().checkConnected(RequestHelper_Ext.Client_RightP)){
            Handle_setTime rightTime = new Handle_setTime(RequestHelper_Ext.Client_RightP);
            rightTime.setTime(isDst, year, month, day, hour, minute, second);
            rightTime.doRequest();
        }
    }

    public static void updatePanelSett_All(Context context){
        // The config bean is read once, and the same PanelSetParam is sent to both sides.
        PanelSetParam param = ModuleConfig.getConfigBean(context).mPanelSetParam;

        if(RequestHelper_Ext.getInstance().checkConnected(RequestHelper_Ext.Client_LeftP)){
            new Handle_setPanelSett(param, RequestHelper_Ext.Client_LeftP).doRequest();
        }

        if(RequestHelper_Ext.getInstance().checkConnected(RequestHelper_Ext.Client_RightP)){
            new Handle_setPanelSett(param, RequestHelper_Ext.Client_RightP).doRequest();
        }
    }
}
