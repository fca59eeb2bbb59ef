/*
 * Builds the set-device-name command: setData encodes a string as ASCII into a fixed 20-byte name
 * field plus a one-byte used length, and initBytes_Payload joins the two into the payload.
 */
package com.mitezo.ut336p.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ut336p.request.cmd.CmdCode_Send;

import java.nio.charset.StandardCharsets;

public class NameSetParser_Send extends BaseSendParser {

    public byte[] bytes_effectSize = new byte[1];
    public byte[] bytes_name = new byte[20];

    @Override
    void initBytes_cmd() {
        bytes_Cmd[0] =(byte)(CmdCode_Send.Cmd_setDeviceName);
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload = ByteUtil.byteMergerAll(bytes_effectSize,bytes_name);
    }

    public boolean setData(String name) {
        try {
            byte[] bytes = name.getBytes(StandardCharsets.US_ASCII);
            // The used length is capped at 20, so a 25-character name stores 20 here and only its
            // first 20 bytes are copied. Non-ASCII characters become '?', and a null name throws,
            // which returns false.
            bytes_effectSize[0] = (byte) Math.min(bytes.length, bytes_name.length);
            int len = bytes.length;
            if (len > bytes_name.length)
                len = bytes_name.length;
            System.arraycopy(bytes, 0, bytes_name, 0, len);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
