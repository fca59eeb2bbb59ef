/*
 * Builds the set-data request that selects the current refrigerant type. The payload is the
 * refrigerant ID subcommand followed by the ID byte from setData.
 */
package com.mitezo.ut336e.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ut336e.request.cmd.CmdCode_Send_336E;

public class RefrigerantParser_setCurType extends BaseSendParser {


    public byte[] bytes_subCmd = new byte[1];
    private byte[] bytes_curType = new byte[1];

    public RefrigerantParser_setCurType(){
    }

    @Override
    void initBytes_cmd() {
        bytes_Cmd[0]= (byte)CmdCode_Send_336E.Cmd_setData;
        bytes_subCmd[0] = (byte)CmdCode_Send_336E.SubCmd_SetData.Cmd_RefrigerantID;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload= ByteUtil.byteMergerAll(bytes_subCmd,bytes_curType);
    }

    public void setData( int id){

        // Only the low 8 bits are sent, so an ID of 256 goes out as 0.
        bytes_curType[0] = (byte)id;

    }
}
