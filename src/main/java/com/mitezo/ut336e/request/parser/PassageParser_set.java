/*
 * Builds a set-data request whose payload is a sub-command byte, a six-byte address and a one-byte
 * state, the last two filled in through setData.
 */
package com.mitezo.ut336e.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ut336e.request.cmd.CmdCode_Send_336E;

public class PassageParser_set extends BaseSendParser {
    public PassageParser_set() {
    }

    public byte[] bytes_subCmd = new byte[1];
    public byte[] bytes_address = new byte[6];
    public byte[] bytes_state = new byte[1];

    @Override
    void initBytes_cmd() {
        bytes_Cmd[0] = (byte) CmdCode_Send_336E.Cmd_setData;
        bytes_subCmd[0] = (byte) CmdCode_Send_336E.SubCmd_GetData.Cmd_PassageSett;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload = ByteUtil.byteMergerAll(
                bytes_subCmd,
                bytes_address,
                bytes_state
        );

    }

    /**
     * Keeps the caller's array itself rather than a copy, so its length decides the address part
     * of the payload and later changes to it show up. The state keeps only its low byte.
     */
    public void setData(byte[] Address,int state) {
        this.bytes_address = Address;
        this.bytes_state[0] = (byte)state;
    }
}
