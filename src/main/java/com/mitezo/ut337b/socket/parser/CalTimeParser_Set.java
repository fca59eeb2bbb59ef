/*
 * Builds an outgoing request that sets calendar time. setTime packs seven values into one-byte
 * fields. The init hooks supply the command code, the SET function type, the request id, the frame
 * counter bytes and a seven-byte payload joined in field order.
 */
package com.mitezo.ut337b.socket.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ut337b.socket.cmd.CmdCode;

public class CalTimeParser_Set extends BaseSendParser {
    private byte[] bytes_year = new byte[1];
    private byte[] bytes_moth = new byte[1];
    private byte[] bytes_day = new byte[1];
    private byte[] bytes_hour = new byte[1];
    private byte[] bytes_min = new byte[1];
    private byte[] bytes_second = new byte[1];
    private byte[] bytes_format = new byte[1];

    /**
     * Each cast keeps only the low eight bits, so month, day, hour, min, second and format are
     * expected to fit in 0..255.
     */
    public void setTime(int year, int moth, int day, int hour, int min, int second, int format) {
        bytes_year[0] = (byte) year;
        bytes_moth[0] = (byte) moth;
        bytes_day[0] = (byte) day;
        bytes_hour[0] = (byte) hour;
        bytes_min[0] = (byte) min;
        bytes_second[0] = (byte) second;
        bytes_format[0] = (byte) format;

        // reduce a full year number to the offset the device expects
        if (year > 2000) {
            bytes_year[0] = (byte) (year - 2000);
        } else if (year > 1000) {
            bytes_year[0] = (byte) (year - 1000);
        } else if (year > 100) {
            bytes_year[0] = (byte) (year - 100);
        }
    }

    @Override
    void initBytes_cmd() {
        bytes_cmd[0] = (byte) CmdCode.Setting_CalTime;
    }

    @Override
    void initBytes_functionType() {
        bytes_functionType[0] = (byte) CmdCode.FunctionType_SET;
    }

    @Override
    void initBytes_reqId() {
        bytes_reqId[0] = 1;
        bytes_reqId[1] = 0;
    }

    @Override
    void initBytes_totalFrame() {
        bytes_totalFrame[0] = 0x01;
        bytes_totalFrame[1] = 0x00;
    }

    @Override
    void initBytes_currentFrame() {
        bytes_currentFrame[0] = 0x01;
        bytes_currentFrame[1] = 0x00;
    }

    @Override
    void initBytes_Payload() {
        // Payload order must match what the receiving parser reads: year, moth, day, hour, min,
        // second, format.
        bytes_Payload = ByteUtil.byteMergerAll(bytes_year, bytes_moth, bytes_day, bytes_hour, bytes_min, bytes_second, bytes_format);
    }

}
