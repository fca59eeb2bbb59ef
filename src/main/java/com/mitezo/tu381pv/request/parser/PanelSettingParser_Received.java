/*
 * Parses the device's reply to a panel-settings request into eleven fields and turns them into a
 * PanelSetParam. parserData first runs the size, head, length and checksum steps. Only then does
 * it copy the fields, one after another from the start of the data body, in the order the member
 * arrays are declared. getParamBean only reads those arrays, so its values mean something only
 * after parserData has returned true; before that every array is still zero.
 */
package com.mitezo.tu381pv.request.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil_Short;
import com.mitezo.tu381pv.bean.PanelSetParam;

/**
 * 界面参数，返回包格式解析
 */
public class PanelSettingParser_Received extends BaseReceiveParser {

    /**
     * 实时出光
     */
    public byte[] bytes_printOutLive = new byte[1];
    /**
     * 锁定
     */
    public byte[] bytes_hold = new byte[1];
    /**
     * 测量模式
     */
    public byte[] bytes_RecMode = new byte[1];
    /**
     * 自动关机
     */
    public byte[] bytes_AutoPowerOff = new byte[1];
    /**
     * 日志记录
     */
    public byte[] bytes_Log = new byte[1];
    /**
     * 按键灯
     */
    public byte[] bytes_LED = new byte[1];
    /**
     * 按键提示音
     */
    public byte[] bytes_Buzzer = new byte[1];
    /**
     * One byte each, read right after the buzzer byte and before the battery byte; their place
     * here must match the reply's byte order because parserData reads them in that sequence.
     */
    public byte[] bytes_HotUnit = new byte[1];
    public byte[] bytes_IrrUnit = new byte[1];
    /**
     * 电池状态
     */
    public byte[] bytes_Battle = new byte[1];
    /**
     * 间隔时间(2字节，大端)
     */
    public byte[] bytes_IntervalTime = new byte[2];


    String LOG_TAG = "PanelSettingParser_Received";

    /**
     * 总长度
     */
    protected int getDesireLength() {
        // Expected frame size is the base packet overhead plus 12 data bytes: ten one-byte fields
        // and the two-byte interval. Changing any array size here changes both this length and the
        // offsets the reads in parserData land on.
        int result;
        {
            result = getBaseLength_Pkg()
                    + bytes_printOutLive.length
                    + bytes_hold.length
                    + bytes_RecMode.length
                    + bytes_AutoPowerOff.length
                    + bytes_Log.length
                    + bytes_LED.length
                    + bytes_Buzzer.length
                    + bytes_HotUnit.length
                    + bytes_IrrUnit.length
                    + bytes_Battle.length
                    + bytes_IntervalTime.length;
        }
        return result;
    }

    @Override
    public boolean parserData(byte[] data) {
        boolean result = false;
        try {
            // The first failing step returns false at once, so no field is copied from a frame
            // that fails the size, head, length or checksum step.
            if (!checkDataSize(data)) {
                result = false;
                return result;
            }
            if (!parserHead(data)) {
                result = false;
                return result;
            }
            if (!parserPkgLength(data)) {
                result = false;
                return result;
            }
            if (!parserCheckSum(data)) {
                result = false;
                return result;
            }
            // index_begin is put back to the first data byte before the reads below, so every
            // parse starts at the same offset even when the object is reused. The fields are taken
            // one after another, so the call order must follow the reply's field order.
            index_begin = getDataIndex_Start();
            if (!parserPart(data, bytes_printOutLive)) {
                result = false;
                return result;
            }
            if (!parserPart(data, bytes_hold)) {
                result = false;
                return result;
            }
            if (!parserPart(data, bytes_RecMode)) {
                result = false;
                return result;
            }
            if (!parserPart(data, bytes_AutoPowerOff)) {
                result = false;
                return result;
            }
            if (!parserPart(data, bytes_Log)) {
                result = false;
                return result;
            }
            if (!parserPart(data, bytes_LED)) {
                result = false;
                return result;
            }
            if (!parserPart(data, bytes_Buzzer)) {
                result = false;
                return result;
            }
            if (!parserPart(data, bytes_HotUnit)) {
                result = false;
                return result;
            }
            if (!parserPart(data, bytes_IrrUnit)) {
                result = false;
                return result;
            }
            if (!parserPart(data, bytes_Battle)) {
                result = false;
                return result;
            }
            if (!parserPart(data, bytes_IntervalTime)) {
                result = false;
                return result;
            }
            result = true;
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 无符号字节转int
     */
    private int getInt(byte xx) {
        int result = 0;
        {
            // Masking with 0xff gives the unsigned value 0..255, e.g. byte 0xFE (-2) becomes 254.
            result = 0xff & xx;
        }
        return result;
    }

    /**
     * 获取参数
     */
    public PanelSetParam getParamBean() {
        // Returns null instead of a bean if building it throws, so callers must check for null.
        PanelSetParam result = null;
        try {
            {

                result = new PanelSetParam();
                result.PrintOutLive_Mark = getInt(bytes_printOutLive[0]);
                result.Hold_Mark = getInt(bytes_hold[0]);
                result.RecMode = getInt(bytes_RecMode[0]);
                result.AutoPowerOff_Mark = getInt(bytes_AutoPowerOff[0]);
                result.Log_Mark = getInt(bytes_Log[0]);
                result.LED_Mark = getInt(bytes_LED[0]);
                result.Buzzer_Mark = getInt(bytes_Buzzer[0]);

                result.HotUnit = getInt(bytes_HotUnit[0]);
                result.IrrUnit = getInt(bytes_IrrUnit[0]);
                result.BATT_Status = getInt(bytes_Battle[0]);
                // The two interval bytes are combined into one unsigned value by the big-endian
                // helper, matching the big-endian note on the field.
                result.IntervalTime = ByteUtil_Short.byte2ToUnsignedShort_Big(bytes_IntervalTime);

                Log.d("xx", ">>>>>>>>>>>>>PanelSettingParser Log_Mark:" + result.Log_Mark + "_" + result.IntervalTime);
            }
        } catch (Exception e) {
            result = null;
            e.printStackTrace();
        }
        return result;
    }
}
