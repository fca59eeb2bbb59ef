/*
 * Decodes one stored-record frame into a RecordBean. parserData copies the count, number, flag,
 * colour type, time of day and both readings into byte arrays in wire order. getTotalCount,
 * getNumber and getRecordBean read those arrays afterwards, so they need a parse that returned
 * true first. The record's date is the phone's current day, combined with the stored time.
 */
package com.mitezo.ienv.ut381a.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_Float;
import com.mitezo.ienv.ut381a.bean.RecordBean;

import java.util.Calendar;

/**
 * One record stored on the meter: total count (2) | this record's number, from 1 (2) | flag (low 4
 * bits the mode) | colour type | hh mm ss | lux (float) | fc (float), all big-endian. A total of 0
 * means the meter holds no record.
 */
public class StoredDataParser_Received extends BaseParser_Received {

    public byte[] bytes_total = new byte[2];
    public byte[] bytes_number = new byte[2];
    public byte[] bytes_flag = new byte[1];
    public byte[] bytes_ccfType = new byte[1];
    public byte[] bytes_hh = new byte[1];
    public byte[] bytes_mm = new byte[1];
    public byte[] bytes_ss = new byte[1];
    public byte[] bytes_lux = new byte[4];
    public byte[] bytes_fc = new byte[4];

    public int getTotalCount() {
        // Read unsigned: bytes 0x01 0x2C give 300.
        return ByteUtil.byte2ToUnsignedShort_Big(bytes_total);
    }

    public int getNumber() {
        return ByteUtil.byte2ToUnsignedShort_Big(bytes_number);
    }

    /**
     * The meter keeps only the time of day, so the record is dated today.
     */
    public RecordBean getRecordBean() {
        RecordBean recordBean = new RecordBean();
        recordBean.num = getNumber();
        // Only the low four bits hold the mode, so flag 0x23 gives mode 3.
        recordBean.mode = bytes_flag[0] & 0x0F;
        recordBean.ccfType = bytes_ccfType[0] & 0xFF;
        recordBean.time_hh = bytes_hh[0] & 0xFF;
        recordBean.time_mm = bytes_mm[0] & 0xFF;
        recordBean.time_sec = bytes_ss[0] & 0xFF;
        recordBean.value_luc = ByteUtil_Float.bytesToFloat(bytes_lux, false);
        recordBean.value_fc = ByteUtil_Float.bytesToFloat(bytes_fc, false);
        recordBean.value = recordBean.value_luc;

        // Calendar starts at the current date and time in the default time zone. Hour, minute,
        // second and millisecond are then overwritten, so 14, 5, 30 becomes today at 14:05:30.000.
        // The default calendar is lenient, so an hour above 23 rolls into the next day instead of
        // throwing.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, recordBean.time_hh);
        calendar.set(Calendar.MINUTE, recordBean.time_mm);
        calendar.set(Calendar.SECOND, recordBean.time_sec);
        calendar.set(Calendar.MILLISECOND, 0);
        recordBean.time = calendar.getTimeInMillis();
        return recordBean;
    }

    @Override
    public boolean parserData(byte[] data) {
        try {
            if (!checkDataSize(data)) return false;
            // Restart at byte 0 so a frame is never read from where the last one ended. Reordering
            // the calls below would shift every later field.
            index_begin = 0;
            if (!parserPart(data, bytes_header)) return false;
            if (!parserPart(data, bytes_length)) return false;
            if (!parserPart(data, bytes_msgType)) return false;
            if (!parserPart(data, bytes_total)) return false;
            if (!parserPart(data, bytes_number)) return false;
            if (!parserPart(data, bytes_flag)) return false;
            if (!parserPart(data, bytes_ccfType)) return false;
            if (!parserPart(data, bytes_hh)) return false;
            if (!parserPart(data, bytes_mm)) return false;
            if (!parserPart(data, bytes_ss)) return false;
            if (!parserPart(data, bytes_lux)) return false;
            if (!parserPart(data, bytes_fc)) return false;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected int getDesireLength() {
        // 6 + 17 = 23 bytes.
        return getBaseLength() + bytes_total.length + bytes_number.length + bytes_flag.length
                + bytes_ccfType.length + bytes_hh.length + bytes_mm.length + bytes_ss.length
                + bytes_lux.length + bytes_fc.length;
    }
}
