/*
 * Decodes the device's panel-settings reply into a PanelSetParam. parserData checks the size,
 * header, length and checksum, then copies fifteen one-byte settings into the private arrays in a
 * fixed sequence from the data offset. getParamBean is meant to be called after parserData
 * succeeds. It turns those bytes into unsigned ints, maps the raw brightness and timeout values to
 * small option indices, and posts an UpdateThemeEvent. getDesireLength reports the expected frame
 * size as the base package length plus one byte per setting.
 */
package com.mitezo.ut336e.request.parser;

import android.util.Log;

import com.mitezo.ut336e.bean.PanelSetParam;
import com.mitezo.ut336e.bean.UpdateThemeEvent;

import org.greenrobot.eventbus.EventBus;

public class PanelSettingParser_Received extends BaseReceiveParser {
    String LOG_TAG = "PanelSettingParser_Received";

    /**
     * Each setting takes exactly one byte, and these array sizes feed getDesireLength, so resizing
     * one changes the expected frame length.
     */
    private byte[] bytes_bleAble = new byte[1];
    private byte[] bytes_pressUnit = new byte[1];
    private byte[] bytes_hotUnit = new byte[1];
    private byte[] bytes_vacuumUnit = new byte[1];
    private byte[] bytes_interval_hh = new byte[1];
    private byte[] bytes_interval_min = new byte[1];
    private byte[] bytes_interval_ss = new byte[1];
    private byte[] bytes_brightness = new byte[1];
    private byte[] bytes_autoScreenOff = new byte[1];
    private byte[] bytes_autoPowerOff = new byte[1];
    private byte[] bytes_autoScreenOn = new byte[1];
    private byte[] bytes_alarmAble_LED = new byte[1];
    private byte[] bytes_alarmAble_Beep = new byte[1];
    private byte[] bytes_hotCompensateAble = new byte[1];
    private byte[] bytes_languageType = new byte[1];

    /**
     * Returns false at the first failing check or on any exception. When it fails partway, earlier
     * setting arrays may already hold bytes from this frame while later ones keep their older
     * values.
     */
    @Override
    public boolean parserData(byte[] data) {
        try {
            if (!checkDataSize(data)) {
                return false;
            }

            if (!parserHead(data)) {
                return false;
            }
            if (!parserPkgLength(data)) {
                return false;
            }
            if (!parserCheckSum(data)) {
                return false;
            }
            // Settings start at the payload offset given by the base class, and the calls below
            // read consecutive bytes, so their order must match the device's field order.
            index_begin = getDataIndex_Start();
            if(!parserPart(data,bytes_bleAble)){return false;}
            if(!parserPart(data,bytes_pressUnit)){return false;}
            if(!parserPart(data,bytes_hotUnit)){return false;}
            if(!parserPart(data,bytes_vacuumUnit)){return false;}
            if(!parserPart(data,bytes_interval_hh)){return false;}
            if(!parserPart(data,bytes_interval_min)){return false;}
            if(!parserPart(data,bytes_interval_ss)){return false;}
            if(!parserPart(data,bytes_brightness)){return false;}
            if(!parserPart(data,bytes_autoScreenOff)){return false;}
            if(!parserPart(data,bytes_autoPowerOff)){return false;}
            if(!parserPart(data,bytes_autoScreenOn)){return false;}
            if(!parserPart(data,bytes_alarmAble_LED)){return false;}
            if(!parserPart(data,bytes_alarmAble_Beep)){return false;}
            if(!parserPart(data,bytes_hotCompensateAble)){return false;}
            if(!parserPart(data,bytes_languageType)){return false;}
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Adds the base package length and fifteen one-byte fields, so a base length of N gives N +
     * 15.
     */
    @Override
    protected int getDesireLength() {
        int currentLength = getBaseLength_Pkg() +
                bytes_bleAble.length +
                bytes_pressUnit.length +
                bytes_hotUnit.length +
                bytes_vacuumUnit.length +
                bytes_interval_hh.length +
                bytes_interval_min.length +
                bytes_interval_ss.length +
                bytes_brightness.length +
                bytes_autoScreenOff.length +
                bytes_autoPowerOff.length +
                bytes_autoScreenOn.length +
                bytes_alarmAble_LED.length +
                bytes_alarmAble_Beep.length +
                bytes_hotCompensateAble.length +
                bytes_languageType.length;
        return currentLength;
    }

    /**
     * Reads the arrays filled by the last successful parserData; before any parse every field is
     * 0. Returns null if building the bean throws.
     */
    public PanelSetParam getParamBean() {
        try {
            PanelSetParam bean = new PanelSetParam();

            bean.bleAble = getInt(bytes_bleAble[0]);
            bean.pressUnit = getInt(bytes_pressUnit[0]);
            bean.hotUnit = getInt(bytes_hotUnit[0]);
            bean.vacuumUnit = getInt(bytes_vacuumUnit[0]);
            bean.interval_hh = getInt(bytes_interval_hh[0]);
            bean.interval_min = getInt(bytes_interval_min[0]);
            bean.interval_ss = getInt(bytes_interval_ss[0]);
            bean.brightness = getInt(bytes_brightness[0]);
            bean.autoScreenOff = getInt(bytes_autoScreenOff[0]);
            bean.autoPowerOff = getInt(bytes_autoPowerOff[0]);
            bean.autoScreenOn = getInt(bytes_autoScreenOn[0]);
            bean.alarmAble_LED = getInt(bytes_alarmAble_LED[0]);
            bean.alarmAble_Beep = getInt(bytes_alarmAble_Beep[0]);
            bean.hotCompensateAble = getInt(bytes_hotCompensateAble[0]);
            bean.languageType = getInt(bytes_languageType[0]);

            // Raw brightness percentages become option indices: 25 gives 0, 50 gives 1, 70 gives 2
            // and 100 gives 3. Any other value, e.g. 60, also becomes 0.
            if(bean.brightness==25){
                bean.brightness = 0;
            }else if(bean.brightness==50){
                bean.brightness = 1;
            }else if(bean.brightness==70){
                bean.brightness = 2;
            }else if(bean.brightness==100){
                bean.brightness = 3;
            }else{
                bean.brightness = 0;
            }
            // For the screen-off timeout, 0 stays 0, 1 stays 1, 5 becomes 2, 10 becomes 3 and
            // anything else becomes 0.
            if (bean.autoScreenOff==0){
                bean.autoScreenOff = 0;
            }else if (bean.autoScreenOff==1){
                bean.autoScreenOff = 1;
            }else if (bean.autoScreenOff==5){
                bean.autoScreenOff = 2;
            }else if (bean.autoScreenOff==10){
                bean.autoScreenOff = 3;
            }else{
                bean.autoScreenOff = 0;
            }

            // For the power-off timeout, 0 gives 0, 15 gives 1, 30 gives 2 and anything else gives
            // 0.
            if(bean.autoPowerOff==0){
                bean.autoPowerOff = 0;
            }else if(bean.autoPowerOff==15){
                bean.autoPowerOff = 1;
            }else if(bean.autoPowerOff==30){
                bean.autoPowerOff = 2;
            }else{
                bean.autoPowerOff = 0;
            }

            // Posted on every successful build, before the bean is returned; the event carries no
            // settings itself.
            EventBus.getDefault().post(new UpdateThemeEvent());// 更新样式

            Log.d("xx",">>>>>>>>>>>>>PanelSettingParser getParamBean:" +
                    bean.brightness+"_" +
                    bean.autoScreenOff+"_" +
                    bean.autoPowerOff+"_" +
                    bean.pressUnit+"_" +
                    bean.languageType
            );

            return bean;
        }catch (Exception ex){
            ex.printStackTrace();
            return null;
        }
    }
    /**
     * Masking drops the sign, so the byte 0xFF yields 255 rather than -1.
     */
    private int getInt(byte b) {
        return b & 0xFF;
    }
}
