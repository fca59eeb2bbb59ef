/*
 * Builds the command that sets the device name. The payload is one count byte followed by a fixed
 * 20-byte name field, and setData fills both from an ASCII-encoded string.
 */
package com.mitezo.ut336e.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ut336e.request.cmd.CmdCode_Send;

import java.nio.charset.StandardCharsets;

/**
 * 设置设备名称
 */
public class NameSetParser_Send extends BaseSendParser {

    public byte[] bytes_effectSize = new byte[1];

    public byte[] bytes_name = new byte[20];

    public NameSetParser_Send() {
    }

    @Override
    void initBytes_cmd() {
        bytes_Cmd[0] = (byte) CmdCode_Send.Cmd_setDeviceName;
    }

    @Override
    void initBytes_Payload() {
        // The count byte goes first and the 20-byte name field follows, making a 21-byte payload.
        bytes_Payload = ByteUtil.byteMergerAll(bytes_effectSize, bytes_name);
    }

    public boolean setData(String name) {
        try {
            // Characters outside US-ASCII are encoded as '?'. A null name throws here and returns
            // false.
            byte[] bytes = name.getBytes(StandardCharsets.US_ASCII);

            // The count is capped at 20; for example, "AB" gives 2, and a 25-character name gives
            // 20.
            bytes_effectSize[0] = (byte) Math.min(bytes.length, bytes_name.length);

            int size = bytes.length;
            // Only the first count bytes are written. Bytes past the count keep whatever they
            // held, so the count byte marks where the name ends.
            System.arraycopy(bytes, 0, bytes_name, 0, size > bytes_name.length ? bytes_name.length : size);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
