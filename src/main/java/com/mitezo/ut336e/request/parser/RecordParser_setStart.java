/*
 * Builds a set-data request to start recording. The payload is the record-start sub-command, a
 * type byte and a status byte, and setData fills the last two.
 */
package com.mitezo.ut336e.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ut336e.request.cmd.CmdCode_Send_336E;

public class RecordParser_setStart extends BaseSendParser {
    public RecordParser_setStart() {
    }
    public byte[] bytes_subCmd = new byte[1];
    private byte[] bytes_type = new byte[1];
    private byte[] bytes_status = new byte[1];

    @Override
    void initBytes_cmd() {
        bytes_Cmd[0] = (byte) CmdCode_Send_336E.Cmd_setData;
        bytes_subCmd[0] = (byte) CmdCode_Send_336E.SubCmd_SetData.Cmd_RecordStart;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload = ByteUtil.byteMergerAll(
                bytes_subCmd,
                bytes_type,
                bytes_status
        );

    }

    /**
     * Both values keep only their low eight bits; if this is never called, both bytes are sent as
     * 0.
     */
    public void setData(int type,int status) {
        this.bytes_type[0] = (byte) type;
        this.bytes_status[0] = (byte) status;
    }
}
