/*
 * Builds a stored-data request whose payload is a 2-byte start position followed by a 2-byte
 * count.
 */
package com.mitezo.tu381pv.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_Int;
import com.mitezo.tu381pv.request.cmd.CmdCode_Send;

public class EEDataParser_Get extends BaseSendParser {

    private byte[] bytes_beginPos=new byte[2];
    private byte[] bytes_count=new byte[2];

    @Override
    void initBytes_cmd() {
        bytes_Cmd[0]= (byte) CmdCode_Send.Cmd_getEEData;
    }

    @Override
    void initBytes_Payload() {
        // The payload copies whatever the two arrays hold at that moment, so setData must run
        // before this for its values to be sent.
        bytes_Payload=ByteUtil.byteMergerAll(bytes_beginPos,bytes_count);
    }

    public boolean setData(int beginPos,int count){
        // Only elements 2 and 3 of each four-byte array from intToByteArray go into the payload;
        // the other two bytes of each int are dropped.
        byte[] arrBeginPos=ByteUtil_Int.intToByteArray(beginPos);
        byte[] arrCount=ByteUtil_Int.intToByteArray(count);

        bytes_beginPos[0]=arrBeginPos[2];
        bytes_beginPos[1]=arrBeginPos[3];

        bytes_count[0]=arrCount[2];
        bytes_count[1]=arrCount[3];
        return true;
    }
}
