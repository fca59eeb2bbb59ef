/*
 * Builds the set-data request that writes the refrigerant collection. The payload is the
 * subcommand, a count byte and one byte per ID in list order.
 */
package com.mitezo.ut336e.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ut336e.request.cmd.CmdCode_Send_336E;

import java.util.List;

public class RefrigerantParser_setRefCollection extends BaseSendParser {


    public byte[] bytes_subCmd = new byte[1];
    private byte[] bytes_count = new byte[1];
    private byte[] bytes_ids = new byte[1];

    public RefrigerantParser_setRefCollection(){
    }

    @Override
    void initBytes_cmd() {
        bytes_Cmd[0]= (byte)CmdCode_Send_336E.Cmd_setData;
        bytes_subCmd[0] = (byte)CmdCode_Send_336E.SubCmd_SetData.Cmd_RefCollection;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload= ByteUtil.byteMergerAll(bytes_subCmd,bytes_count,bytes_ids);
    }

    public void setData(List<Integer> ids){

        // The count and each ID keep only their low 8 bits, so 256 IDs send a count of 0 and an ID
        // of 300 goes out as 44. A null list or null entry throws.
        bytes_count[0] = (byte)ids.size();

        bytes_ids = new byte[ids.size()];
        for(int i=0;i<ids.size();i++){
            bytes_ids[i] = ids.get(i).byteValue();
        }

    }
}
