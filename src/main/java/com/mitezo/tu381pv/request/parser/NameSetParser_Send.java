/*
 * Builds the set-device-name command. Its payload is a 1-byte used-length field followed by a
 * 20-byte name area, both filled by setData.
 */
package com.mitezo.tu381pv.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.tu381pv.request.cmd.CmdCode_Send;

import java.nio.charset.StandardCharsets;

public class NameSetParser_Send extends BaseSendParser {


    public byte[] bytes_effectSize=new byte[1];
    public byte[] bytes_name=new byte[20];

    @Override
    void initBytes_cmd() {
        bytes_Cmd[0]= (byte) CmdCode_Send.Cmd_setDeviceName;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload=ByteUtil.byteMergerAll(bytes_effectSize,bytes_name);
    }

    public boolean setData(String name){
        try {
            // US-ASCII encoding, so a non-ASCII character takes a single replacement byte. A null
            // name throws, which is caught and returns false.
            byte[] arrs = name.getBytes(StandardCharsets.US_ASCII);
            // This holds the encoded length, capped at the 20-byte name field.
            bytes_effectSize[0]= (byte) Math.min(arrs.length, bytes_name.length);
            int effectlength=arrs.length;
            // At most 20 bytes are copied, so a 25-byte name keeps its first 20. Bytes past the
            // copied length are not cleared here; the length byte tells how many are used.
            System.arraycopy(arrs,0,bytes_name,0,
                    effectlength>bytes_name.length?bytes_name.length:effectlength);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
