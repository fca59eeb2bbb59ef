/*
 * Builds the get-data request for the device time; its payload is just the device-time subcommand
 * byte after the get-data command.
 */
package com.mitezo.ut336e.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ut336e.request.cmd.CmdCode_Send_336E;

public class TimeSetParser_Get extends BaseSendParser {

    public byte[] bytes_subCmd = new byte[1];


    public TimeSetParser_Get(){

    }

    @Override
    void initBytes_cmd() {
        bytes_Cmd[0]= (byte)CmdCode_Send_336E.Cmd_getData;
        bytes_subCmd[0] = (byte)CmdCode_Send_336E.SubCmd_GetData.Cmd_DeviceTime;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload= ByteUtil.byteMergerAll(bytes_subCmd);
    }
}
