/*
 * Builds a calibration-time frame with the GET function type and a seven-byte payload of year,
 * moth, day, hour, min, second and format, one byte each. setTime fills these fields, and
 * genSentByte then produces the finished frame.
 */
package com.mitezo.ut337b.socket.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ut337b.socket.cmd.CmdCode;

/**
 * 校准时间
 */
public class CalTimeParser_Get extends BaseSendParser {
    //Size = 7
    private byte[] bytes_year = new byte[1];
    private byte[] bytes_moth = new byte[1];
    private byte[] bytes_day = new byte[1];
    private byte[] bytes_hour = new byte[1];
    private byte[] bytes_min = new byte[1];
    private byte[] bytes_second = new byte[1];
    private byte[] bytes_format = new byte[1];


    /**
     * Each int is cast to one byte, keeping only its low eight bits, so 256 becomes 0 and 300
     * becomes 44.
     */
    public void setTime(int year, int moth, int day, int hour, int min, int second, int format) {
        bytes_year[0] = (byte) year;
        bytes_moth[0] = (byte) moth;
        bytes_day[0] = (byte) day;

        bytes_hour[0] = (byte) hour;
        bytes_min[0] = (byte) min;
        bytes_second[0] = (byte) second;
        bytes_format[0] = (byte) format;
    }

    @Override
    void initBytes_cmd() {
        bytes_cmd[0] = (byte) CmdCode.Setting_CalTime;

    }

    @Override
    void initBytes_functionType() {
        bytes_functionType[0] = (byte) CmdCode.FunctionType_GET;
    }

    @Override
    void initBytes_reqId() {
        bytes_reqId[0] = 1;
        bytes_reqId[1] = 0;
    }

    @Override
    void initBytes_totalFrame() {
        bytes_totalFrame[0] = 1;
        bytes_totalFrame[1] = 0;
    }

    @Override
    void initBytes_currentFrame() {
        bytes_currentFrame[0] = 1;
        bytes_currentFrame[1] = 1;
    }

    @Override
    void initBytes_Payload() {
        // Seven payload bytes make a 21-byte frame with a length field of 19. Fields that setTime
        // never set go out as 0.
        bytes_Payload = ByteUtil.byteMergerAll(
                bytes_year,
                bytes_moth,
                bytes_day,
                bytes_hour,
                bytes_min,
                bytes_second,
                bytes_format);

    }


}
