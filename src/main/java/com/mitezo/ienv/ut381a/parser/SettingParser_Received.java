/*
 * Decodes the meter's settings frame. After the shared header, length and type, parserData copies
 * the flags, interval and two-byte colour value into their arrays. The getters then read those
 * arrays, so they mean something only after a parse that returned true.
 */
package com.mitezo.ienv.ut381a.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ienv.ut381a.bean.msg.AutoPowerOff;
import com.mitezo.ienv.ut381a.bean.msg.UnitType_light;

/**
 * Panel settings from the meter: flags | interval | user colour value (2, high byte first). Flags:
 * 0x80 unit fc, 0x40 auto power-off, 0x20 backlight, 0x10 beep, 0x08 rate, low 3 bits the colour
 * type.
 */
public class SettingParser_Received extends BaseParser_Received {

    public byte[] bytes_flags = new byte[1];
    public byte[] bytes_interval = new byte[1];
    public byte[] bytes_ccfValue = new byte[2];

    public int getUnit_Light() {
        // Bit 7 survives the byte's sign extension, so the mask works on the signed byte. Flags
        // 0xC3 give FC, auto power-off On and colour type 3.
        return (bytes_flags[0] & 0x80) != 0 ? UnitType_light.FC : UnitType_light.LX;
    }

    public int getAutoShut() {
        return (bytes_flags[0] & 0x40) != 0 ? AutoPowerOff.On : AutoPowerOff.Off;
    }

    public int getCCFType() {
        return bytes_flags[0] & 0x07;
    }

    public int getCCFValue() {
        // Read unsigned: bytes 0x01 0xF4 give 500.
        return ByteUtil.byte2ToUnsignedShort_Big(bytes_ccfValue);
    }

    @Override
    public boolean parserData(byte[] data) {
        try {
            if (!checkDataSize(data)) return false;
            // Restart at byte 0 for each frame.
            index_begin = 0;
            if (!parserPart(data, bytes_header)) return false;
            if (!parserPart(data, bytes_length)) return false;
            if (!parserPart(data, bytes_msgType)) return false;
            if (!parserPart(data, bytes_flags)) return false;
            if (!parserPart(data, bytes_interval)) return false;
            if (!parserPart(data, bytes_ccfValue)) return false;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected int getDesireLength() {
        // 6 + 4 = 10 bytes.
        return getBaseLength() + bytes_flags.length + bytes_interval.length + bytes_ccfValue.length;
    }
}
