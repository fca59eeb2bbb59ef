/*
 * Builds the GET request for one record's details. The payload is the folder number as a short
 * byte pair, then the record name in UTF-8, then a fixed four-byte terminator. setRecName must be
 * called before the payload is assembled, since both of those fields start null.
 */
package com.mitezo.ut337b.socket.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_Short;
import com.mitezo.ut337b.socket.cmd.CmdCode;

import java.nio.charset.StandardCharsets;

public class RecDetailParser_Get extends BaseSendParser {



    byte[] bytes_recName;
    byte[] bytes_folder;
    byte[] bytes_split = new byte[4];



    public void setRecName(String recName, int folderID) {
        this.bytes_recName = recName.getBytes(StandardCharsets.UTF_8) ;
        this.bytes_folder  = ByteUtil_Short.ShortToBytes(folderID) ;
    }


    public void initSplit() {
        // The terminator is semicolon, space, carriage return and line feed.
        this.bytes_split[0] = ';';
        this.bytes_split[1] = ' ';
        this.bytes_split[2] = 0x0D;
        this.bytes_split[3] = 0x0A;

    }

    @Override
    void initBytes_cmd() {
        bytes_cmd[0] = (byte) CmdCode.GetRecord_Detail;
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
        bytes_currentFrame[1] = 0;
    }


    @Override
    void initBytes_Payload() {
        // Rebuilding the terminator here means it is present even if initSplit was never called
        // separately.
        initSplit();
        bytes_Payload = ByteUtil.byteMergerAll(bytes_folder, bytes_recName,bytes_split);
    }


}
