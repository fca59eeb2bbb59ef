/*
 * Encodes a PanelSetParam into a set-data request for the panel settings. setData copies the bean
 * into one-byte arrays plus a two-byte mark. initBytes_Payload then joins the sub-command, the
 * mark and the fifteen settings in a fixed order. setData must therefore run before the payload is
 * built, or the zero-filled defaults are sent. After the mark, the settings follow the same order
 * in which PanelSettingParser_Received reads them.
 */
package com.mitezo.ut336e.request.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.ut336e.bean.PanelSetParam;
import com.mitezo.ut336e.request.cmd.CmdCode_Send_336E;

public class PanelSettingParser_SendSet extends  BaseSendParser{

    public byte[] bytes_subCmd = new byte[1];

    /**
     * Holds two bytes built from the bean's mark bit strings; they are sent right after the
     * sub-command.
     */
    private byte[] bytes_setMark = new byte[2];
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

    @Override
    void initBytes_cmd() {
        bytes_Cmd[0] = (byte) CmdCode_Send_336E.Cmd_setData;
        bytes_subCmd[0] = (byte) CmdCode_Send_336E.SubCmd_SetData.Cmd_PanelSett;
    }

    @Override
    void initBytes_Payload() {
        // The payload is the sub-command, the two mark bytes and then the fifteen settings, 18
        // bytes in all.
        bytes_Payload = ByteUtil.byteMergerAll(
                bytes_subCmd,
                bytes_setMark,
                bytes_bleAble,
                bytes_pressUnit,
                bytes_hotUnit,
                bytes_vacuumUnit,
                bytes_interval_hh,
                bytes_interval_min,
                bytes_interval_ss,
                bytes_brightness,
                bytes_autoScreenOff,
                bytes_autoPowerOff,
                bytes_autoScreenOn,
                bytes_alarmAble_LED,
                bytes_alarmAble_Beep,
                bytes_hotCompensateAble,
                bytes_languageType
        );
        Log.w("xx",">>>>>>>>>>>initBytes_Payload PanelSettingParser:"+ ByteUtil_String.bytesToHexString(bytes_Payload));
    }

    /**
     * Returns false if the bean or its mark strings make any step throw, e.g. a null bean. Arrays
     * written before the failure keep their new values.
     */
    public boolean setData(PanelSetParam bean) {

        try {
            if(bytes_setMark.length>0) {
                String[] str_setMark = bean.genMarkBitStr();
                // The strings go in reverse order: element 1 becomes the first mark byte sent and
                // element 0 the second. genMarkBitStr must return at least two entries.
                bytes_setMark[0] = ByteUtil.BitToByte(str_setMark[1]);
                bytes_setMark[1] = ByteUtil.BitToByte(str_setMark[0]);
            }

            // Each int is narrowed to its low eight bits, so 300 is sent as 44. Values are written
            // exactly as stored in the bean, with no remapping.
            bytes_bleAble[0] = (byte) bean.bleAble;
            bytes_pressUnit[0] = (byte) bean.pressUnit;
            bytes_hotUnit[0] = (byte) bean.hotUnit;
            bytes_vacuumUnit[0] = (byte) bean.vacuumUnit;
            bytes_interval_hh[0] = (byte) bean.interval_hh;
            bytes_interval_min[0] = (byte) bean.interval_min;
            bytes_interval_ss[0] = (byte) bean.interval_ss;
            bytes_brightness[0] = (byte) bean.brightness;
            bytes_autoScreenOff[0] = (byte) bean.autoScreenOff;
            bytes_autoPowerOff[0] = (byte) bean.autoPowerOff;
            bytes_autoScreenOn[0] = (byte) bean.autoScreenOn;
            bytes_alarmAble_LED[0] = (byte) bean.alarmAble_LED;
            bytes_alarmAble_Beep[0] = (byte) bean.alarmAble_Beep;
            bytes_hotCompensateAble[0] = (byte) bean.hotCompensateAble;
            bytes_languageType[0] = (byte) bean.languageType;


            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

}
