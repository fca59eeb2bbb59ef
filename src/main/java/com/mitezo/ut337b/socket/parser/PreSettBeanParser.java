/*
 * Decodes one fixed-size preset record of 18 bytes into a PreSettBean. parserData walks the record
 * with a cursor, copying six one-byte fields and then six two-byte fields into private arrays.
 * getDataBean then converts those arrays into bean values. PreSettParser_Received creates a fresh
 * parser for each record, and the field order matches what PreSettParser_Set.genBeanByte writes.
 */
package com.mitezo.ut337b.socket.parser;

import android.util.Log;

import com.mitezo.common.util.BitUtil;
import com.mitezo.common.util.ByteUtil_Short;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.ut337b.bean.PreSettBean;

public class PreSettBeanParser {


    /**
     * Record size in bytes: six single-byte fields plus six two-byte fields, 6 + 12 = 18. The set
     * and received preset parsers both size their slices from it.
     */
    public  static  int PartSize        = 18 ;


    private byte[] bytes_samplingMode   = new byte[1];
    private byte[] bytes_countMode      = new byte[1];
    private byte[] bytes_displayChannel = new byte[1];
    private byte[] bytes_alarmChannel   = new byte[1];
    private byte[] bytes_maxChannel     = new byte[1];
    private byte[] bytes_isoLevel       = new byte[1];
    private byte[] bytes_samplingArea   = new byte[2];
    private byte[] bytes_pointCount     = new byte[2];
    private byte[] bytes_samplingCount  = new byte[2];
    private byte[] bytes_samplingTime   = new byte[2];
    private byte[] bytes_samplingDelay  = new byte[2];
    private byte[] bytes_samplingInterval  = new byte[2];

    /**
     * Read cursor into the record, advanced by each parserPart call.
     */
    int index_begin                     = 0 ;


    public boolean parserData(byte[] datas) {

        try {
            Log.d("xx", ">>>PreSettBeanParser:" + datas.length + "_" + ByteUtil_String.bytesToHexString(datas));

            // Resetting the cursor lets the same instance parse another record.
            index_begin = 0 ;

            if (!parserPart(datas, bytes_samplingMode)) {
                return false;
            }

            if (!parserPart(datas, bytes_countMode)) {
                return false;
            }

            if (!parserPart(datas, bytes_displayChannel)) {
                return false;
            }

            if (!parserPart(datas, bytes_alarmChannel)) {
                return false;
            }

            if (!parserPart(datas, bytes_maxChannel)) {
                return false;
            }

            if (!parserPart(datas, bytes_isoLevel)) {
                return false;
            }

            if (!parserPart(datas, bytes_samplingArea)) {
                return false;
            }

            if (!parserPart(datas, bytes_pointCount)) {
                return false;
            }

            if (!parserPart(datas, bytes_samplingCount)) {
                return false;
            }

            if (!parserPart(datas, bytes_samplingTime)) {
                return false;
            }

            if (!parserPart(datas, bytes_samplingDelay)) {
                return false;
            }

            if (!parserPart(datas, bytes_samplingInterval)) {
                return false;
            }



        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }


    /**
     * Copies target.length bytes from the cursor and advances it. If the input is too short,
     * arraycopy throws, the cursor stays where it was and false is returned.
     */
    private boolean parserPart(byte[] datas, byte[] target) {
        try {
            System.arraycopy(datas, index_begin, target, 0, target.length);
            index_begin += target.length;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }



    public PreSettBean getDataBean() {

        PreSettBean preSettBean = new PreSettBean() ;
        // Masking with 0xFF reads the byte as 0 to 255 instead of a negative number, so 0x80
        // becomes 128.
        preSettBean.samplingMode 		= (bytes_samplingMode[0] & 0xFF);
        preSettBean.countMode 			= (bytes_countMode[0] & 0xFF);
        // The channel bytes are kept as bit masks and expanded to an array by BitUtil rather than
        // read as numbers.
        preSettBean.displayChannel 		= BitUtil.byteToBitArray(bytes_displayChannel[0]);
        preSettBean.alarmChannel 		= BitUtil.byteToBitArray(bytes_alarmChannel[0]);
        preSettBean.maxChannel          = (bytes_maxChannel[0] & 0xFF);
        preSettBean.isoLevel 			= (bytes_isoLevel[0] & 0xFF);
        // The two-byte fields are read as unsigned, high byte first as PreSettParser_Set writes
        // them, giving 0 to 65535.
        preSettBean.samplingArea 		= ByteUtil_Short.byte2ToUnsignedShort_Big(bytes_samplingArea);
        preSettBean.pointCount 			= ByteUtil_Short.byte2ToUnsignedShort_Big(bytes_pointCount);
        preSettBean.samplingCount 		= ByteUtil_Short.byte2ToUnsignedShort_Big(bytes_samplingCount);
        preSettBean.samplingTime 		= ByteUtil_Short.byte2ToUnsignedShort_Big(bytes_samplingTime);
        preSettBean.samplingDelay       = ByteUtil_Short.byte2ToUnsignedShort_Big(bytes_samplingDelay);
        preSettBean.samplingInterval    = ByteUtil_Short.byte2ToUnsignedShort_Big(bytes_samplingInterval);
        return preSettBean ;
    }


    /**
     * Static accessor for PartSize, used to size slices before any parser instance exists.
     */
    public static int getDesireSize() {
        return PartSize ;
    }



}
