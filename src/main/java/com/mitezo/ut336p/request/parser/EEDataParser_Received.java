/*
 * Parses a reply carrying a 2-byte start position and 240 content bytes split into 16 blocks of 15
 * bytes, and getData decodes each block into a RecordBean. For each block it checks a checksum,
 * and only on a match fills createTime, press_left, pressHot_left, pressType_left and refType,
 * then looks up the refrigerant name by number. Blocks that fail the checksum still appear in the
 * list, marked not effective, so list positions keep matching block positions.
 */
package com.mitezo.ut336p.request.parser;

import android.util.Log;

import com.mitezo.common.util.BitUtil;
import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_Float;
import com.mitezo.common.util.ByteUtil_Short;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.ut336p.bean.RecordBean;
import com.mitezo.ut336p.bean.RefrigerantBean;
import com.mitezo.ut336p.util.FileUtil_Refrigerant;

import java.util.ArrayList;
import java.util.List;

public class EEDataParser_Received extends BaseReceiveParser {

    int BlockCount = 16;
    int BlockSize = 15;

    public byte[] bytes_beginPos = new byte[2];
    /**
     * 16 × 15 = 240 bytes, so the whole frame must be 7 + 2 + 240 = 249 bytes.
     */
    public byte[] bytes_contend = new byte[BlockSize * BlockCount];


    @Override
    public boolean parserData(byte[] bytes) {

        try {
            // Input shorter than 249 bytes fails here; longer input is accepted.
            if (!checkDataSize(bytes)) return false;

            if (!parserHead(bytes)) return false;
            if (!parserPkgLength(bytes)) return false;
            if (!parserCheckSum(bytes)) return false;

            index_begin = getDataIndex_Start();
            if (!parserPart(bytes, bytes_beginPos)) return false;
            if (!parserPart(bytes, bytes_contend)) return false;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected int getDesireLength() {
        return getBaseLength_Pkg()
                + bytes_beginPos.length
                + bytes_contend.length;

    }


//    byte-0  checkSum
//    byte-1  checkSum
//    byte-2  pressHot_left
//    byte-3  pressHot_left
//    byte-4  press_left
//    byte-5  press_left
//    byte-6  press_left
//    byte-7  press_left
//    byte-8  second
//    byte-9  minute
//    byte-10 hour
//    byte-11 day
//    byte-12 month
//    byte-13 year
//    byte-14 refAndPressType  :前1位是压力单位； 后7位是制冷剂
    public List<RecordBean> getData() {
        byte[] bData = new byte[BlockSize];
        byte[] bCheckSum = new byte[2];
        byte[] bPressHot = new byte[2];
        byte[] bPressValue = new byte[4];

        byte[] bYear = new byte[1];
        byte[] bMonth = new byte[1];
        byte[] bDay = new byte[1];
        byte[] bHour = new byte[1];
        byte[] bMinute = new byte[1];
        byte[] bSecond = new byte[1];
        byte[] bRefTypeAndPressType = new byte[1];


        List<RecordBean> list = new ArrayList<>();

        try {
            int l = bytes_contend.length;
            for (int i = 0; i < BlockCount; i++) {
                int offset = i * BlockSize;
                // The whole block is copied into bData only for the checksum loop below.
                System.arraycopy(bytes_contend, offset, bData, 0, bData.length);


                //初始化各单元；
                System.arraycopy(bytes_contend, offset, bCheckSum, 0, 2);
                System.arraycopy(bytes_contend, offset + 2, bPressHot, 0, 2);
                System.arraycopy(bytes_contend, offset + 4, bPressValue, 0, 4);

                System.arraycopy(bytes_contend, offset + 8, bSecond, 0, 1);
                System.arraycopy(bytes_contend, offset + 9, bMinute, 0, 1);
                System.arraycopy(bytes_contend, offset + 10, bHour, 0, 1);
                System.arraycopy(bytes_contend, offset + 11, bDay, 0, 1);
                System.arraycopy(bytes_contend, offset + 12, bMonth, 0, 1);
                System.arraycopy(bytes_contend, offset + 13, bYear, 0, 1);
                System.arraycopy(bytes_contend, offset + 14, bRefTypeAndPressType, 0, 1);


                RecordBean recordBean_DevItem = new RecordBean();
                list.add(recordBean_DevItem);


                //checkSum
                int checkSum = ByteUtil.byte2ToUnsignedShort(bCheckSum);

                // The checksum is 0xaa55 plus the unsigned sum of block bytes 2 to 14, since the
                // first two bytes hold the stored checksum. Thirteen bytes add at most 13 × 255 =
                // 3315, so the total stays at most 0xaa55 + 3315 = 46920, within the unsigned
                // two-byte value it is compared against.
                int countCheckSum = 0xaa55;
                int index = 0;
                for (int j = 0; j < BlockSize; j++) {
                    byte b = bData[j];
                    if (index > 1) {
                        countCheckSum += b & 0xff;
                    }
                    index++;
                }

                if (checkSum != countCheckSum) {
                    Log.e("EEDataParser_Received", ">>>>>>>>>>>countCheckSum Error:" + checkSum + "?" + countCheckSum);
                    recordBean_DevItem.isEffectData = false;
                    // Apart from isEffectData, the record's fields stay at their RecordBean
                    // defaults.
                    continue;
                }

                int year = bYear[0] & 0xff;
                int month = bMonth[0] & 0xff;
                int day = bDay[0] & 0xff;
                int hour = bHour[0] & 0xff;
                int minute = bMinute[0] & 0xff;
                int second = bSecond[0] & 0xff;

                // "20" is prefixed to the two-digit year, and the parts are joined into date-time
                // text that TimeUtil.string2Long parses with the FM_yyyy_MM_dd_HH_mm_ss format
                // constant.
                String strYear = "20" + TimeUtil.gen2CharMode(year);
                String strMonth = TimeUtil.gen2CharMode(month);
                String strDay = TimeUtil.gen2CharMode(day);
                String strHour = TimeUtil.gen2CharMode(hour);
                String strMinute = TimeUtil.gen2CharMode(minute);
                String strSecond = TimeUtil.gen2CharMode(second);

                String sTime = strYear + "-" + strMonth + "-" + strDay + " " + strHour + ":" + strMinute + ":" + strSecond;
                recordBean_DevItem.createTime = TimeUtil.string2Long(sTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);

                float d = ByteUtil_Float.bytesToFloat(bPressValue, true);
                recordBean_DevItem.press_left = d;

                short s = ByteUtil_Short.byte2ToShort(bPressHot);
                // The value is a signed short in tenths, so a raw 253 gives 25.3 and a raw -50
                // gives -5.0.
                float f = s / 10f;
                recordBean_DevItem.pressHot_left = f;

                String bit = BitUtil.byteToBit(bRefTypeAndPressType[0]);
                // The first bit character is the pressure type (0 or 1) and the other seven are
                // the refrigerant number (0 to 127); the bit string 10000101 gives pressType 1 and
                // refType 5.
                int pressType = Integer.valueOf("0000000" + bit.substring(0, 1), 2);
                int refType = Integer.valueOf("0" + bit.substring(1, 8), 2);

                recordBean_DevItem.refType = refType;
                recordBean_DevItem.pressType_left = pressType;
                Log.d("EEDataParser_Received", ">>>>>>>>>>ReceivedBean:" + list.size() + "_" + pressType + "_" + refType
                        + "_" + bit
                );
                // When the lookup returns null, refTypeName keeps its default.
                RefrigerantBean refrigerantBean = FileUtil_Refrigerant.getRefrigerantBean(recordBean_DevItem.refType);
                if (refrigerantBean != null) {
                    recordBean_DevItem.refTypeName = refrigerantBean.ref_name;
                }


            }
        } catch (Exception e) {
            // The catch sits outside the loop, so any exception ends decoding and returns the
            // records added so far, including one that may be only partly filled.
            e.printStackTrace();
        }


        return list;
    }


}
