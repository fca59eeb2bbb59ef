/*
 * Builds the frame that sends one numbered frame of file data. Unlike the address variant, it
 * takes the command byte from the constructor. The payload is the sub-command, the two-byte frame
 * number from setData, and then the data block.
 */
package com.mitezo.ut336e.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_Short;
import com.mitezo.ut336e.request.cmd.CmdCode_Upgrade;

/***
 * 下载帧的数据 %%参考文档升级协议帧格式
 */
public class UpgradeParser_sendFrameData extends BaseSendParser{

    public byte[] bytes_subCmd = new byte[1];
    public byte[] bytes_frameNum = new byte[2];
    public byte[] bytes_frameData;

    public UpgradeParser_sendFrameData(int upgrade_Cmd){
        super();
        bytes_Cmd[0] = (byte)upgrade_Cmd;
    }

    @Override
    void initBytes_cmd() {
        bytes_subCmd[0] = (byte)CmdCode_Upgrade.Send.Cmd_sendFrameData;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload = ByteUtil.byteMergerAll(bytes_subCmd,bytes_frameNum,bytes_frameData);
    }

    /****
     * set frame data
     * @param frameNum
     * @param frameData
     */
    public void setData(int frameNum, byte[] frameData){
        // Replaces the two-byte array with the encoded frame number; the data array reference is
        // kept exactly as it was passed in.
        bytes_frameNum = ByteUtil_Short.ShortToBytes(frameNum);
        bytes_frameData = frameData;
    }
}
