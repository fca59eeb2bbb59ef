/*
 * Sends each settings change to the two panel clients, first Client_LeftP and then Client_RightP,
 * and skips any client that checkConnected reports as not connected. Every method builds a new
 * handler for each connected client, configures it, and calls doRequest. Nothing is returned, so
 * the caller is never told that a side was skipped. Where shared input is involved, the same
 * object goes to both sides: the PanelSetParam from ModuleConfig, and the refrigerant list and
 * callback passed in by the caller.
 */
package com.mitezo.ut336p.setting.handle;

import android.content.Context;

import com.mitezo.ut336p.bean.PanelSetParam;
import com.mitezo.ut336p.bean.RefrigerantBean;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.request.RequestHelper_Ext;

import java.util.List;

public class Handler_SettHelper {

    /**
     * 更新仪表的所有面板时间
     *
     * @param isSoltMode
     * @param year
     * @param month
     * @param day
     * @param hour
     * @param minutes
     * @param second
     */
    public static void updateDeviceTime_All(boolean isSoltMode, int year, int month, int day, int hour, int minutes, int second) {
        // The two sides are checked independently. If only one is connected, only that side is
        // sent the time; if neither is connected, the call does nothing.
        if (RequestHelper_Ext.getInstance().checkConnected(RequestHelper_Ext.Client_LeftP)) {
            Handle_setTime _setTime = new Handle_setTime(RequestHelper_Ext.Client_LeftP);
            // The time fields, including isSoltMode, are passed unchanged to the handler before
            // doRequest. A separate handler is built for each side rather than reusing one.
            _setTime.setTime(isSoltMode, year, month, day, hour, minutes, second);
            _setTime.doRequest();
        }

        if (RequestHelper_Ext.getInstance().checkConnected(RequestHelper_Ext.Client_RightP)) {
            Handle_setTime _setTime = new Handle_setTime(RequestHelper_Ext.Client_RightP);
            _setTime.setTime(isSoltMode, year, month, day, hour, minutes, second);
            _setTime.doRequest();
        }
    }

    /**
     * 更新仪表的所有面板数据
     *
     * @param context
     */
    public static void updatePanelSett_All(Context context) {
        // The config bean is read once, before either connection check. Both sides are therefore
        // sent the same PanelSetParam object, and the config is read even when no panel is
        // connected.
        PanelSetParam _PanelSetBean = ModuleConfig.getConfigBean(context).mPanelSetParam;

        if (RequestHelper_Ext.getInstance().checkConnected(RequestHelper_Ext.Client_LeftP)) {
            new Handle_setPanelSett(_PanelSetBean, RequestHelper_Ext.Client_LeftP).doRequest();
        }

        if (RequestHelper_Ext.getInstance().checkConnected(RequestHelper_Ext.Client_RightP)) {
            new Handle_setPanelSett(_PanelSetBean, RequestHelper_Ext.Client_RightP).doRequest();
        }
    }


    /**
     * 更新仪表的所有面板制冷剂数据
     *
     * @param context
     * @param mInitRefBeanList
     */
    public static void updateRefrigerant_All(Context context, List<RefrigerantBean> mInitRefBeanList, boolean isOneModle, int SpecialRefNumber, Handle_RefrigerantUpdate.MyCallback cb) {

        // Each connected side gets its own Handle_RefrigerantUpdate, built with the same context
        // and the same initial list. Both handlers register the same callback object, so that
        // callback may be handed results from both sides.
        if (RequestHelper_Ext.getInstance().checkConnected(RequestHelper_Ext.Client_LeftP)) {
            Handle_RefrigerantUpdate _setRefUp = new Handle_RefrigerantUpdate(context, RequestHelper_Ext.Client_LeftP, mInitRefBeanList);
            _setRefUp.setMyCallback(cb);
            // isOneModle and SpecialRefNumber are forwarded as a pair, before doRequest, to each
            // handler.
            _setRefUp.setOneMode(isOneModle, SpecialRefNumber);
            _setRefUp.doRequest();
        }

        if (RequestHelper_Ext.getInstance().checkConnected(RequestHelper_Ext.Client_RightP)) {
            Handle_RefrigerantUpdate _setRefUp = new Handle_RefrigerantUpdate(context, RequestHelper_Ext.Client_RightP, mInitRefBeanList);
            _setRefUp.setMyCallback(cb);
            _setRefUp.setOneMode(isOneModle, SpecialRefNumber);
            _setRefUp.doRequest();
        }
    }

    /**
     * 设置仪表的所有面板制冷剂数据
     *
     * @param context
     */
    public static void setCurRef_All(Context context, int curRefNumber) {
        if (RequestHelper_Ext.getInstance().checkConnected(RequestHelper_Ext.Client_LeftP)) {
            // Unlike the other handlers here, the refrigerant number is passed as a doRequest
            // argument rather than to the constructor or a setter.
            new Handle_setCurRef(context, RequestHelper_Ext.Client_LeftP).doRequest(curRefNumber);
        }

        if (RequestHelper_Ext.getInstance().checkConnected(RequestHelper_Ext.Client_RightP)) {
            new Handle_setCurRef(context, RequestHelper_Ext.Client_RightP).doRequest(curRefNumber);
        }
    }

    /**
     * 仪表的所有面板调零
     *
     * @param context
     */
    public static void setZero_All(Context context) {
        if (RequestHelper_Ext.getInstance().checkConnected(RequestHelper_Ext.Client_LeftP)) {
            // Zeroing is requested separately for each connected side; no result or
            // acknowledgement comes back through this method.
            new Handle_setZero(context, RequestHelper_Ext.Client_LeftP).doRequest();
        }

        if (RequestHelper_Ext.getInstance().checkConnected(RequestHelper_Ext.Client_RightP)) {
            new Handle_setZero(context, RequestHelper_Ext.Client_RightP).doRequest();
        }
    }
}
