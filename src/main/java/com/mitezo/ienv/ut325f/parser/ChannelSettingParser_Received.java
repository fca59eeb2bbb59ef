/*
 * Decodes a channel-settings reply frame into a ChannelSetParam. parserData rejects null input and
 * any array shorter than the fixed 15-byte layout. It then copies header, length, message type,
 * four one-byte channel types and four one-byte offsets into the public arrays in that order,
 * advancing the shared cursor index_begin. getParamBean turns those bytes into numbers, so it must
 * be called after parserData returns true; before that every array is still zero.
 */
package com.mitezo.ienv.ut325f.parser;

import android.util.Log;

import com.mitezo.common.util.BitUtil;
import com.mitezo.common.util.ByteUtil;
import com.mitezo.ienv.ut325f.bean.ChannelSetParam;

public class ChannelSettingParser_Received {
    public byte[] bytes_header = new byte[2];
    public byte[] bytes_length = new byte[2];
    public byte[] bytes_msgType = new byte[1];
    public byte[] bytes_check = new byte[2];

    public byte[] Ch1_type = new byte[1];
    public byte[] Ch2_type = new byte[1];
    public byte[] Ch3_type = new byte[1];
    public byte[] Ch4_type = new byte[1];

    public byte[] Ch1_offset = new byte[1];
    public byte[] Ch2_offset = new byte[1];
    public byte[] Ch3_offset = new byte[1];
    public byte[] Ch4_offset = new byte[1];
    /**
     * Read position for parser(). It is reset to 0 at the start of each parserData call, so one
     * instance can parse successive frames.
     */
    int index_begin = 0;

    /**
     * 数据解析
     *
     * @return
     */
    public boolean parserData(byte[] datas) {
        try {
            if (datas == null) {
                Log.e("setDatas", "datas is Null!!!! ");
                return false;
            }

            Log.w("xx", ">>>>>>>>ChannelSettingParser_Received:" + ByteUtil.bytesToHexString(datas));

            int totalLength = getStaticLength();//静态字段长
            // The two tests together reduce to datas.length < totalLength. With totalLength 15
            // (2+2+1+2+4+4), a 14-byte frame is rejected, while 15 or more bytes pass and any
            // bytes past the first 13 are ignored.
            if ((datas.length != totalLength) && (datas.length <= totalLength)) {
                Log.e("setDatas", "totalLength " + totalLength + ">" + datas.length);
                return false;
            }

            index_begin = 0;
            if (!parser(datas, bytes_header)) return false;
            if (!parser(datas, bytes_length)) return false;
            if (!parser(datas, bytes_msgType)) return false;

            if (!parser(datas, Ch1_type)) return false;
            if (!parser(datas, Ch2_type)) return false;
            if (!parser(datas, Ch3_type)) return false;
            if (!parser(datas, Ch4_type)) return false;
            if (!parser(datas, Ch1_offset)) return false;
            if (!parser(datas, Ch2_offset)) return false;
            if (!parser(datas, Ch3_offset)) return false;
            if (!parser(datas, Ch4_offset)) return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // bytes_check is counted in the minimum length but is not copied, so it stays zero and
        // bytes 13 and 14 are not examined here.
        return true;
    }

    public ChannelSetParam getParamBean() {
        ChannelSetParam channelSetParam = new ChannelSetParam();
        // Each type takes characters 5 to 7 of the bit string from BitUtil.byteToBit and parses
        // them in base 2. The "0000" prefix adds only leading zeros, so the result is 0 to 7; for
        // example, "011" gives 3.
        try {
            //高5位无用

            channelSetParam.Ch1_type = Integer.valueOf("0000" + BitUtil.byteToBit(Ch1_type[0]).substring(5, 8), 2);
            channelSetParam.Ch2_type = Integer.valueOf("0000" + BitUtil.byteToBit(Ch2_type[0]).substring(5, 8), 2);
            channelSetParam.Ch3_type = Integer.valueOf("0000" + BitUtil.byteToBit(Ch3_type[0]).substring(5, 8), 2);
            channelSetParam.Ch4_type = Integer.valueOf("0000" + BitUtil.byteToBit(Ch4_type[0]).substring(5, 8), 2);

            Log.w("xx", ">>>>>>>>>>>>>>>>>>ChannelSettingParser getParamBean:"
                    + channelSetParam.Ch1_type + "-" + channelSetParam.Ch2_type + "-" + channelSetParam.Ch3_type);
            // Offsets keep the byte's sign, so 0xFE becomes -2 and 0x05 becomes 5, matching the
            // plain byte cast in ChannelSettingParser_SendSet.
            channelSetParam.Ch1_offset = getInt_Signed(Ch1_offset[0]);
            channelSetParam.Ch2_offset = getInt_Signed(Ch2_offset[0]);
            channelSetParam.Ch3_offset = getInt_Signed(Ch3_offset[0]);
            channelSetParam.Ch4_offset = getInt_Signed(Ch4_offset[0]);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // If any decoding throws, the exception is only printed, and the bean comes back with the
        // fields set so far and the rest as constructed.
        return channelSetParam;
    }


    /**
     * 数据拷贝
     *
     * @param datas
     * @param targetBytes
     * @return
     */
    private boolean parser(byte[] datas, byte[] targetBytes) {
        try {
            // Copies the next targetBytes.length bytes and advances the cursor. A source that is
            // too short makes arraycopy throw, which turns into false and leaves index_begin where
            // the failed copy began.
            System.arraycopy(datas, index_begin, targetBytes, 0, targetBytes.length);
            index_begin = index_begin + targetBytes.length;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * 计算总字节长度
     */
    private int getStaticLength() {
        int totalLength = bytes_header.length + bytes_length.length + bytes_msgType.length
                + bytes_check.length
                + Ch1_type.length + Ch2_type.length + Ch3_type.length + Ch4_type.length
                + Ch1_offset.length + Ch2_offset.length + Ch3_offset.length + Ch4_offset.length;

        return totalLength;
    }


    //转换 byte(有符号) > int(有符号)
    private int getInt_Signed(byte b) {
        return (int) b;
    }

    //转换 byte(有符号) > 无符号
    private int getInt_Unsigned(byte b) {
        return (int) b & 0xFF;
    }
}
