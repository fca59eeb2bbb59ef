/*
 * Builds the GET request for the preset table: the preset command with the GET function type and a
 * one-byte payload. setData does nothing and bytes_contend is never written, so the payload is
 * always a single zero byte.
 */
package com.mitezo.ut337b.socket.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ut337b.socket.cmd.CmdCode;

public class PreSettParser_Get extends BaseSendParser {



    private byte[] bytes_contend = new byte[1] ;



    public void setData() {

    }



    @Override
    void initBytes_cmd() {
        // Same command code as PreSettParser_Set; only the function type separates the two.
        bytes_cmd[0] = (byte) CmdCode.Setting_PreSet;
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
        bytes_Payload = ByteUtil.byteMergerAll(bytes_contend);
    }



}
