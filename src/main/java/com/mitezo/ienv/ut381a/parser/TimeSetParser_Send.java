/*
 * Builds the outgoing frame with message type 0x33 that carries the phone's current time as three
 * one-byte fields: hour, minute, second. initContendByte fills them from the system clock each
 * time it runs, and getMergerByte joins header, length, type, the three time bytes and the check
 * bytes in that order, logging the result as hex. setData does nothing; the time is taken only
 * inside initContendByte.
 */
package com.mitezo.ienv.ut381a.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.TimeUtil;

public class TimeSetParser_Send extends BaseParser_Send {

    public byte[] bytes_hh = new byte[1];
    public byte[] bytes_mm = new byte[1];
    public byte[] bytes_ss = new byte[1];

    public void setData() {
    }

    @Override
    protected int getDesireLength() {
        return getBaseLength()
                + bytes_hh.length
                + bytes_mm.length
                + bytes_ss.length;
    }

    @Override
    protected void setMsgType() {
        bytes_msgType[0] = 0x33;
    }

    @Override
    protected boolean initContendByte() {
        try {
            long curTime = System.currentTimeMillis();
            // The fixed-width yyyyMMddHHmmss pattern gives 14 digits, so the substring offsets
            // below fall on fixed fields; a shorter string throws and the catch returns false.
            String timeStr = TimeUtil.long2String(curTime, TimeUtil.FM_yyyyMMddHHmmss);
            // Year, month and day are cut out only for the log line; only the time fields are
            // sent.
            String year = timeStr.substring(2, 4);
            String month = timeStr.substring(4, 6);
            String day = timeStr.substring(6, 8);
            String hh = timeStr.substring(8, 10);
            String mm = timeStr.substring(10, 12);
            String ss = timeStr.substring(12, 14);

            Log.w("xx", ">>>>>>>>>>>TimeSetParser setData:" + year + ","
                    + month + "-" + day + "-"
                    + hh + "-" + mm + "-" + ss);
            // Each two-digit field is sent as its plain number, not as digits: for the time part
            // "142307", hh "14" gives 14 (0x0E), mm "23" gives 23 and ss "07" gives 7.
            bytes_hh[0] = Integer.valueOf(hh).byteValue();
            bytes_mm[0] = Integer.valueOf(mm).byteValue();
            bytes_ss[0] = Integer.valueOf(ss).byteValue();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected byte[] getMergerByte() {
        try {
            byte[] merge = ByteUtil.byteMergerAll(bytes_header, bytes_length, bytes_msgType,
                    bytes_hh, bytes_mm, bytes_ss, bytes_check);
            Log.d("getMergerByte", ">>>>>>>>>>>>TimeSetParser_Send getMergerByte:" + ByteUtil.bytesToHexString(merge));
            return merge;
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        }
    }
}
