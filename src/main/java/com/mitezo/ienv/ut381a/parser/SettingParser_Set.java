/*
 * Builds the settings command from seven ints. setData stores them, initContendByte packs them
 * into the payload arrays, and getMergerByte joins header, length, type 0x30, mode, flags, colour
 * type, interval, colour value and check. setData must run before the content is built, since
 * until then every field is 0.
 */
package com.mitezo.ienv.ut381a.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ienv.ut381a.bean.msg.AutoPowerOff;
import com.mitezo.ienv.ut381a.bean.msg.UnitType_light;

/**
 * Panel settings, type 0x30: mode | flags | colour type | interval | user colour value (2, high
 * byte first). Flags: bit 0 auto power-off, bit 1 beep, bit 7 unit fc.
 */
public class SettingParser_Set extends BaseParser_Send {

    int powerMode, unit, shutdown, volume, ccfOpen, ccfValue, period;

    public byte[] bytes_mode = new byte[1];
    public byte[] bytes_flags = new byte[1];
    public byte[] bytes_ccfType = new byte[1];
    public byte[] bytes_period = new byte[1];
    public byte[] bytes_ccfValue = new byte[2];

    public void setData(int powerMode, int unit, int shutdown, int volume, int ccfOpen, int ccfValue, int period) {
        this.powerMode = powerMode;
        this.unit = unit;
        this.shutdown = shutdown;
        this.volume = volume;
        this.ccfOpen = ccfOpen;
        this.ccfValue = ccfValue;
        this.period = period;
    }

    @Override
    protected int getDesireLength() {
        return getBaseLength() + bytes_mode.length + bytes_flags.length + bytes_ccfType.length
                + bytes_period.length + bytes_ccfValue.length;
    }

    @Override
    protected void setMsgType() {
        bytes_msgType[0] = 0x30;
    }

    @Override
    protected boolean initContendByte() {
        try {
            bytes_mode[0] = ByteUtil.intToByteArray(powerMode)[3];
            // Only these three settings reach the flag byte. Auto power-off On, volume 1 and unit
            // FC give 0x01 | 0x02 | 0x80 = 0x83. Any volume other than 1 leaves bit 1 clear.
            int flags = (shutdown == AutoPowerOff.On ? 0x01 : 0) | (volume == 1 ? 0x02 : 0)
                    | (unit == UnitType_light.FC ? 0x80 : 0);
            bytes_flags[0] = ByteUtil.intToByteArray(flags)[3];
            bytes_ccfType[0] = ByteUtil.intToByteArray(ccfOpen)[3];
            bytes_period[0] = ByteUtil.intToByteArray(period)[3];
            // Elements 2 and 3 of the array from ByteUtil.intToByteArray go out in that order, so
            // a colour value of 500 is sent as 0x01, 0xF4.
            bytes_ccfValue[0] = ByteUtil.intToByteArray(ccfValue)[2];
            bytes_ccfValue[1] = ByteUtil.intToByteArray(ccfValue)[3];
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected byte[] getMergerByte() {
        try {
            return ByteUtil.byteMergerAll(bytes_header, bytes_length, bytes_msgType, bytes_mode, bytes_flags,
                    bytes_ccfType, bytes_period, bytes_ccfValue, bytes_check);
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        }
    }
}
