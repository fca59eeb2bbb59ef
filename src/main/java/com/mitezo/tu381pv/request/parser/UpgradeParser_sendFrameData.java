/*
 * Builds a frame-data packet addressed by a two-byte frame number. The constructor takes the main
 * command, and setData stores the number and frame bytes. The payload is sub-command, frame
 * number, then data.
 */
package com.mitezo.tu381pv.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_Short;
import com.mitezo.tu381pv.request.cmd.CmdCode_Upgrade;

/**
 * <p>发送帧数据</p>
 */
public class UpgradeParser_sendFrameData extends UpgradeBaseSendParser {

    // 子cmd字节
    public byte[] bytes_subCmd = new byte[1];
    public byte[] bytes_frameNum = new byte[2];

    /**
     * Stays null until setData supplies it, and getSentByte merges it as the last payload part.
     */
    public byte[] bytes_frameData;


    public UpgradeParser_sendFrameData(int cmd) {
        bytes_Cmd[0] = (byte) cmd;
    }


    @Override
    void initBytes_cmd() {
        bytes_subCmd[0] = (byte) CmdCode_Upgrade.Send.Cmd_sendFrameData;
    }


    @Override
    void initBytes_Payload() {
        bytes_Payload = ByteUtil.byteMergerAll(bytes_subCmd, bytes_frameNum, bytes_frameData);
    }


    /**
     * 准备参数
     *
     * @param frameNum
     * @param bytes_frameData
     */
    public void setData(int frameNum, byte[] bytes_frameData) {
        this.bytes_frameNum = ByteUtil_Short.ShortToBytes(frameNum);
        // The array is kept by reference, and its size determines the payload size and so the
        // length field.
        this.bytes_frameData = bytes_frameData;
    }

}
