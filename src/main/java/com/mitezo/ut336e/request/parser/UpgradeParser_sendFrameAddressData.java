/*
 * Builds the frame that sends a block of file data at a given address; initBytes_cmd fixes both
 * the command and the sub-command. The payload is the sub-command, the four-byte address and then
 * the data block, so the block's length sets the payload length.
 */
package com.mitezo.ut336e.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_Int;
import com.mitezo.ut336e.request.cmd.CmdCode_Upgrade;

/***
 * 下载文件地址的数据 %%参考文档升级协议帧格式
 */
public class UpgradeParser_sendFrameAddressData extends BaseSendParser{

    public byte[] bytes_subCmd = new byte[1];
    public byte[] bytes_frameAddress = new byte[4];
    public byte[] bytes_frameData;

    @Override
    void initBytes_cmd() {
        bytes_Cmd[0] = (byte)CmdCode_Upgrade.Cmd_Upgrade_UI;
        bytes_subCmd[0] = (byte)CmdCode_Upgrade.Send.Cmd_sendFrameData_Address;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload = ByteUtil.byteMergerAll(bytes_subCmd,bytes_frameAddress,bytes_frameData);
    }

    /****
     * set frame data
     * @param frameAddress
     * @param frameData
     */
    public void setData(int frameAddress, byte[] frameData){
        bytes_frameAddress = ByteUtil_Int.intToByteArray(frameAddress, false);
        // The caller's array is stored, not copied, so changing it before the payload is built
        // changes what is sent.
        bytes_frameData = frameData;
    }
}
