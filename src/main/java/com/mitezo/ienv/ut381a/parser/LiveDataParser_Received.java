/*
 * Turns a live-reading frame into a RecordBean. parserData checks the size, notes the current
 * time, then copies each field of the frame into its byte array in wire order. getRecordBean later
 * decodes those arrays, so it must follow a parse that returned true. Each reading is decoded from
 * four bytes, and the flag byte yields both the status and the battery level.
 */
package com.mitezo.ienv.ut381a.parser;

import com.mitezo.common.util.ByteUtil_Float;
import com.mitezo.ienv.ut381a.bean.RecordBean;
import com.mitezo.ienv.ut381a.bean.msg.EffectType;

/**
 * Live reading: mode | flags | lux (float, big-endian) | fc (float, big-endian) | hh mm ss. Flags:
 * 0x80 over range, 0x40 error, 0x20 minus sign, low 3 bits the battery level.
 */
public class LiveDataParser_Received extends BaseParser_Received {

    public byte[] bytes_mode = new byte[1];
    public byte[] bytes_flags = new byte[1];
    public byte[] bytes_lux = new byte[4];
    public byte[] bytes_fc = new byte[4];
    public byte[] bytes_hh = new byte[1];
    public byte[] bytes_mm = new byte[1];
    public byte[] bytes_ss = new byte[1];

    long time;

    /**
     * The reading, stamped with the time the frame was parsed.
     */
    public RecordBean getRecordBean() {
        RecordBean recordBean = new RecordBean();
        int flags = bytes_flags[0] & 0xFF;
        boolean isOL = (flags & 0x80) != 0;
        recordBean.time = time;
        recordBean.mode = bytes_mode[0] & 0xFF;
        recordBean.olFlag = isOL ? 1 : 0;
        recordBean.battery = flags & 0x07;
        // Over range wins over the error bit. Flags 0xA3 give Type_OL_ (minus set) with battery 3,
        // while flags 0x45 give Type_INVALID with battery 5.
        if (isOL) {
            recordBean.effectType = (flags & 0x20) != 0 ? EffectType.Type_OL_ : EffectType.Type_OL;
        } else if ((flags & 0x40) != 0) {
            recordBean.effectType = EffectType.Type_INVALID;
        } else {
            recordBean.effectType = EffectType.Type_OK;
        }
        recordBean.value_luc = ByteUtil_Float.bytesToFloat(bytes_lux, false);
        recordBean.value_fc = ByteUtil_Float.bytesToFloat(bytes_fc, false);
        // value mirrors the lux reading; the fc reading stays only in value_fc.
        recordBean.value = recordBean.value_luc;
        recordBean.time_hh = bytes_hh[0] & 0xFF;
        recordBean.time_mm = bytes_mm[0] & 0xFF;
        recordBean.time_sec = bytes_ss[0] & 0xFF;
        return recordBean;
    }

    @Override
    public boolean parserData(byte[] data) {
        try {
            if (!checkDataSize(data)) return false;
            // The time is taken when the frame is parsed, not when getRecordBean runs, so repeated
            // calls for one frame share the same stamp.
            time = System.currentTimeMillis();
            // Reset so the parts are read from byte 0 of this frame. The parserPart calls must
            // keep the wire order, or every later field shifts.
            index_begin = 0;
            if (!parserPart(data, bytes_header)) return false;
            if (!parserPart(data, bytes_length)) return false;
            if (!parserPart(data, bytes_msgType)) return false;
            if (!parserPart(data, bytes_mode)) return false;
            if (!parserPart(data, bytes_flags)) return false;
            if (!parserPart(data, bytes_lux)) return false;
            if (!parserPart(data, bytes_fc)) return false;
            if (!parserPart(data, bytes_hh)) return false;
            if (!parserPart(data, bytes_mm)) return false;
            if (!parserPart(data, bytes_ss)) return false;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected int getDesireLength() {
        // 6 + 13 = 19 bytes.
        return getBaseLength() + bytes_mode.length + bytes_flags.length + bytes_lux.length + bytes_fc.length
                + bytes_hh.length + bytes_mm.length + bytes_ss.length;
    }
}
