/*
 * Builds the command that selects the current refrigerant type, with that type as a one-byte
 * payload.
 */
package com.mitezo.ut336p.request.parser;

import com.mitezo.ut336p.request.cmd.CmdCode_Refrigerant;

public class RefrigerantParser_setCurType extends BaseSendParser{

    private byte[] bytes_curType=new byte[1];

    @Override
    void initBytes_cmd() {
        bytes_Cmd[0] =(byte)(CmdCode_Refrigerant.Send.Cmd_setCurType);
    }

    @Override
    void initBytes_Payload() {
        // The payload is this same array, so a later setData changes the payload too.
        bytes_Payload= bytes_curType;

    }

    public void setData(int c)
    {
        bytes_curType[0]=(byte)c;
    }
}
