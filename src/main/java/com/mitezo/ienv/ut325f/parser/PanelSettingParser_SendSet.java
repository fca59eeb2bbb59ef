/*
 * Serializes a PanelSetParam into the settings-write packet. setData fills the length field, the
 * message type and one array per setting from the bean. getSentByte then concatenates the arrays
 * in wire order and writes a sum checksum into the last two bytes. Both steps read the same
 * private arrays, so calling getSentByte without a prior setData sends zeros for length, type and
 * settings.
 */
package com.mitezo.ienv.ut325f.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ienv.ut325f.bean.PanelSetParam;

public class PanelSettingParser_SendSet {

    public static final int PART_head = 43605;

    private byte[] bytes_header = new byte[2];//包头
    private byte[] bytes_length = new byte[2];//包总长
    private byte[] bytes_msgType = new byte[1];//报文类型
    private byte[] bytes_check = new byte[2];//校验码

    /**
     * Declared with size zero, so it adds nothing to the packet, and the branch in setData that
     * fills two bytes never runs.
     */
    private byte[] bytes_setMark = new byte[0];
    private byte[] bytes_printOutLive = new byte[1];
    private byte[] bytes_hold = new byte[1];
    private byte[] bytes_Ble = new byte[1];
    private byte[] bytes_AutoPowerOff = new byte[1];
    private byte[] bytes_Log = new byte[1];
    private byte[] bytes_IntervalTime = new byte[4];
    private byte[] bytes_MaxMin = new byte[1];
    private byte[] bytes_Unit = new byte[1];
    private byte[] bytes_Diff = new byte[1];
    private byte[] bytes_HZ = new byte[1];

    /**
     * Also zero-length, so BATT_Status is never written and adds no byte.
     */
    private byte[] bytes_Power = new byte[0];


    public PanelSettingParser_SendSet() {
        bytes_header[0] = ByteUtil.intToByteArray(PART_head)[2];
        bytes_header[1] = ByteUtil.intToByteArray(PART_head)[3];
    }


    /**
     * Computes the length field first: 20 bytes in total with the current sizes, minus 2 header
     * and 2 length bytes, gives 16. Each int setting is narrowed by a byte cast that keeps only
     * its low eight bits, so 300 becomes 44. Returns false only if something throws, such as a
     * null panelSetParam.
     */
    public boolean setData(PanelSetParam panelSetParam) {
        try {
            int lengthStatic = getStaticLength();
            byte[] bytes_totalLength = ByteUtil.intToByteArray(lengthStatic - bytes_header.length - bytes_length.length);
            bytes_length[0] = bytes_totalLength[2];
            bytes_length[1] = bytes_totalLength[3];

            bytes_msgType[0] = (byte) 0x36;


            if (bytes_setMark.length == 2) {
                bytes_setMark[0] = ByteUtil.BitToByte("11111111");
                bytes_setMark[1] = ByteUtil.BitToByte("11111111");
            }

            bytes_printOutLive[0] = (byte) panelSetParam.printOutLive_Mark;
            bytes_hold[0] = (byte) panelSetParam.hold_Mark;
            bytes_Ble[0] = (byte) panelSetParam.Ble_Mark;
            bytes_AutoPowerOff[0] = (byte) panelSetParam.AutoPowerOff_Mark;
            bytes_Log[0] = (byte) panelSetParam.Log_Mark;
            // Unlike the other settings, this replaces the array with the one
            // ByteUtil.intToByteArray returns instead of writing into it; the packet carries that
            // array's full length. The length field above was computed from the size the array had
            // before this assignment.
            bytes_IntervalTime = ByteUtil.intToByteArray(panelSetParam.IntervalTime_Mark);
            bytes_MaxMin[0] = (byte) panelSetParam.MaxMin_Mark;
            bytes_Unit[0] = (byte) panelSetParam.Unit_Mark;
            bytes_Diff[0] = (byte) panelSetParam.Diff_Mark;
            bytes_HZ[0] = (byte) panelSetParam.HZ_Mark;

            if (bytes_Power.length > 0) {
                bytes_Power[0] = (byte) panelSetParam.BATT_Status;
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    public byte[] getSentByte() {
        byte[] sendBytes = null;
        // This concatenation order is the wire order and must list the same fields as
        // getStaticLength. The zero-length setMark and Power arrays contribute nothing, and
        // bytes_check supplies the two trailing slots that the checksum overwrites.
        sendBytes = ByteUtil.byteMergerAll(bytes_header, bytes_length, bytes_msgType, bytes_setMark, bytes_printOutLive, bytes_hold, bytes_Ble, bytes_AutoPowerOff, bytes_Log, bytes_IntervalTime, bytes_MaxMin, bytes_Unit, bytes_Diff, bytes_HZ, bytes_Power, bytes_check);


        //checksum
        int sum = 0;
        for (int i = 0; i < sendBytes.length - 2; i++) {
            byte aByte = sendBytes[i];
            sum = sum + (0xFF & aByte);
        }

        sendBytes[sendBytes.length - 2] = ByteUtil.intToByteArray(sum)[2];
        sendBytes[sendBytes.length - 1] = ByteUtil.intToByteArray(sum)[3];


        Log.w("xx", ">>>>>>>>>>>PanelSetting-getSentByte:" + ByteUtil.bytesToHexString(sendBytes));


        return sendBytes;
    }


    /**
     * Sums the declared sizes: 7 framing bytes, 0 for setMark, 5 flags, 4 interval bytes, 4 more
     * flags and 0 for Power, 20 in total.
     */
    private int getStaticLength() {
        int length = 0;
        length = length + bytes_header.length;
        length = length + bytes_length.length;
        length = length + bytes_msgType.length;
        length = length + bytes_check.length;
        length = length + bytes_setMark.length;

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

        return length;
    }
}
