/*
 * Builds panel-setting commands from PanelSetParam and sends each one as a one-shot request, with
 * no reply handling. Fields of PanelSetParam come with EF_ flags. sendPanelSetParam() copies the
 * held settings into a fresh object and sets the flags explicitly. Each single-setting sender sets
 * one value and only that value's flag on an otherwise default object. doRequest() runs the full
 * send on a new thread, while the other senders run on the caller's thread.
 */
package com.mitezo.ut336e.setting.handle;

import android.util.Log;

import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.ut336e.bean.PanelSetParam;
import com.mitezo.ut336e.bean.PanelSetParamConstant;
import com.mitezo.ut336e.request.BaseRequest;
import com.mitezo.ut336e.request.RequestHelper_Ext;
import com.mitezo.ut336e.request.parser.PanelSettingParser_SendSet;

public class Handle_setPanelSett {

    /**
     * Held by reference and read only when sendPanelSetParam() runs, so edits made after
     * construction and before the send are included.
     */
    PanelSetParam mPanelSetParam;

    public Handle_setPanelSett(PanelSetParam panelSetParam) {
        this.mPanelSetParam = panelSetParam;
    }

    public void doRequest() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendPanelSetParam();
            }
        }).start();
    }

    public void sendPanelSetParam() {
        // A fresh object keeps the EF_ flags set below out of the caller's PanelSetParam.
        PanelSetParam panelSetParam = new PanelSetParam();
        panelSetParam.bleAble = mPanelSetParam.bleAble;
        panelSetParam.pressUnit = mPanelSetParam.pressUnit;
        panelSetParam.hotUnit = mPanelSetParam.hotUnit;
        panelSetParam.vacuumUnit = mPanelSetParam.vacuumUnit;
        // No EF_ flag for the interval values is touched here, so their flag keeps whatever a new
        // PanelSetParam starts with.
        panelSetParam.interval_hh = mPanelSetParam.interval_hh;
        panelSetParam.interval_min = mPanelSetParam.interval_min;
        panelSetParam.interval_ss = mPanelSetParam.interval_ss;
        panelSetParam.brightness = mPanelSetParam.brightness;
        panelSetParam.autoScreenOff = mPanelSetParam.autoScreenOff;

        panelSetParam.autoPowerOff = mPanelSetParam.autoPowerOff;
        panelSetParam.autoScreenOn = mPanelSetParam.autoScreenOn;
        panelSetParam.alarmAble_LED = mPanelSetParam.alarmAble_LED;
        panelSetParam.alarmAble_Beep = mPanelSetParam.alarmAble_Beep;
        panelSetParam.hotCompensateAble = mPanelSetParam.hotCompensateAble;
        panelSetParam.languageType = mPanelSetParam.languageType;
        panelSetParam.intervalTime = mPanelSetParam.intervalTime;

        // Print-out and BLE are marked not in effect, so the copied bleAble value goes out with a
        // false flag.
        panelSetParam.EF_printOutLive = PanelSetParam.Effect_false;
        panelSetParam.EF_bleAble = PanelSetParam.Effect_false;
        // Every remaining copied setting is marked in effect.
        panelSetParam.EF_pressUnit = PanelSetParam.Effect_true;
        panelSetParam.EF_hotUnit = PanelSetParam.Effect_true;

        panelSetParam.EF_vacuumUnit = PanelSetParam.Effect_true;
        panelSetParam.EF_brightness = PanelSetParam.Effect_true;
        panelSetParam.EF_autoScreenOff = PanelSetParam.Effect_true;
        panelSetParam.EF_autoPowerOff = PanelSetParam.Effect_true;
        panelSetParam.EF_autoScreenOn = PanelSetParam.Effect_true;
        panelSetParam.EF_alarmAble_LED = PanelSetParam.Effect_true;
        panelSetParam.EF_alarmAble_Beep = PanelSetParam.Effect_true;
        panelSetParam.EF_hotCompensateAble = PanelSetParam.Effect_true;
        panelSetParam.EF_languageType = PanelSetParam.Effect_true;

        PanelSettingParser_SendSet panelSettingParser_SendSet = new PanelSettingParser_SendSet();
        panelSettingParser_SendSet.setData(panelSetParam);

        BaseRequest request = new BaseRequest();
        request.sendBytes = panelSettingParser_SendSet.getSentByte();
        request.callback = null;
        // Logs the full encoded command in hex before sending.
        Log.d("xx", ">>>>>>>>>Set panelSetParam:" + ByteUtil_String.bytesToHexString(request.sendBytes));
        RequestHelper_Ext.getInstance().doRequest(request);
    }

    /**
     * Only the LED flag is set, and every other field keeps a new object's defaults.
     */
    public void sendLED(boolean isOn) {
        PanelSetParam panelSetParam = new PanelSetParam();
        panelSetParam.EF_alarmAble_LED = PanelSetParam.Effect_true;
        if (isOn) {
            panelSetParam.alarmAble_LED = PanelSetParamConstant.LEDStatus.ON;
        } else {
            panelSetParam.alarmAble_LED = PanelSetParamConstant.LEDStatus.OFF;
        }

        PanelSettingParser_SendSet panelSettingParser_SendSet = new PanelSettingParser_SendSet();
        panelSettingParser_SendSet.setData(panelSetParam);
        BaseRequest request = new BaseRequest();
        request.sendBytes = panelSettingParser_SendSet.getSentByte();
        request.callback = null;
        RequestHelper_Ext.getInstance().doRequest(request);
    }

    /**
     * Uses the same LEDStatus ON and OFF constants as sendLED for the auto power-off value.
     */
    public void sendAutoPowerOff(boolean isOn) {
        PanelSetParam panelSetParam = new PanelSetParam();
        panelSetParam.EF_autoPowerOff = PanelSetParam.Effect_true;
        if (isOn) {
            panelSetParam.autoPowerOff = PanelSetParamConstant.LEDStatus.ON;
        } else {
            panelSetParam.autoPowerOff = PanelSetParamConstant.LEDStatus.OFF;
        }

        PanelSettingParser_SendSet panelSettingParser_SendSet = new PanelSettingParser_SendSet();
        panelSettingParser_SendSet.setData(panelSetParam);
        BaseRequest request = new BaseRequest();
        request.sendBytes = panelSettingParser_SendSet.getSentByte();
        request.callback = null;
        RequestHelper_Ext.getInstance().doRequest(request);
    }

    /**
     * hotUnitType is passed through as given, with no range check here.
     */
    public void sendHotUnit(int hotUnitType) {
        PanelSetParam panelSetParam = new PanelSetParam();
        panelSetParam.EF_hotUnit = PanelSetParam.Effect_true;
        panelSetParam.hotUnit = hotUnitType;
        PanelSettingParser_SendSet panelSettingParser_SendSet = new PanelSettingParser_SendSet();
        panelSettingParser_SendSet.setData(panelSetParam);
        BaseRequest request = new BaseRequest();
        request.sendBytes = panelSettingParser_SendSet.getSentByte();
        request.callback = null;
        RequestHelper_Ext.getInstance().doRequest(request);
    }

    /**
     * pressUnitType is passed through as given, and only the pressure flag is set.
     */
    public void sendPressUnit(int pressUnitType) {
        PanelSetParam panelSetParam = new PanelSetParam();
        panelSetParam.EF_pressUnit = PanelSetParam.Effect_true;
        panelSetParam.pressUnit = pressUnitType;
        PanelSettingParser_SendSet panelSettingParser_SendSet = new PanelSettingParser_SendSet();
        panelSettingParser_SendSet.setData(panelSetParam);
        BaseRequest request = new BaseRequest();
        request.sendBytes = panelSettingParser_SendSet.getSentByte();
        request.callback = null;
        RequestHelper_Ext.getInstance().doRequest(request);
    }
}
