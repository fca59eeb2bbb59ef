/*
 * Copies a fixed-layout live-measurement packet into one public byte array per field, then
 * converts those arrays into a RecordBean. parserData checks the input length against the sum of
 * all field sizes and slices the packet in wire order. getRecordBean reads the same arrays, so it
 * reflects whatever the last parserData call left there, or all zeros if none ran. The arrays are
 * instance state that each parse overwrites in place.
 */
package com.mitezo.ienv.ut325f.parser;

import android.util.Log;

import com.mitezo.common.util.BitUtil;
import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_Float;
import com.mitezo.ienv.ut325f.bean.RecordBean;

public class LiveDataParser_Received {
    String LOG_TAG = "LiveDataParser_Received";
    public byte[] bytes_header = new byte[2];//包头
    public byte[] bytes_length = new byte[2];//包总长
    public byte[] bytes_msgType = new byte[1];//报文类型
    /**
     * getStaticLength counts these two bytes, so they raise the minimum packet size, but
     * parserData never copies into them.
     */
    public byte[] bytes_check = new byte[2];//校验码

    public byte[] bytes_T1 = new byte[4];//T1
    public byte[] bytes_T2 = new byte[4];//T2
    public byte[] bytes_T3 = new byte[4];//T3
    public byte[] bytes_T4 = new byte[4];//T4
    /**
     * Each type byte packs two four-bit codes, which getRecordBean splits into effectType and
     * tcType.
     */
    public byte[] bytes_T1_type = new byte[1];//T1类型
    public byte[] bytes_T2_type = new byte[1];//T2类型
    public byte[] bytes_T3_type = new byte[1];//T3类型
    public byte[] bytes_T4_type = new byte[1];//T4类型

    public byte[] bytes_envTemp = new byte[4]; //环境温度
    public byte[] bytes_modeTimeCount = new byte[4];//模式设置计数
    public byte[] bytes_mode = new byte[1];//模式

    /**
     * Returns false for null input or for packets shorter than getStaticLength, which is 36 bytes
     * with the current sizes; longer packets are accepted and their extra bytes ignored. Offsets
     * read: header 0-1, length 2-3, type 4, T1 to T4 at 5-20, the four type bytes 21-24, envTemp
     * 25-28, modeTimeCount 29-32, mode 33.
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

            // Each copy advances indCurPoint by its field's size, so the order of these copies
            // fixes the wire layout; moving one line shifts every later field.
            int indCurPoint = 0;
            System.arraycopy(datas, indCurPoint, bytes_header, 0, bytes_header.length);
            indCurPoint += bytes_header.length;

            System.arraycopy(datas, indCurPoint, bytes_length, 0, bytes_length.length);
            indCurPoint += bytes_length.length;

            System.arraycopy(datas, indCurPoint, bytes_msgType, 0, bytes_msgType.length);
            indCurPoint += bytes_msgType.length;

            System.arraycopy(datas, indCurPoint, bytes_T1, 0, bytes_T1.length);
            indCurPoint += bytes_T1.length;

            System.arraycopy(datas, indCurPoint, bytes_T2, 0, bytes_T2.length);
            indCurPoint += bytes_T2.length;

            System.arraycopy(datas, indCurPoint, bytes_T3, 0, bytes_T3.length);
            indCurPoint += bytes_T3.length;

            System.arraycopy(datas, indCurPoint, bytes_T4, 0, bytes_T4.length);
            indCurPoint += bytes_T4.length;

            System.arraycopy(datas, indCurPoint, bytes_T1_type, 0, bytes_T1_type.length);
            indCurPoint += bytes_T1_type.length;

            System.arraycopy(datas, indCurPoint, bytes_T2_type, 0, bytes_T2_type.length);
            indCurPoint += bytes_T2_type.length;

            System.arraycopy(datas, indCurPoint, bytes_T3_type, 0, bytes_T3_type.length);
            indCurPoint += bytes_T3_type.length;

            System.arraycopy(datas, indCurPoint, bytes_T4_type, 0, bytes_T4_type.length);
            indCurPoint += bytes_T4_type.length;

            System.arraycopy(datas, indCurPoint, bytes_envTemp, 0, bytes_envTemp.length);
            indCurPoint += bytes_envTemp.length;

            System.arraycopy(datas, indCurPoint, bytes_modeTimeCount, 0, bytes_modeTimeCount.length);
            indCurPoint += bytes_modeTimeCount.length;

            // indCurPoint ends at 34, two short of the 36 the length check required, so the
            // checksum bytes are not read.
            System.arraycopy(datas, indCurPoint, bytes_mode, 0, bytes_mode.length);
            indCurPoint += bytes_mode.length;

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Builds a new RecordBean from the arrays last filled by parserData and stamps it with the
     * current clock time, which is when this method runs, not when the packet arrived. Returns
     * null if any conversion throws.
     */
    public RecordBean getRecordBean() {  //获取解析内容
        try {
            RecordBean record = new RecordBean();
            record.time = System.currentTimeMillis();
            // The same true flag goes to ByteUtil_Float for every four-byte float field, so all
            // temperatures are converted the same way.
            record.T1.value = ByteUtil_Float.bytesToFloat(bytes_T1, true);
            record.T2.value = ByteUtil_Float.bytesToFloat(bytes_T2, true);
            record.T3.value = ByteUtil_Float.bytesToFloat(bytes_T3, true);
            record.T4.value = ByteUtil_Float.bytesToFloat(bytes_T4, true);

            //解析T1_type
            String t1_bit = BitUtil.byteToBit(bytes_T1_type[0]);
            String t1_eff_bit = t1_bit.substring(0, 4);
            String t1_tc_bit = t1_bit.substring(4, 8);
            record.T1.effectType = Integer.valueOf("0000" + t1_eff_bit, 2);
            record.T1.tcType = Integer.valueOf("0000" + t1_tc_bit, 2);

            //解析T2_type
            String t2_bit = BitUtil.byteToBit(bytes_T2_type[0]);
            String t2_eff_bit = t2_bit.substring(0, 4);
            String t2_tc_bit = t2_bit.substring(4, 8);
            record.T2.effectType = Integer.valueOf("0000" + t2_eff_bit, 2);
            record.T2.tcType = Integer.valueOf("0000" + t2_tc_bit, 2);

            //解析T3_type
            String t3_bit = BitUtil.byteToBit(bytes_T3_type[0]);
            String t3_eff_bit = t3_bit.substring(0, 4);
            String t3_tc_bit = t3_bit.substring(4, 8);
            record.T3.effectType = Integer.valueOf("0000" + t3_eff_bit, 2);
            record.T3.tcType = Integer.valueOf("0000" + t3_tc_bit, 2);

            //解析T4_type
            String t4_bit = BitUtil.byteToBit(bytes_T4_type[0]);
            String t4_eff_bit = t4_bit.substring(0, 4);
            String t4_tc_bit = t4_bit.substring(4, 8);
            record.T4.effectType = Integer.valueOf("0000" + t4_eff_bit, 2);
            record.T4.tcType = Integer.valueOf("0000" + t4_tc_bit, 2);

            //环境温度
            if (bytes_envTemp.length > 0) {
                record.envTemp = ByteUtil_Float.bytesToFloat(bytes_envTemp, true);
            }

            //模式设置计数
            if (bytes_modeTimeCount.length > 0) {
                record.modeTimeCount = ByteUtil.byteArrayToInt(bytes_modeTimeCount);
            }

            //模式
            if (bytes_mode.length > 0) {
                // Masking with 0xFF makes the mode read 0 to 255, so a raw byte 0x80 gives 128
                // rather than -128.
                record.mode = bytes_mode[0] & 0xFF;
            }
            return record;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Sums every declared field size, checksum included: 2+2+1+2, then 16 for T1 to T4, 4 type
     * bytes, 4 envTemp, 4 count and 1 mode, 36 in all. Changing any array size changes the minimum
     * packet length that parserData accepts.
     */
    private int getStaticLength() {
        int length = 0;
        length = length + bytes_header.length;
        length = length + bytes_length.length;
        length = length + bytes_msgType.length;
        length = length + bytes_check.length;
        length = length + bytes_T1.length;
        length = length + bytes_T2.length;
        length = length + bytes_T3.length;
        length = length + bytes_T4.length;
        length = length + bytes_T1_type.length;
        length = length + bytes_T2_type.length;
        length = length + bytes_T3_type.length;
        length = length + bytes_T4_type.length;
        length = length + bytes_envTemp.length;
        length = length + bytes_modeTimeCount.length;
        length = length + bytes_mode.length;

        return length;
    }
}
