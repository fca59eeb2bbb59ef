/*
 * Builds one data frame of a refrigerant update: a frame-number byte followed by up to 512 data
 * bytes.
 */
package com.mitezo.ut336p.request.parser;

import com.mitezo.common.util.ByteUtil;
import java.util.Arrays;
import com.mitezo.ut336p.request.cmd.CmdCode_Refrigerant;

public class RefrigerantParser_sendFrameData extends BaseSendParser {

    private byte[] bytes_frameNum=new byte[1];
    private byte[] bytes_frameData=new byte[512];

    @Override
    void initBytes_cmd() {
        bytes_Cmd[0] =(byte)(CmdCode_Refrigerant.Send.Cmd_sendFrameData);
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload= ByteUtil.byteMergerAll(bytes_frameNum,bytes_frameData);

    }
    /**
     * Data of 512 bytes or more is cut to its first 512, and shorter data is used as given, so 300
     * bytes give a 301-byte payload. Only the low 8 bits of frameNum are sent.
     */
    public void setData(int frameNum,byte[] datas)
    {
        bytes_frameNum[0]=(byte)frameNum;
        if(datas.length>=512)
            bytes_frameData=Arrays.copyOf(datas,512);
        else
            bytes_frameData=datas;
    }
}
