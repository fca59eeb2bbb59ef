/*
 * Builds a frame-data packet addressed by a four-byte frame address. setData stores the address
 * and frame bytes. getSentByte then sends main command Cmd_Upgrade with sub-command, address and
 * data, in that order.
 */
package com.mitezo.tu381pv.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_Int;
import com.mitezo.tu381pv.request.cmd.CmdCode_Upgrade;

/**
 * <p>发送帧数据</p>
 */
public class UpgradeParser_sendFrameAddressData extends UpgradeBaseSendParser {

    // 子cmd字节
    public byte[] bytes_subCmd = new byte[1];
    public byte[] bytes_frameAddress = new byte[4];

    /**
     * Stays null until setData supplies the frame data that the payload merges.
     */
    public byte[] bytes_frameData;


    @Override
    void initBytes_cmd() {
        bytes_Cmd[0] = (byte) CmdCode_Upgrade.Cmd_Upgrade;
        bytes_subCmd[0] = (byte) CmdCode_Upgrade.Send.Cmd_sendFrameData;
    }


    @Override
    void initBytes_Payload() {
        bytes_Payload = ByteUtil.byteMergerAll(bytes_subCmd, bytes_frameAddress, bytes_frameData);
    }


    /**
     * 准备参数
     *
     * @param address
     * @param bytes_frameData
     */
    public void setData(int address, byte[] bytes_frameData) {
        this.bytes_frameAddress = ByteUtil_Int.intToByteArray(address, false);
        // The caller's array is kept by reference, so changing it before getSentByte changes the
        // packet.
        this.bytes_frameData = bytes_frameData;
    }
}
