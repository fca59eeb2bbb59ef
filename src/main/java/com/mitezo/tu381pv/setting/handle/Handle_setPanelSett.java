/*
 * Builds panel-setting commands from PanelSetParam values and sends them to a connected device
 * without reading a reply. sendPanelSetParam, which doRequest calls, sends the stored parameter
 * set in one frame; the other send methods each start from a fresh PanelSetParam and mark one
 * setting as effective, so each of their frames carries one change. Every method encodes and sends
 * on the caller's thread with no delay, unlike the handlers that sleep on a worker thread first.
 */
package com.mitezo.tu381pv.setting.handle;

import com.mitezo.tu381pv.bean.PanelSetParam;
import com.mitezo.tu381pv.bean.PanelSetParamConstant;
import com.mitezo.tu381pv.request.BaseRequest;
import com.mitezo.tu381pv.request.RequestHelper_Ext;
import com.mitezo.tu381pv.request.parser.PanelSettingParser_SendSet;

public class Handle_setPanelSett {
    int clientId;
    /**
     * Held by reference; sendPanelSetParam reads it when called, so changes made to it after
     * construction are what get sent.
     */
    PanelSetParam panelSetParam;
    public Handle_setPanelSett( PanelSetParam panelSetParam, int clientId)
    {
        this.clientId=clientId;
        this.panelSetParam=panelSetParam;
    }
    public void doRequest(){
        sendPanelSetParam();
    }
    public void sendPanelSetParam()
    {
            // A fresh object is filled rather than sending the stored one, so the Effect flags set
            // below never alter the caller's parameters.
            final PanelSetParam panelSetParam_send=new PanelSetParam();
            panelSetParam_send.PrintOutLive_Mark=this.panelSetParam.PrintOutLive_Mark;
            panelSetParam_send.Hold_Mark=this.panelSetParam.Hold_Mark;
            panelSetParam_send.RecMode=this.panelSetParam.RecMode;
            panelSetParam_send.AutoPowerOff_Mark=this.panelSetParam.AutoPowerOff_Mark;
            panelSetParam_send.Log_Mark=this.panelSetParam.Log_Mark;
            panelSetParam_send.LED_Mark=this.panelSetParam.LED_Mark;
            panelSetParam_send.Buzzer_Mark=this.panelSetParam.Buzzer_Mark;
            panelSetParam_send.HotUnit=this.panelSetParam.HotUnit;
            panelSetParam_send.IrrUnit=this.panelSetParam.IrrUnit;
            // BATT_Status is copied, but this method sets no Effect flag for it.
            panelSetParam_send.BATT_Status=this.panelSetParam.BATT_Status;
            panelSetParam_send.IntervalTime=this.panelSetParam.IntervalTime;

            panelSetParam_send.Effect_PrintOutLive=PanelSetParam.Effect_false;//打印表的图片和曲线，默认false
            // Hold through IntervalTime, nine settings, are marked effective, so the frame applies
            // each copied value except PrintOutLive_Mark and BATT_Status.
            panelSetParam_send.Effect_Hold= PanelSetParam.Effect_true;
            panelSetParam_send.Effect_RecMode= PanelSetParam.Effect_true;
            panelSetParam_send.Effect_AutoPowerOff= PanelSetParam.Effect_true;
            panelSetParam_send.Effect_Log= PanelSetParam.Effect_true;
            panelSetParam_send.Effect_LED= PanelSetParam.Effect_true;//led
            panelSetParam_send.Effect_Buzzer= PanelSetParam.Effect_true;
            panelSetParam_send.Effect_HotUnit= PanelSetParam.Effect_true;
            panelSetParam_send.Effect_IrrUnit= PanelSetParam.Effect_true;
            panelSetParam_send.Effect_IntervalTime= PanelSetParam.Effect_true;

            PanelSettingParser_SendSet panelSettingParser_sendSet = new PanelSettingParser_SendSet();
            panelSettingParser_sendSet.setData(panelSetParam_send);

            final BaseRequest baseRequest_set = new BaseRequest();
            baseRequest_set.sendBytes = panelSettingParser_sendSet.getSentByte();
            baseRequest_set.callback = null;
            RequestHelper_Ext.getInstance().doRequest(baseRequest_set, clientId);
        }
        public void sendLED(boolean led)
        {
            final PanelSetParam panelSetParam_send=new PanelSetParam();

            // Only Effect_LED is set here; every other Effect flag and value keeps what a new
            // PanelSetParam starts with.
            panelSetParam_send.Effect_LED= PanelSetParam.Effect_true;
            // true maps to LEDStatus.ON, false to LEDStatus.OFF.
            if (led)
            {
                panelSetParam_send.LED_Mark= PanelSetParamConstant.LEDStatus.ON;
            }
            else
            {
                panelSetParam_send.LED_Mark= PanelSetParamConstant.LEDStatus.OFF;
            }

            PanelSettingParser_SendSet panelSettingParser_sendSet = new PanelSettingParser_SendSet();
            panelSettingParser_sendSet.setData(panelSetParam_send);

            final BaseRequest baseRequest_set = new BaseRequest();
            baseRequest_set.sendBytes = panelSettingParser_sendSet.getSentByte();
            baseRequest_set.callback = null;
            RequestHelper_Ext.getInstance().doRequest(baseRequest_set, clientId);
        }

    public void sendAutoPowerOff(boolean autoPowerOff)
    {
        final PanelSetParam panelSetParam_send=new PanelSetParam();

        // Same pattern as sendLED: only Effect_AutoPowerOff is set, and the mark takes the
        // LEDStatus constants, true giving ON and false giving OFF.
        panelSetParam_send.Effect_AutoPowerOff= PanelSetParam.Effect_true;
        if (autoPowerOff)
        {
            panelSetParam_send.AutoPowerOff_Mark= PanelSetParamConstant.LEDStatus.ON;
        }
        else
        {
            panelSetParam_send.AutoPowerOff_Mark= PanelSetParamConstant.LEDStatus.OFF;
        }

        PanelSettingParser_SendSet panelSettingParser_sendSet = new PanelSettingParser_SendSet();
        panelSettingParser_sendSet.setData(panelSetParam_send);

        final BaseRequest baseRequest_set = new BaseRequest();
        baseRequest_set.sendBytes = panelSettingParser_sendSet.getSentByte();
        baseRequest_set.callback = null;
        RequestHelper_Ext.getInstance().doRequest(baseRequest_set, clientId);

    }

    public void sendHotUnit(int hotUnit)
    {
        final PanelSetParam panelSetParam_send=new PanelSetParam();

        panelSetParam_send.Effect_HotUnit= PanelSetParam.Effect_true;
        // The unit code reaches the parser without any range check here.
        panelSetParam_send.HotUnit=hotUnit;

        PanelSettingParser_SendSet panelSettingParser_sendSet = new PanelSettingParser_SendSet();
        panelSettingParser_sendSet.setData(panelSetParam_send);

        final BaseRequest baseRequest_set = new BaseRequest();
        baseRequest_set.sendBytes = panelSettingParser_sendSet.getSentByte();
        baseRequest_set.callback = null;
        RequestHelper_Ext.getInstance().doRequest(baseRequest_set, clientId);

    }

    public void sendIrrUnit(int irrUnit)
    {
        final PanelSetParam panelSetParam_send=new PanelSetParam();

        panelSetParam_send.Effect_IrrUnit= PanelSetParam.Effect_true;
        // As with sendHotUnit, only Effect_IrrUnit is set and irrUnit reaches the parser without
        // any check here.
        panelSetParam_send.IrrUnit=irrUnit;

        PanelSettingParser_SendSet panelSettingParser_sendSet = new PanelSettingParser_SendSet();
        panelSettingParser_sendSet.setData(panelSetParam_send);

        final BaseRequest baseRequest_set = new BaseRequest();
        baseRequest_set.sendBytes = panelSettingParser_sendSet.getSentByte();
        baseRequest_set.callback = null;
        RequestHelper_Ext.getInstance().doRequest(baseRequest_set, clientId);

    }

}
