/*
 * Parses the device's date-and-time reply into six one-byte fields and formats them as text.
 * parserData checks size, head, length and checksum first. It then copies year, month, day, hour,
 * minute and second in that order from the data body. getTimeStr reads each byte's hex digits as a
 * decimal two-digit value.
 */
package com.mitezo.tu381pv.request.parser;

import com.mitezo.common.util.ByteUtil_String;

/**
 * 解析时间
 */
public class TimeSetParser_Received extends BaseReceiveParser {

    byte[] bytes_year = new byte[1];
    byte[] bytes_moth = new byte[1];
    byte[] bytes_day = new byte[1];
    byte[] bytes_hh = new byte[1];
    byte[] bytes_mm = new byte[1];
    byte[] bytes_ss = new byte[1];

    /**
     * 总长度
     */
    protected int getDesireLength() {
        int result;
        {
            // Base packet overhead plus six one-byte data fields.
            result = getBaseLength_Pkg() + bytes_year.length + bytes_moth.length + bytes_day.length + bytes_hh.length + bytes_mm.length + bytes_ss.length;
        }
        return result;
    }
    @Override
    public boolean parserData(byte[] data) {
        boolean result = false;
        try {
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
            // Reading restarts at the first data byte for every parse, so the six reads take
            // consecutive bytes in the order listed.
            index_begin = getDataIndex_Start();
            if (!parserPart(data, bytes_year)) {
                result = false;
                return result;
            }
            if (!parserPart(data, bytes_moth)) {
                result = false;
                return result;
            }
            if (!parserPart(data, bytes_day)) {
                result = false;
                return result;
            }
            if (!parserPart(data, bytes_hh)) {
                result = false;
                return result;
            }
            if (!parserPart(data, bytes_mm)) {
                result = false;
                return result;
            }
            if (!parserPart(data, bytes_ss)) {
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

    public String getTimeStr() {
        String result = "";
        byte xx = bytes_year[0];
        byte mm = bytes_moth[0];
        byte dd = bytes_day[0];
        byte hh = bytes_hh[0];
        byte mm_ = bytes_mm[0];
        byte ss = bytes_ss[0];
        // Only the last two year digits are carried, so 2000 is added. Without a successful parse
        // all bytes are 0 and the result is "2000-0-0 0:0:0".
        int year = 2000 + genLocalInt(bytes_year);
        int month = genLocalInt(bytes_moth);
        int day = genLocalInt(bytes_day);

        int hour = genLocalInt(bytes_hh);
        int minute = genLocalInt(bytes_mm);
        int second = genLocalInt(bytes_ss);

        // Parts are not zero-padded, e.g. bytes 0x24 0x05 0x07 0x09 0x03 0x01 give "2024-5-7
        // 9:3:1".
        result = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second;
        return result;
    }

    /**
     * 解析时间
     */
    private int genLocalInt(byte[] bytes) {
        int result = 0;
        {
            try {
                // The byte's hex text is parsed as a decimal number, so 0x13 becomes 13, the
                // reverse of genRemoteInt in the sending parser.
                result = Integer.valueOf(ByteUtil_String.bytesToHexString(bytes));
            } catch (Exception e) {
                e.printStackTrace();
                // If the hex text contains a letter, the signed raw byte is used instead, e.g.
                // 0x1A gives 26 and 0xA0 gives -96.
                result = bytes[0];
            }
        }
        return result;
    }


}
