/*
 * Builds the set-date-time request, whose payload is six bytes in the order year, month, day,
 * hour, minute, second. Both setData overloads fill those bytes through genRemoteInt, so each
 * decimal value is sent as the byte with the same hex digits. The year is cut to its last two
 * digits. setData must run before the payload is built, otherwise six zero bytes are sent.
 */
package com.mitezo.tu381pv.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.tu381pv.request.cmd.CmdCode_Send;

/**
 * 设置时间
 * 精确到秒的时间
 *
 * @see com.mitezo.tu381pv.request.cmd.CmdCode_Send.Cmd_setDateTime
 */
public class TimeSetParser_Send extends BaseSendParser {

    public byte[] bytes_year = new byte[1];
    public byte[] bytes_moth = new byte[1];
    public byte[] bytes_day = new byte[1];
    public byte[] bytes_hh = new byte[1];
    public byte[] bytes_mm = new byte[1];
    public byte[] bytes_ss = new byte[1];

    @Override
    void initBytes_cmd() {
        bytes_Cmd[0] = (byte) CmdCode_Send.Cmd_setDateTime;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload = ByteUtil.byteMergerAll(bytes_year, bytes_moth, bytes_day, bytes_hh, bytes_mm, bytes_ss);
    }


    /**
     * 设置时间
     *
     * @param date 毫秒时间戳
     * @return 解析通过
     */
    public boolean setData(long date) {
        boolean result = false;
        try {
            {
                // The fixed 14-character pattern lets the fields be cut by position, e.g.
                // "20240507093001" gives year "24", month "05", day "07", hour "09", minute "30",
                // second "01".
                String strDate = TimeUtil.long2String(date, TimeUtil.FM_yyyyMMddHHmmss);
                String year = strDate.substring(2, 4);
                String moth = strDate.substring(4, 6);
                String day = strDate.substring(6, 8);
                String hh = strDate.substring(8, 10);
                String mm = strDate.substring(10, 12);
                String ss = strDate.substring(12, 14);
                // This overload stores the BCD form, for example minute 45 becomes 0x45.
                // The int overload stores the BCD form as well.
                bytes_year[0] = genRemoteInt(Integer.valueOf(year)).byteValue();
                bytes_moth[0] = genRemoteInt(Integer.valueOf(moth)).byteValue();
                bytes_day[0] = genRemoteInt(Integer.valueOf(day)).byteValue();
                bytes_hh[0] = genRemoteInt(Integer.valueOf(hh)).byteValue();
                bytes_mm[0] = genRemoteInt(Integer.valueOf(mm)).byteValue();
                bytes_ss[0] = genRemoteInt(Integer.valueOf(ss)).byteValue();

            }
            result = true;
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * For example, setData(2024, 5, 7, 9, 30, 1) stores 0x24 0x05 0x07 0x09 0x30 0x01; any
     * exception returns false.
     */
    public boolean setData(int year, int moth, int day, int hh, int mm, int ss) {
        boolean result = false;
        // Years from 2000 on become a two-digit offset. A year below 2000 is passed on as
        // given.
        if (year >= 2000) {
            year = year - 2000;
        }
        try {
            {
                bytes_year[0] = Integer.valueOf(year).byteValue();
                bytes_moth[0] = Integer.valueOf(moth).byteValue();
                bytes_day[0] = Integer.valueOf(day).byteValue();
                bytes_hh[0] = Integer.valueOf(hh).byteValue();
                bytes_mm[0] = Integer.valueOf(mm).byteValue();
                bytes_ss[0] = Integer.valueOf(ss).byteValue();
                bytes_year[0] = genRemoteInt(year).byteValue();
                bytes_moth[0] = genRemoteInt(moth).byteValue();
                bytes_day[0] = genRemoteInt(day).byteValue();
                bytes_hh[0] = genRemoteInt(hh).byteValue();
                bytes_mm[0] = genRemoteInt(mm).byteValue();
                bytes_ss[0] = genRemoteInt(ss).byteValue();
            }
            result = true;
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 时间变成远程格式
     * 如：13=>按十六进制字符串"13"解析=>0x13
     *
     * @param source_value
     * @return
     */
    private Integer genRemoteInt(int source_value) {
        // Single digits are padded to two characters, e.g. 7 becomes "07" and is parsed as hex to
        // 0x07.
        int result = 0;
        {
            try {
                String str_value = source_value + "";
                //补齐2位，不够的补0
                if (str_value.length() < 2) {
                    if (str_value.length() == 0) {
                        str_value = "00";
                    }
                    if (str_value.length() == 1) {
                        str_value = "0" + str_value;
                    }
                }
                byte[] bytes_struct = ByteUtil_String.hexStringToBytes(str_value);
                // The parsed byte comes back as a signed value, e.g. 99 gives 0x99, which is -103
                // here, and byteValue() in the callers turns it back into 0x99. If parsing throws,
                // 0 is returned.
                result = bytes_struct[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
