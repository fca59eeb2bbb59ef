/*
 * Splits a 512-byte refrigerant record into named byte fields, then decodes those fields into a
 * RefrigerantBean. parserData must run before genDataBean. It walks the fields in declaration
 * order with one shared cursor and copies each slice into that field's preallocated array.
 * genDataBean only converts whatever those arrays hold at that moment. getRefTypeNumber pulls just
 * the type-number byte from a record without a full parse. The field arrays are public and reused,
 * so each parse overwrites the previous record's bytes in place.
 */
package com.mitezo.ut336p.util;

import android.util.Log;

import com.mitezo.common.util.ByteUtil_Float;
import com.mitezo.common.util.ByteUtil_Int;
import com.mitezo.common.util.ByteUtil_Short;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.ut336p.bean.RefrigerantBean;

public class RefrigerantParser {
    /**
     * Equals the sum of every field length below:
     * 4+2+1+1+10+2+2+2+2+1+1+170+170+1+1+2+28+28+28+28+4+4+20 = 512. Resizing a field without
     * adjusting bytes_unused shifts every later offset and changes how many bytes parserData
     * consumes.
     */
    public static int TotalSize = 512;
    public byte[] bytes_magic_head = new byte[4];
    public byte[] bytes_checksum = new byte[2];
    public byte[] bytes_ready_flg = new byte[1];


    public byte[] bytes_is_dew_bubble_com_flg = new byte[1];

    public byte[] bytes_ref_name = new byte[10];
    public byte[] bytes_pressure_start = new byte[2];
    public byte[] bytes_pressure_last = new byte[2];

    public byte[] bytes_HP_max_limt = new byte[2];
    public byte[] bytes_LP_max_limt = new byte[2];
    public byte[] bytes_ref_type_number = new byte[1];
    public byte[] bytes_Null_1 = new byte[1];

    /**
     * Holds 85 table entries of 2 bytes each, and bytes_bubble below uses the same layout. genDew
     * decodes exactly 170 bytes, so this length and the count of 85 passed there must change
     * together.
     */
    public byte[] bytes_dew = new byte[85 * 2];
    public byte[] bytes_bubble = new byte[85 * 2];

    public byte[] bytes_vail_num = new byte[1];
    public byte[] bytes_index_step = new byte[1];
    public byte[] bytes_Null_2 = new byte[2];

    /**
     * Holds seven coefficients of 4 bytes each, decoded into float[7]. TmpCalculator.press_to_tmp
     * treats element 0 as the coefficient of the sixth power and element 6 as the constant term.
     */
    public byte[] bytes_dew_poly6_500_to_1000 = new byte[7 * 4];
    public byte[] bytes_dew_poly6_1000_to_end = new byte[7 * 4];

    public byte[] bytes_bubble_poly6_500_to_1000 = new byte[7 * 4];
    public byte[] bytes_bubble_poly6_1000_to_end = new byte[7 * 4];
    public byte[] bytes_dew_max_limt = new byte[4];
    public byte[] bytes_bubble_max_limt = new byte[4];

    // 剩余字节，使总长度为 TotalSize
    public byte[] bytes_unused = new byte[20];

    /**
     * Read cursor shared by the parserPart calls. parserData resets it to 0 so every parse starts
     * at the record's first byte, and it advances only past slices that were copied successfully.
     */
    int index_begin = 0;

    /**
     * Returns false at the first field that cannot be filled. For example, a 300-byte source fails
     * at bytes_bubble, which needs bytes 198 to 367. Fields before that point already hold the new
     * bytes, while later ones keep the previous record's. A null source fails at the first field,
     * and bytes beyond offset 511 are ignored.
     */
    public boolean parserData(byte[] bytes) {
        try {
            index_begin = 0;

            boolean result = true;
            result = parserPart(bytes, bytes_magic_head);
            if (!result) return false;
            result = parserPart(bytes, bytes_checksum);
            if (!result) return false;
            result = parserPart(bytes, bytes_ready_flg);
            if (!result) return false;
            result = parserPart(bytes, bytes_is_dew_bubble_com_flg);
            if (!result) return false;
            result = parserPart(bytes, bytes_ref_name);
            if (!result) return false;
            result = parserPart(bytes, bytes_pressure_start);
            if (!result) return false;
            result = parserPart(bytes, bytes_pressure_last);
            if (!result) return false;
            result = parserPart(bytes, bytes_HP_max_limt);
            if (!result) return false;
            result = parserPart(bytes, bytes_LP_max_limt);
            if (!result) return false;
            result = parserPart(bytes, bytes_ref_type_number);
            if (!result) return false;
            result = parserPart(bytes, bytes_Null_1);
            if (!result) return false;
            result = parserPart(bytes, bytes_dew);
            if (!result) return false;
            result = parserPart(bytes, bytes_bubble);
            if (!result) return false;
            result = parserPart(bytes, bytes_vail_num);
            if (!result) return false;
            result = parserPart(bytes, bytes_index_step);
            if (!result) return false;
            result = parserPart(bytes, bytes_Null_2);
            if (!result) return false;
            result = parserPart(bytes, bytes_dew_poly6_500_to_1000);
            if (!result) return false;
            result = parserPart(bytes, bytes_dew_poly6_1000_to_end);
            if (!result) return false;
            result = parserPart(bytes, bytes_bubble_poly6_500_to_1000);
            if (!result) return false;
            result = parserPart(bytes, bytes_bubble_poly6_1000_to_end);
            if (!result) return false;
            result = parserPart(bytes, bytes_dew_max_limt);
            if (!result) return false;
            result = parserPart(bytes, bytes_bubble_max_limt);
            if (!result) return false;

            result = parserPart(bytes, bytes_unused);
            if (!result) return false;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * System.arraycopy checks bounds before writing. On a short source the target array is left
     * unchanged, the exception is caught here and the cursor does not move.
     */
    protected boolean parserPart(byte[] bytes, byte[] parser_bytes) {
        try {
            System.arraycopy(bytes, this.index_begin, parser_bytes, 0, parser_bytes.length);
            this.index_begin += parser_bytes.length;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取冷媒 类型编号
     */
    public int getRefTypeNumber(byte[] bytes) {

        // Reads only the single byte at offset 26, where the field layout places the type number,
        // without parsing the rest, and overwrites bytes_ref_type_number with it. A source shorter
        // than 27 bytes throws out of this method uncaught.
        int index = bytes_magic_head.length + bytes_checksum.length + bytes_ready_flg.length
                + bytes_is_dew_bubble_com_flg.length + bytes_ref_name.length + bytes_pressure_start.length
                + bytes_pressure_last.length + bytes_HP_max_limt.length + bytes_LP_max_limt.length;
        System.arraycopy(bytes, index, this.bytes_ref_type_number, 0, this.bytes_ref_type_number.length);
        // Masking with 0xFF yields 0 to 255 instead of a negative value for bytes above 0x7F; for
        // example, 0xC8 gives 200 rather than -56.
        return this.bytes_ref_type_number[0] & 0xFF;

    }

    /**
     * Decodes the current field arrays, so the result reflects the last parserData call.
     * Single-byte flags and counts are masked to 0 to 255, and the multi-byte fields go through
     * the ByteUtil converters. Returns null if any decoding step throws.
     */
    public RefrigerantBean genDataBean() {

        RefrigerantBean refBeanData = new RefrigerantBean();

        try {

            refBeanData.checksum = ByteUtil_Short.byte2ToUnsignedShort(bytes_checksum);
            refBeanData.ready_flg = bytes_ready_flg[0] & 0xFF;
            refBeanData.is_dew_bubble_com_flg = bytes_is_dew_bubble_com_flg[0] & 0xFF;
            refBeanData.ref_name = ByteUtil_String.byteArrayToString(bytes_ref_name);
            refBeanData.pressure_start = ByteUtil_Short.byte2ToShort(this.bytes_pressure_start);
            refBeanData.pressure_last = ByteUtil_Short.byte2ToShort(this.bytes_pressure_last);
            refBeanData.dew = genDew();
            refBeanData.bubble = genBubble();
            refBeanData.vail_num = bytes_vail_num[0] & 0xFF;
            refBeanData.index_step = bytes_index_step[0] & 0xFF;
            refBeanData.dew_poly6_500_to_1000 = genArray_Float(bytes_dew_poly6_500_to_1000, 7);
            refBeanData.dew_poly6_1000_to_end = genArray_Float(bytes_dew_poly6_1000_to_end, 7);
            refBeanData.bubble_poly6_500_to_1000 = genArray_Float(bytes_bubble_poly6_500_to_1000, 7);
            refBeanData.bubble_poly6_1000_to_end = genArray_Float(bytes_bubble_poly6_1000_to_end, 7);
            refBeanData.dew_max_limt = ByteUtil_Float.bytesToFloat(this.bytes_dew_max_limt, true);
            refBeanData.bubble_max_limt = ByteUtil_Float.bytesToFloat(this.bytes_bubble_max_limt, true);
            refBeanData.HP_max_limt = ByteUtil_Short.byte2ToShort(this.bytes_HP_max_limt);
            refBeanData.LP_max_limt = ByteUtil_Short.byte2ToShort(this.bytes_LP_max_limt);
            refBeanData.ref_type_number = bytes_ref_type_number[0] & 0xFF;
            // Assigns the parser's own array rather than a copy, so a later parserData call
            // rewrites the bytes this bean's unused field refers to.
            refBeanData.unused = this.bytes_unused;

            // The summary text is built on every call. It is logged only when the decoded name
            // contains R22, together with hex dumps of both max-limit fields and the unused bytes.
            String tmpStr = ByteUtil_String.bytesToHexString(this.bytes_magic_head);
            StringBuilder sb = new StringBuilder();
            sb.append("checksum:" +  refBeanData.checksum + "\n");
            sb.append("magic_head:" + tmpStr + "\n");
            sb.append("ready_flg:" + refBeanData.ready_flg + "\n");
            sb.append("ref_name:" + refBeanData.ref_name + "\n");
            sb.append("pressure_start:" + refBeanData.pressure_start + "\n");
            sb.append("dew:" + refBeanData.dew[0] + "\n");
            sb.append("bubble:" + refBeanData.bubble[0] + "," + refBeanData.bubble[2] + "," + refBeanData.bubble[3] + "\n");
            sb.append("vail_num:" + refBeanData.vail_num + "\n");
            sb.append("index_step:" + refBeanData.index_step + "\n");
            sb.append("dew_poly6_500_to_1000:" + refBeanData.dew_poly6_500_to_1000[0] + "\n");
            sb.append("dew_max_limt:" + refBeanData.dew_max_limt + "\n");
            sb.append("bubble_max_limt:" + refBeanData.bubble_max_limt + "\n");
            sb.append("HP_max_limt:" + refBeanData.HP_max_limt + "\n");
            sb.append("LP_max_limt:" + refBeanData.LP_max_limt + "\n");
            sb.append("ref_type_number:" + refBeanData.ref_type_number + "\n");

            String logSrc = sb.toString();

            if(refBeanData.ref_name.contains("R22")) {
                String tmpStr1 = ByteUtil_String.bytesToHexString(this.bytes_dew_max_limt);
                String tmpStr2 = ByteUtil_String.bytesToHexString(this.bytes_bubble_max_limt);
                String tmpStr3 = ByteUtil_String.bytesToHexString(bytes_unused);
                Log.d("genDataBean", ">>>>>>RefrigerantParser genBean:" + logSrc);
                Log.d("genDataBean", ">>>>>>RefrigerantParser byteStr:" + tmpStr1 + "\n" + tmpStr2 + "\n" + tmpStr3);
            }


            return refBeanData;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    private int[] genDew() {
        return genArray_Short(bytes_dew, 85);
    }

    private int[] genBubble() {
        return genArray_Short(bytes_bubble, 85);
    }

    // 由字节数组，创建出Short的数组
    private int[] genArray_Short(byte[] dataSrc, int length) {
        // Decodes length consecutive 2-byte values at offsets 0, 2, 4 and so on; with 85 entries
        // over a 170-byte array, the last pair read is bytes 168 to 169. If dataSrc is too short,
        // the copy throws and the loop stops. The filled prefix is returned with the remaining
        // entries left at 0.
        int[] data = new int[length];
        byte[] tmpBuf = new byte[2];
        int srcLength = dataSrc.length;
        int index = 0;
        int i = 0;
        try {
            while (i < length) {
                index = i * 2;
                System.arraycopy(dataSrc, index, tmpBuf, 0, 2);
                int tmpInt = ByteUtil_Short.byte2ToShort(tmpBuf);
                data[i] = tmpInt;
                i++;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    // 由字节数组，创建出Float的数组
    private float[] genArray_Float(byte[] dataSrc, int length) {
        // Uses the same walk in 4-byte steps: entry i comes from bytes i*4 to i*4+3, so 7 entries
        // consume a 28-byte field exactly. A short source yields a partially filled array with a
        // zero tail.
        float[] data = new float[length];
        byte[] tmpBuf = new byte[4];
        int srcLength = dataSrc.length;
        int index = 0;
        int i = 0;
        try {
            while (i < length) {
                index = i * 4;
                System.arraycopy(dataSrc, index, tmpBuf, 0, 4);
                float tmpInt = ByteUtil_Float.bytesToFloat(tmpBuf, true);
                data[i] = tmpInt;
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Reads each 4-byte group as an int via ByteUtil_Int.bytes2int_Big and widens it to float when
     * storing. Integers above 2^24 in magnitude are therefore rounded to the nearest representable
     * float.
     */
    private float[] genArray_Int(byte[] dataSrc, int length) {
        float[] data = new float[length];
        byte[] tmpBuf = new byte[4];
        int srcLength = dataSrc.length;
        int index = 0;
        int i = 0;
        try {
            while (i < length) {
                index = i * 4;
                System.arraycopy(dataSrc, index, tmpBuf, 0, 4);
                int tmpInt = ByteUtil_Int.bytes2int_Big(tmpBuf);
                data[i] = tmpInt;
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }
}
