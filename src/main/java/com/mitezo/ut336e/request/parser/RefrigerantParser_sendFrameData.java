/*
 * Builds an update data frame: one frame number byte followed by up to 512 data bytes. The payload
 * is merged from whatever setData last stored.
 */
package com.mitezo.ut336e.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ut336e.request.cmd.CmdCode_Refrigerant;

/**
 * 发送数据帧
 */
public class RefrigerantParser_sendFrameData extends BaseSendParser {


    private byte[] bytes_frameNum = new byte[1];
    private byte[] bytes_frameData = new byte[512];


    public RefrigerantParser_sendFrameData(){
    }

    @Override
    void initBytes_cmd() {
        bytes_Cmd[0] =(byte) CmdCode_Refrigerant.Send.Cmd_sendFrameData;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload= ByteUtil.byteMergerAll(bytes_frameNum,bytes_frameData);

    }

    public void setData(int frameNum, byte[] frameData) {

        // Keeps only the low 8 bits, so frame 300 is sent as 44.
        bytes_frameNum[0] = (byte)frameNum;

        // Longer input is cut to its first 512 bytes, and shorter input is copied whole, so the
        // frame shrinks; a null array throws.
        if(frameData.length >= 512 ){
            bytes_frameData = new byte[512];
            System.arraycopy(frameData,0,bytes_frameData,0,bytes_frameData.length);
        }else{
            bytes_frameData = frameData.clone();
        }

    }
}
