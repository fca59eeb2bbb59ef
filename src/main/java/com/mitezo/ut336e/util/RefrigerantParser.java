/*
 * Splits a 512-byte refrigerant record into byte fields and then turns those fields into a
 * RefrigerantBean. parserData must run first: it uses the shared cursor index_begin to copy
 * consecutive slices into the field arrays, in the order of its parserPart calls. genDataBean then
 * reads only those arrays. The byte layout is therefore set by the call order and the array
 * lengths, and changing either shifts every later field. getRefTypeNumber reads one byte directly
 * from a raw record, without parsing.
 */
package com.mitezo.ut336e.util;

import android.util.Log;

import com.mitezo.common.util.ByteUtil_Float;
import com.mitezo.common.util.ByteUtil_Int;
import com.mitezo.common.util.ByteUtil_Short;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.ut336e.bean.RefrigerantBean;

public class RefrigerantParser {
    /**
     * Equals the sum of all field lengths: 4+2+1+1+10+2+2+2+2+1+1+170+170+1+1+2+4×28+4+4+20 = 512,
     * so a record of this size is read exactly to its end.
     */
    public static int TotalSize = 512;

    public byte[] bytes_magic_head = new byte[4];

    public byte[] bytes_checksum = new byte[2];
    public byte[] bytes_ready_flg = new byte[1];
    public byte[] bytes_is_dew_bubble_com_flg = new byte[1]; //0:normal 1:dew = bubble
    public byte[] bytes_ref_name = new byte[10];

    public byte[] bytes_pressure_start = new byte[2];
    public byte[] bytes_pressure_last = new byte[2];
    public byte[] bytes_HP_max_limt = new byte[2];
    public byte[] bytes_LP_max_limt = new byte[2];

    public byte[] bytes_ref_type_number = new byte[1];
    public byte[] bytes_Null_1 = new byte[1];

    /**
     * Starts at offset 28 of the record, and genDew reads it as 85 two-byte values. bytes_bubble
     * follows at offset 198 with the same shape.
     */
    public byte[] bytes_dew = new byte[170]; // 85 short
    public byte[] bytes_bubble =  new byte[170]; // 85 short

    public byte[] bytes_vail_num = new byte[1];
    public byte[] bytes_index_step = new byte[1];

    public byte[] bytes_Null_2 = new byte[2];

    public byte[] bytes_dew_poly6_500_to_1000 = new byte[28];// 500 ~1000   (7 float)
    public byte[] bytes_dew_poly6_1000_to_end = new byte[28];// 1000~       (7 float)
    public byte[] bytes_bubble_poly6_500_to_1000 = new byte[28];
    public byte[] bytes_bubble_poly6_1000_to_end = new byte[28];

    public byte[] bytes_dew_max_limt = new byte[4];
    public byte[] bytes_bubble_max_limt= new byte[4];

    public byte[] bytes_unused = new byte[20];
//  占位20
    int index_begin = 0;

    /**
     * Returns true only when every field was filled. An input shorter than 512 bytes makes the
     * failing parserPart return false. Fields copied before that point already hold the new bytes,
     * while later fields keep what the previous parse left. Bytes past 512 are ignored.
     */
    public boolean parserData(byte[] bytes) {
        try{
            // Resetting the cursor lets one instance parse another record. Without the reset, a
            // second call would start after the first record's end and fail.
            index_begin = 0;

            if(!parserPart(bytes, bytes_magic_head)){ return false; }

            if(!parserPart(bytes, bytes_checksum)){ return false; }
            if(!parserPart(bytes, bytes_ready_flg)){ return false; }
            if(!parserPart(bytes, bytes_is_dew_bubble_com_flg)){ return false; }
            if(!parserPart(bytes, bytes_ref_name)){ return false; }

            if(!parserPart(bytes, bytes_pressure_start)){ return false; }
            if(!parserPart(bytes, bytes_pressure_last)){ return false; }
            if(!parserPart(bytes, bytes_HP_max_limt)){ return false; }
            if(!parserPart(bytes, bytes_LP_max_limt)){ return false; }

            if(!parserPart(bytes, bytes_ref_type_number)){ return false; }
            if(!parserPart(bytes, bytes_Null_1)){ return false; }

            if(!parserPart(bytes, bytes_dew)){ return false; }
            if(!parserPart(bytes, bytes_bubble)){ return false; }

            if(!parserPart(bytes, bytes_vail_num)){ return false; }
            if(!parserPart(bytes, bytes_index_step)){ return false; }

            if(!parserPart(bytes, bytes_Null_2)){ return false; }

            if(!parserPart(bytes, bytes_dew_poly6_500_to_1000)){ return false; }
            if(!parserPart(bytes, bytes_dew_poly6_1000_to_end)){ return false; }
            if(!parserPart(bytes, bytes_bubble_poly6_500_to_1000)){ return false; }
            if(!parserPart(bytes, bytes_bubble_poly6_1000_to_end)){ return false; }

            if(!parserPart(bytes, bytes_dew_max_limt)){ return false; }
            if(!parserPart(bytes, bytes_bubble_max_limt)){ return false; }

            if(!parserPart(bytes, bytes_unused)){ return false; }

        }catch(Exception e){ e.printStackTrace(); return false; }
        return true;
    }

    /**
     * Copies exactly obj.length bytes from the cursor, then advances the cursor by that length. A
     * null or too-short source makes arraycopy throw; the exception is caught here, and the cursor
     * does not move.
     */
    protected boolean parserPart(byte[] srcData, byte[] obj) {
        try{
            System.arraycopy(srcData, index_begin, obj, 0, obj.length);
            index_begin = index_begin + obj.length;
        }catch(Exception e){ e.printStackTrace(); return false; }
        return true;
    }


    /** 取出型号标识位 */
    public int getRefTypeNumber(byte[] bytes) {
        byte[] byteTmp = new byte[bytes_ref_type_number.length];
        // Offset 26 is where parserData places ref_type_number: 4+2+1+1+10+2+2+2+2 bytes precede
        // it. Nothing here catches an exception, so an input under 27 bytes throws to the caller.
        System.arraycopy(bytes, 26, byteTmp, 0, byteTmp.length);
        int refTypeNum = byteTmp[0] & 0xff;
        return refTypeNum;
    }

    /**
     * Call only after a successful parserData, since the arrays otherwise hold zeros or data from
     * an earlier record. Any exception during conversion returns null. Single-byte fields are
     * masked with 0xff, which gives 0..255 instead of a negative byte.
     */
    public RefrigerantBean genDataBean() {
        RefrigerantBean bean = new RefrigerantBean();
        try{
            bean.checksum = ByteUtil_Short.byte2ToUnsignedShort(bytes_checksum);
            bean.ready_flg = bytes_ready_flg[0] & 0xff;
            bean.is_dew_bubble_com_flg = bytes_is_dew_bubble_com_flg[0] & 0xff;
            bean.ref_name = ByteUtil_String.byteArrayToString(bytes_ref_name);

            bean.pressure_start = ByteUtil_Short.byte2ToShort(bytes_pressure_start);
            bean.pressure_last = ByteUtil_Short.byte2ToShort(bytes_pressure_last);
            // Kept as raw integers here; TmpCalculator divides these table values by 100.
            bean.dew = genDew();
            bean.bubble = genBubble();

            bean.vail_num = bytes_vail_num[0] & 0xff;
            bean.index_step = bytes_index_step[0] & 0xff;

            bean.dew_poly6_500_to_1000 = genArray_Float(bytes_dew_poly6_500_to_1000, 7);
            bean.dew_poly6_1000_to_end = genArray_Float(bytes_dew_poly6_1000_to_end, 7);
            bean.bubble_poly6_500_to_1000 = genArray_Float(bytes_bubble_poly6_500_to_1000, 7);
            bean.bubble_poly6_1000_to_end = genArray_Float(bytes_bubble_poly6_1000_to_end, 7);

            bean.dew_max_limt = ByteUtil_Float.bytesToFloat(bytes_dew_max_limt, true);
            bean.bubble_max_limt = ByteUtil_Float.bytesToFloat(bytes_bubble_max_limt, true);

            bean.HP_max_limt = ByteUtil_Short.byte2ToShort(bytes_HP_max_limt);
            bean.LP_max_limt = ByteUtil_Short.byte2ToShort(bytes_LP_max_limt);

            bean.ref_type_number = bytes_ref_type_number[0] & 0xff;
            // Stores the field array itself, not a copy. A later parserData on this instance
            // therefore changes the bytes seen through this bean.
            bean.unused = bytes_unused;

            // The summary is logged only for names containing "R22", together with hex dumps of
            // both max-limit fields and the unused bytes. Indexing bubble[3] works because
            // genBubble always returns 85 entries.
            String headStr = ByteUtil_String.bytesToHexString(bytes_magic_head);
            StringBuilder template = new StringBuilder();
            template.append("checksum:"+ bean.checksum +"\n")
                .append("magic_head:"+ headStr +"\n")
                .append("ready_flg:"+ bean.ready_flg +"\n")
                .append("ref_name:"+ bean.ref_name +"\n")
                .append("pressure_start:"+ bean.pressure_start +"\n")
                .append("dew:" + bean.dew[0] +"\n")
                .append("bubble:" + bean.bubble[0] +"," + bean.bubble[2] +"," + bean.bubble[3] +"\n")
                .append("vail_num:"+ bean.vail_num +"\n")
                .append("index_step:"+ bean.index_step +"\n")
                .append("dew_poly6_500_to_1000:" + bean.dew_poly6_500_to_1000[0] +"\n")
                .append("dew_max_limt:"+ bean.dew_max_limt +"\n")
                .append("bubble_max_limt:"+ bean.bubble_max_limt +"\n")
                .append("HP_max_limt:"+ bean.HP_max_limt +"\n")
                .append("LP_max_limt:"+ bean.LP_max_limt +"\n")
                .append("ref_type_number:"+ bean.ref_type_number +"\n");
            String msg = template.toString();

            if (bean.ref_name.contains("R22")) {
                String byteStr1 = ByteUtil_String.bytesToHexString(bytes_dew_max_limt);
                String byteStr2 = ByteUtil_String.bytesToHexString(bytes_bubble_max_limt);
                String byteStr3 = ByteUtil_String.bytesToHexString(bytes_unused);
                Log.d("genDataBean", ">>>>>>RefrigerantParser genBean:" + msg);
                Log.d("genDataBean", ">>>>>>RefrigerantParser byteStr:" + byteStr1+"\n"+byteStr2+"\n"+byteStr3);
            }


        }catch(Exception e){ e.printStackTrace(); return null; }
        return bean;
    }

    private int[] genDew(){
        return genArray_Short(bytes_dew, 85);
    }
    private int[] genBubble(){
        return genArray_Short(bytes_bubble, 85);
    }


    /**
     * Reads cnt two-byte values at offsets 0, 2, 4 and so on. If src is shorter than 2×cnt bytes,
     * the loop stops at the first short read and the remaining entries stay 0. For bytes_dew, 85×2
     * = 170 fills the result exactly.
     */
    private int[] genArray_Short(byte[] src, int cnt) {
        int[] temp = new int[cnt];
        byte[] byteTmp = new byte[2];
        int numbers = src.length;
        for (int index = 0; index < cnt; index++) {
            try {
                System.arraycopy(src, index*2, byteTmp, 0, 2);
                temp[index] = ByteUtil_Short.byte2ToShort(byteTmp);
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        return temp;
    }

    /**
     * Uses the same loop in four-byte steps. Seven floats × 4 = 28 bytes, which matches each
     * polynomial block.
     */
    private float[] genArray_Float(byte[] src, int cnt) {
        float[] temp = new float[cnt];
        byte[] byteTmp = new byte[4];
        int numbers = src.length;
        for (int index = 0; index < cnt; index++) {
            try {
                System.arraycopy(src, index*4, byteTmp, 0, 4);
                temp[index] = ByteUtil_Float.bytesToFloat(byteTmp, true);
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        return temp;
    }

    /**
     * Decodes each four bytes as an int but stores it in a float array, so magnitudes above 2^24
     * round to the nearest representable float.
     */
    private float[] genArray_Int(byte[] src, int cnt) {
        float[] temp = new float[cnt];
        byte[] byteTmp = new byte[4];
        int numbers = src.length;
        for (int index = 0; index < cnt; index++) {
            try {
                System.arraycopy(src, index*4, byteTmp, 0, 4);
                temp[index] = ByteUtil_Int.bytes2int_Big(byteTmp);
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        return temp;
    }

}
