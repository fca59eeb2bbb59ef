/*
 * Builds a stored-data request whose payload is a single app-type byte set by setData.
 */
package com.mitezo.tu381pv.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.tu381pv.request.cmd.CmdCode_Send;

public class EEDataParser_Get_New extends BaseSendParser {

    private byte[] bytes_AppType=new byte[1];

    @Override
    void initBytes_cmd() {
        bytes_Cmd[0]= (byte) CmdCode_Send.Cmd_getEEData;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload=ByteUtil.byteMergerAll(bytes_AppType);
    }

    public boolean setData(int appType){
        // The cast keeps the low 8 bits, so 300 is sent as 44.
        bytes_AppType[0]= (byte) appType;
        return true;
    }
}
