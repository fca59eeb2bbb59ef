/*
 * Builds the frame that tells the device the size, CRC32, type and version of the file to be sent.
 * The command byte comes from the constructor argument and the sub-command from initBytes_cmd.
 * initBytes_Payload joins sub-command, size, CRC, type and version, so setData must run before the
 * payload is built for real values to be sent.
 */
package com.mitezo.ut336e.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_Int;
import com.mitezo.ut336e.request.cmd.CmdCode_Upgrade;

/***
 * 设置下载存储的文件 信息  %%参考文档升级协议帧格式
 */
public class UpgradeParser_sendFileInfo extends BaseSendParser {

    public byte[] bytes_subCmd = new byte[1];
    public byte[] bytes_fileSize = new byte[4];
    public byte[] bytes_crc32 = new byte[4];
    public byte[] bytes_fileType = new byte[1];
    public byte[] bytes_version = new byte[4];

    public UpgradeParser_sendFileInfo(int upgrade_Cmd){
        super();
        // Set after super() returns, so the caller's command code is what this frame carries.
        bytes_Cmd[0] = (byte)upgrade_Cmd;
    }

    @Override
    void initBytes_cmd() {
        bytes_subCmd[0] = (byte)CmdCode_Upgrade.Send.Cmd_sendFileInfo;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload = ByteUtil.byteMergerAll(bytes_subCmd,bytes_fileSize,bytes_crc32,bytes_fileType,bytes_version);
    }

    /****
     * set file info data
     * @param fileSize
     * @param crc32
     * @param fileType
     * @param version
     */
    public void setData(int fileSize, int crc32, int fileType,int version){
        bytes_fileSize = ByteUtil_Int.intToByteArray(fileSize, false);
        bytes_crc32 = ByteUtil_Int.intToByteArray(crc32, false);
        bytes_version = ByteUtil_Int.intToByteArray(version, false);
        // Only the low eight bits of fileType are kept, so 0x1FF becomes 0xFF.
        bytes_fileType[0] = (byte)fileType;
    }
}
