/*
 * Builds an outgoing SET request for device information. It uses the same 30-byte payload layout
 * as the GET request: hardware version 6, software version 6, total store 4, used store 4 and SN
 * 10, sent with the SET function type.
 */
package com.mitezo.ut337b.socket.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ut337b.socket.cmd.CmdCode;

public class DeviceInfoParser_Set extends BaseSendParser {
    /**
     * The arrays are allocated zero-filled and are merged into the payload exactly as they stand.
     */
    private byte[] bytes_hardVer = new byte[6];
    private byte[] bytes_softVer = new byte[6];
    private byte[] bytes_totalStore = new byte[4];
    private byte[] bytes_usedStore = new byte[4];
    private byte[] bytes_SN = new byte[10];

    public void setData(String hardVer, String softVer, int totalStore, int usedStore, String sn) {
    }

    @Override
    void initBytes_cmd() {
        bytes_cmd[0] = (byte) CmdCode.Setting_DeviceInfo;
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
        // Concatenation order fixes the byte positions the device sees, 30 bytes in total.
        bytes_Payload = ByteUtil.byteMergerAll(
                bytes_hardVer,
                bytes_softVer, bytes_totalStore, bytes_usedStore, bytes_SN);
    }
}
