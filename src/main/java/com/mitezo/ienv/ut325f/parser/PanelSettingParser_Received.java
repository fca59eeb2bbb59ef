/*
 * Decodes the panel-settings reply into a PanelSetParam in two steps. parserData slices the raw
 * packet into one public byte array per setting. getParamBean turns those arrays into unsigned
 * ints on a fresh bean. The arrays persist between calls, so getParamBean reports the last parse,
 * or zeros if none ran. Most settings are single bytes; the interval is four bytes combined by
 * ByteUtil.byteArrayToInt.
 */
package com.mitezo.ienv.ut325f.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ienv.ut325f.bean.PanelSetParam;

public class PanelSettingParser_Received {
    String LOG_TAG = "PanelSettingParser_Received";

    public byte[] bytes_header = new byte[2];//包头
    public byte[] bytes_length = new byte[2];//包总长
    public byte[] bytes_msgType = new byte[1];//报文类型
    /**
     * Counted in the minimum length but never filled; parserData stops two bytes before it.
     */
    public byte[] bytes_check = new byte[2];//校验码

    public byte[] bytes_printOutLive = new byte[1];
    public byte[] bytes_hold = new byte[1];
    public byte[] bytes_Ble = new byte[1];
    public byte[] bytes_AutoPowerOff = new byte[1];
    public byte[] bytes_Log = new byte[1];
    public byte[] bytes_IntervalTime = new byte[4];
    public byte[] bytes_MaxMin = new byte[1];
    public byte[] bytes_Unit = new byte[1];
    public byte[] bytes_Diff = new byte[1];
    public byte[] bytes_HZ = new byte[1];
    public byte[] bytes_Power = new byte[1];
    public byte[] bytes_UsbConnected = new byte[1];
    public byte[] bytes_BackLight = new byte[1];


    /**
     * Accepts packets of at least 23 bytes and ignores any extra. Offsets read: header 0-1, length
     * 2-3, type 4, printOutLive 5, hold 6, Ble 7, AutoPowerOff 8, Log 9, IntervalTime 10-13,
     * MaxMin 14, Unit 15, Diff 16, HZ 17, Power 18, UsbConnected 19, BackLight 20. Null or short
     * input is logged under the setDatas tag and returns false without touching any field.
     */
    public boolean parserData(byte[] datas) {
        try {
            int totalLength = getStaticLength(); //总字节数

            //1:检测数据是否合法
            if (datas == null) {
                Log.e("setDatas", "datas is Null!!!! ");
                return false;
            } else if (datas.length == totalLength) {
                //合法
            } else if (datas.length > totalLength) {
                //合法
            } else {
                //非法
                Log.e("setDatas", "totalLength " + totalLength + ">" + datas.length);
                return false;
            }

            // The cursor grows by each field's length, so the copy order defines the offsets.
            // Inserting a field shifts all later ones, and getStaticLength must grow by the same
            // amount.
            int indCurPoint = 0;
            System.arraycopy(datas, indCurPoint, bytes_header, 0, bytes_header.length);
            indCurPoint += bytes_header.length;

            System.arraycopy(datas, indCurPoint, bytes_length, 0, bytes_length.length);
            indCurPoint += bytes_length.length;

            System.arraycopy(datas, indCurPoint, bytes_msgType, 0, bytes_msgType.length);
            indCurPoint += bytes_msgType.length;

            System.arraycopy(datas, indCurPoint, bytes_printOutLive, 0, bytes_printOutLive.length);
            indCurPoint += bytes_printOutLive.length;

            System.arraycopy(datas, indCurPoint, bytes_hold, 0, bytes_hold.length);
            indCurPoint += bytes_hold.length;

            System.arraycopy(datas, indCurPoint, bytes_Ble, 0, bytes_Ble.length);
            indCurPoint += bytes_Ble.length;

            System.arraycopy(datas, indCurPoint, bytes_AutoPowerOff, 0, bytes_AutoPowerOff.length);
            indCurPoint += bytes_AutoPowerOff.length;

            System.arraycopy(datas, indCurPoint, bytes_Log, 0, bytes_Log.length);
            indCurPoint += bytes_Log.length;

            System.arraycopy(datas, indCurPoint, bytes_IntervalTime, 0, bytes_IntervalTime.length);
            indCurPoint += bytes_IntervalTime.length;

            System.arraycopy(datas, indCurPoint, bytes_MaxMin, 0, bytes_MaxMin.length);
            indCurPoint += bytes_MaxMin.length;

            System.arraycopy(datas, indCurPoint, bytes_Unit, 0, bytes_Unit.length);
            indCurPoint += bytes_Unit.length;

            System.arraycopy(datas, indCurPoint, bytes_Diff, 0, bytes_Diff.length);
            indCurPoint += bytes_Diff.length;

            System.arraycopy(datas, indCurPoint, bytes_HZ, 0, bytes_HZ.length);
            indCurPoint += bytes_HZ.length;

            System.arraycopy(datas, indCurPoint, bytes_Power, 0, bytes_Power.length);
            indCurPoint += bytes_Power.length;

            System.arraycopy(datas, indCurPoint, bytes_UsbConnected, 0, bytes_UsbConnected.length);
            indCurPoint += bytes_UsbConnected.length;

            // The cursor ends at 21, leaving unread the two checksum bytes of the 23 required.
            System.arraycopy(datas, indCurPoint, bytes_BackLight, 0, bytes_BackLight.length);
            indCurPoint += bytes_BackLight.length;

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Each call creates a new PanelSetParam; a null return means some conversion threw.
     */
    public PanelSetParam getParamBean() {  //获取解析内容
        try {
            PanelSetParam param = new PanelSetParam();
            param.printOutLive_Mark = getInt(bytes_printOutLive[0]);
            param.hold_Mark = getInt(bytes_hold[0]);
            param.Ble_Mark = getInt(bytes_Ble[0]);
            param.AutoPowerOff_Mark = getInt(bytes_AutoPowerOff[0]);
            param.Log_Mark = getInt(bytes_Log[0]);
            // The four interval bytes are combined by ByteUtil.byteArrayToInt; every other setting
            // is a single byte widened to 0 to 255 by getInt.
            param.IntervalTime_Mark = ByteUtil.byteArrayToInt(bytes_IntervalTime);
            param.MaxMin_Mark = getInt(bytes_MaxMin[0]);
            param.Unit_Mark = getInt(bytes_Unit[0]);
            param.Diff_Mark = getInt(bytes_Diff[0]);
            param.HZ_Mark = getInt(bytes_HZ[0]);
            // These length guards, like the two below, always pass with the declared one-byte
            // arrays; they would only skip a field, leaving the bean's default, if a caller
            // replaced the public array with an empty one.
            if (bytes_Power.length > 0) {
                param.BATT_Status = getInt(bytes_Power[0]);
            }
            // Debug trace under the tag xx, showing Ble_Mark next to the raw hex of bytes_Ble.
            Log.w("xx", ">>>>>>>>>>>>>PanelSettingParser getParamBean:" + param.Ble_Mark + "_" + ByteUtil.bytesToHexString(bytes_Ble));


            if (bytes_UsbConnected.length > 0) {
                param.UsbConnected = getInt(bytes_UsbConnected[0]);
            }

            if (bytes_BackLight.length > 0) {
                param.BackLight = getInt(bytes_BackLight[0]);
            }

            return param;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Sums all declared sizes: 7 framing bytes (header, length, type, checksum), 5 single flags, 4
     * interval bytes, then 7 more single bytes, 23 in total.
     */
    private int getStaticLength() {
        int length = 0;
        length = length + bytes_header.length;
        length = length + bytes_length.length;
        length = length + bytes_msgType.length;
        length = length + bytes_check.length;

        length = length + bytes_printOutLive.length;
        length = length + bytes_hold.length;
        length = length + bytes_Ble.length;
        length = length + bytes_AutoPowerOff.length;
        length = length + bytes_Log.length;
        length = length + bytes_IntervalTime.length;
        length = length + bytes_MaxMin.length;
        length = length + bytes_Unit.length;
        length = length + bytes_Diff.length;
        length = length + bytes_HZ.length;
        length = length + bytes_Power.length;
        length = length + bytes_UsbConnected.length;
        length = length + bytes_BackLight.length;

        return length;
    }

    /**
     * Widens the byte as unsigned, so 0xFF yields 255 instead of -1.
     */
    private int getInt(byte b) {
        return b & 0xFF;
    }

}
