/*
 * Builds the GET request for a record's image. setRecName supplies the UTF-8 name, the folder as
 * two bytes and a file id that becomes the request id. The payload is the folder bytes, then the
 * name, then a fixed four-byte marker that initBytes_Payload writes itself. setRecName must run
 * before the payload and request id are built.
 */
package com.mitezo.ut337b.socket.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_Short;
import com.mitezo.ut337b.socket.cmd.CmdCode;

import java.nio.charset.StandardCharsets;

public class RecPhotoParser_Get extends BaseSendParser {
    byte[] bytes_recName;
    byte[] bytes_folder;
    byte[] bytes_split = new byte[4];

    public RecPhotoParser_Get() {
    }

    public void setRecName(String name, int folder, int fileId) {
        bytes_recName = name.getBytes(StandardCharsets.UTF_8);
        bytes_folder = ByteUtil_Short.ShortToBytes(folder);
        this.fileId = fileId;
    }

    public void initSplit() {
        bytes_split[0] = 0x3B;
        bytes_split[1] = 0x20;
        bytes_split[2] = 0x0d;
        bytes_split[3] = 0x0a;
    }

    int fileId;

    @Override
    void initBytes_cmd() {
        bytes_cmd[0] = (byte) CmdCode.GetRecord_Image;
    }

    @Override
    void initBytes_functionType() {
        bytes_functionType[0] = (byte) CmdCode.FunctionType_GET;
    }

    @Override
    void initBytes_reqId() {
        // fileId is zero until setRecName sets it, and is split into two bytes the same way as the
        // folder.
        byte[] bytes = ByteUtil_Short.ShortToBytes(fileId);
        bytes_reqId[0] = bytes[0];
        bytes_reqId[1] = bytes[1];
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
        initSplit();
        bytes_Payload = ByteUtil.byteMergerAll(bytes_folder, bytes_recName, bytes_split);
    }
}
