/*
 * Builds panel-setting commands and sends them to the device without a reply callback, on the
 * calling thread. Each send method fills a fresh PanelSetParam and sets to true only the Effect
 * flags for the fields meant to be applied, so one command can change a single setting.
 * sendPanelSetParam pushes the whole stored parameter set; the other send methods change one field
 * each.
 */
package com.mitezo.ut336p.setting.handle;

import com.mitezo.ut336p.bean.PanelSetParam;
import com.mitezo.ut336p.bean.PanelSetParamConstant;
import com.mitezo.ut336p.request.BaseRequest;
import com.mitezo.ut336p.request.RequestHelper_Ext;
import com.mitezo.ut336p.request.parser.PanelSettingParser_SendSet;

public class Handle_setPanelSett {
    int clientId;
    /**
     * Source of values for sendPanelSetParam; it is only read, because the values are copied into
     * a new object before encoding.
     */
    PanelSetParam mPanelSetParam;
    public Handle_setPanelSett(PanelSetParam mPanelSetParam, int clientId) {
        this.clientId = clientId;
        this.mPanelSetParam=mPanelSetParam;
    }

    public void doRequest(){
        sendPanelSetParam();
    }

    public void sendPanelSetParam() {
        // Copying into a new instance keeps the Effect flags set below off the caller's object.
        PanelSetParam panelSetParam=new PanelSetParam();
        panelSetParam.Hold_Mark=mPanelSetParam.Hold_Mark;
        panelSetParam.Ble_Mark=mPanelSetParam.Ble_Mark;
        panelSetParam.AutoPowerOff_Mark=mPanelSetParam.AutoPowerOff_Mark;
        panelSetParam.Log_Mark=mPanelSetParam.Log_Mark;
        panelSetParam.IntervalTime=mPanelSetParam.IntervalTime;
        panelSetParam.Unit_Mark=mPanelSetParam.Unit_Mark;
        panelSetParam.LED_Mark=mPanelSetParam.LED_Mark;
        // BATT_Status and BackLight are copied, but no Effect flag is set for them in this method.
        panelSetParam.BATT_Status=mPanelSetParam.BATT_Status;
        panelSetParam.BackLight=mPanelSetParam.BackLight;
        panelSetParam.PressUnit=mPanelSetParam.PressUnit;

        // PrintOutLive and Ble get Effect_false, and the remaining seven listed flags get
        // Effect_true.
        panelSetParam.Effect_PrintOutLive= PanelSetParam.Effect_false;
        panelSetParam.Effect_Hold= PanelSetParam.Effect_true;
        panelSetParam.Effect_Ble= PanelSetParam.Effect_false;
        panelSetParam.Effect_AutoPowerOff= PanelSetParam.Effect_true;
        panelSetParam.Effect_Log= PanelSetParam.Effect_true;
        panelSetParam.Effect_IntervalTime= PanelSetParam.Effect_true;
        panelSetParam.Effect_Unit= PanelSetParam.Effect_true;
        panelSetParam.Effect_LED= PanelSetParam.Effect_true;
        panelSetParam.Effect_PressUnit= PanelSetParam.Effect_true;

        PanelSettingParser_SendSet set = new PanelSettingParser_SendSet();
        set.setData(panelSetParam);
        final BaseRequest request=new BaseRequest();
        request.sendBytes=set.getSentByte();
        request.callback=null;
        RequestHelper_Ext.getInstance().doRequest(request,clientId);
    }
    public void sendLED(boolean isOpen) {
        // Only Effect_LED is set, so every other field keeps the default of a new PanelSetParam.
        PanelSetParam panelSetParam=new PanelSetParam();
        panelSetParam.Effect_LED= PanelSetParam.Effect_true;
        if(isOpen)
            panelSetParam.LED_Mark= PanelSetParamConstant.LEDStatus.ON;
        else panelSetParam.LED_Mark= PanelSetParamConstant.LEDStatus.OFF;

        PanelSettingParser_SendSet set = new PanelSettingParser_SendSet();
        set.setData(panelSetParam);
        final BaseRequest request=new BaseRequest();
        request.sendBytes=set.getSentByte();
        request.callback=null;
        RequestHelper_Ext.getInstance().doRequest(request,clientId);
    }
    public void sendAutoPowerOff(boolean isOpen) {
        // Same pattern as sendLED, with only the auto power-off flag enabled.
        PanelSetParam panelSetParam=new PanelSetParam();
        panelSetParam.Effect_AutoPowerOff= PanelSetParam.Effect_true;
        if(isOpen)
            panelSetParam.AutoPowerOff_Mark= PanelSetParamConstant.LEDStatus.ON;
        else panelSetParam.AutoPowerOff_Mark= PanelSetParamConstant.LEDStatus.OFF;

        PanelSettingParser_SendSet set = new PanelSettingParser_SendSet();
        set.setData(panelSetParam);
        final BaseRequest request=new BaseRequest();
        request.sendBytes=set.getSentByte();
        request.callback=null;
        RequestHelper_Ext.getInstance().doRequest(request,clientId);
    }

    public void sendHotUnit(int hotUnit) {
        PanelSetParam panelSetParam=new PanelSetParam();
        panelSetParam.Effect_Unit= PanelSetParam.Effect_true;
        // hotUnit is passed through unchecked as the Unit_Mark code.
        panelSetParam.Unit_Mark=hotUnit;

        PanelSettingParser_SendSet set = new PanelSettingParser_SendSet();
        set.setData(panelSetParam);
        final BaseRequest request=new BaseRequest();
        request.sendBytes=set.getSentByte();
        request.callback=null;
        RequestHelper_Ext.getInstance().doRequest(request,clientId);
    }

    public void sendPressUnit(int pressUnit) {
        PanelSetParam panelSetParam=new PanelSetParam();
        panelSetParam.Effect_PressUnit= PanelSetParam.Effect_true;
        // pressUnit is passed through unchecked as the PressUnit code.
        panelSetParam.PressUnit=pressUnit;

        PanelSettingParser_SendSet set = new PanelSettingParser_SendSet();
        set.setData(panelSetParam);
        final BaseRequest request=new BaseRequest();
        request.sendBytes=set.getSentByte();
        request.callback=null;
        RequestHelper_Ext.getInstance().doRequest(request,clientId);
    }

}
