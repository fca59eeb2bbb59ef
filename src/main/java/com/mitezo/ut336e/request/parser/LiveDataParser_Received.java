/*
 * Parses a live-reading reply from the device. parserData checks the package, then copies nine
 * payload fields in a fixed order into the byte arrays: four floats, a flag byte, three more
 * floats and a second flag byte. The getters decode those arrays on demand, so they return
 * meaningful values only after parserData has returned true, and later parses overwrite them.
 */
package com.mitezo.ut336e.request.parser;

import com.mitezo.common.util.ByteUtil_Float;

/**
 * 读取pcc设备LIVE值
 */
public class LiveDataParser_Received extends BaseReceiveParser {

    byte[] bytes_PressData_L = new byte[4]; // 压力值L
    byte[] bytes_PressData_H = new byte[4]; // 压力值H
    byte[] bytes_T1 = new byte[4];
    byte[] bytes_T2 = new byte[4];
    /**
     * Holds four 2-bit validity marks, from the top bits down: LP, HP, T1, T2.
     */
    byte[] bytes_DataFlg = new byte[1]; // 低压，高压，T1,T2有效性标记位
    byte[] bytes_Vacuum = new byte[4]; // 真空度
    byte[] bytes_tamb = new byte[4]; // 环境温度
    byte[] bytes_th2o = new byte[4]; // 冷却介质温度
    /**
     * Only the top two bits are read, as the vacuum mark.
     */
    byte[] bytes_DataFlg_2 = new byte[1]; // 真空度有效性标记位

    public LiveDataParser_Received() {

    }

    @Override
    public boolean parserData(byte[] recDataByte) {
        try {
            if (!super.checkDataSize(recDataByte)) {
                return false;
            }
            if (!super.parserHead(recDataByte)) {
                return false;
            }
            if (!parserPkgLength(recDataByte)) {
                return false;
            }
            if (!parserCheckSum(recDataByte)) {
                return false;
            }

            index_begin = getDataIndex_Start();

            // The order of these calls must match the device's field order, because each field is
            // filled in turn; changing or removing one shifts every later field.
            if (!parserPart(recDataByte, this.bytes_PressData_L)) {
                return false;
            }
            if (!parserPart(recDataByte, this.bytes_PressData_H)) {
                return false;
            }
            if (!parserPart(recDataByte, this.bytes_T1)) {
                return false;
            }
            if (!parserPart(recDataByte, this.bytes_T2)) {
                return false;
            }
            if (!parserPart(recDataByte, this.bytes_DataFlg)) {
                return false;
            }
            if (!parserPart(recDataByte, this.bytes_Vacuum)) {
                return false;
            }
            if (!parserPart(recDataByte, this.bytes_tamb)) {
                return false;
            }
            if (!parserPart(recDataByte, this.bytes_th2o)) {
                return false;
            }
            if (!parserPart(recDataByte, this.bytes_DataFlg_2)) {
                return false;
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected int getDesireLength() {
        // The payload adds 4 × 4 + 1 + 3 × 4 + 1 = 30 bytes to the base package length.
        return getBaseLength_Pkg()
                + bytes_PressData_L.length
                + bytes_PressData_H.length
                + bytes_T1.length
                + bytes_T2.length
                + bytes_DataFlg.length
                + bytes_Vacuum.length
                + bytes_tamb.length
                + bytes_th2o.length
                + bytes_DataFlg_2.length;
    }

    public float getPressValue_L() {
        return ByteUtil_Float.bytesToFloat(this.bytes_PressData_L, true);
    }

    public float getPressValue_H() {
        return ByteUtil_Float.bytesToFloat(this.bytes_PressData_H, true);
    }

    public float getT1() {
        return ByteUtil_Float.bytesToFloat(this.bytes_T1, true);
    }

    public float getT2() {
        return ByteUtil_Float.bytesToFloat(this.bytes_T2, true);
    }

    public int getHotEffectMark() {
        return 0;
    }

    public int getT1Flag() {
        // The byte is sign-extended before shifting, but the 0x3 mask keeps only two bits, so the
        // result is always 0 to 3. For example, 0xC0 shifted right by 6 gives -1, and masking
        // gives 3.
        return (bytes_DataFlg[0] >> 2) & 0x3;
    }

    public int getT2Flag() {
        return bytes_DataFlg[0] & 0x3;
    }

    public int getPressLpFlag() {
        return (bytes_DataFlg[0] >> 6) & 0x3;
    }

    public int getPressHpFlag() {
        return (bytes_DataFlg[0] >> 4) & 0x3;
    }

    public int getVacuumFlag() {
        return (bytes_DataFlg_2[0] >> 6) & 0x3;
    }

    public float getVacuumValue() {
        return ByteUtil_Float.bytesToFloat(this.bytes_Vacuum, true);
    }

    public float getTambValue() {
        return ByteUtil_Float.bytesToFloat(this.bytes_tamb, true);
    }

    public float getTh2oValue() {
        return ByteUtil_Float.bytesToFloat(this.bytes_th2o, true);
    }

    public int getPressMode() {
        return 0;
    }


}
