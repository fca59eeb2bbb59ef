package com.mitezo.ut337b.socket.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ut337b.socket.cmd.CmdCode;

import java.nio.charset.StandardCharsets;

/**
 * 设置SSID
 *  public byte cmd;
 *     public byte functionType;
 *     public byte[] reqId;
 *     public byte[] totalFrame;
 *     public byte[] currentFrame;
 *     public byte[] jsonParam;
 *     public byte[] checkSum;
 */
public class WifiSettParser_Set extends BaseSendParser {

    /**
     * Holds a single zero byte until setData replaces it with the JSON bytes.
     */
    public byte[] bytes_jsonParam = new byte[1];//内容,json

    /**
     *
     * @param jsonParam :json数据结构
     * {"ssid":"123456","pwd":"123qwe123"}
     */
    public void setData(String jsonParam) {

        // Encoded as UTF-8, so a non-ASCII SSID or password takes several bytes per character. A
        // null jsonParam throws here.
        bytes_jsonParam = jsonParam.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    void initBytes_cmd() {
        bytes_cmd[0] = (byte) CmdCode.Setting_Wifi;
    }

    @Override
    void initBytes_functionType() {
        bytes_functionType[0] = (byte) CmdCode.FunctionType_SET;
    }

    @Override
    void initBytes_reqId() {
        bytes_reqId[0] = (byte) 1;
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
        bytes_currentFrame[1] = 1;//第一帧从1起始
    }

    @Override
    void initBytes_Payload() {
        // The payload is the JSON bytes alone, with no length or other prefix added in this class.
        bytes_Payload = ByteUtil.byteMergerAll(bytes_jsonParam);
    }
}
