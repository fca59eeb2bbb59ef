/*
 * Builds an outgoing SET request for the language setting. setData stores the language code as one
 * byte, and that byte is the whole payload. It is sent with the command code, SET function type,
 * request id and frame counter bytes (current frame 1 and 1).
 */
package com.mitezo.ut337b.socket.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ut337b.socket.cmd.CmdCode;

public class LangSettParser_Set extends BaseSendParser {
    /**
     * Public, so callers can write the byte directly instead of calling setData.
     */
    public byte[] bytes_lang = new byte[1];

    public void setData(int lang) {
        // The cast keeps the low eight bits, so codes are expected within 0..255.
        bytes_lang[0] = (byte) lang;
    }

    @Override
    void initBytes_cmd() {
        bytes_cmd[0] = (byte) CmdCode.Setting_Language;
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
        bytes_currentFrame[1] = 0x01;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload = ByteUtil.byteMergerAll(
                bytes_lang);
    }


}
