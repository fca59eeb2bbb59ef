/*
 * Builds the packet that announces the firmware file. The constructor takes the main command, and
 * setData fills the field arrays. getSentByte then sends sub-command, file size, CRC32, file type
 * and version, in that order. setData must run before getSentByte, otherwise the initial
 * zero-filled arrays are sent.
 */
package com.mitezo.tu381pv.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_Int;
import com.mitezo.tu381pv.request.cmd.CmdCode_Upgrade;

/**
 * <p>发送固件文件的大小、校验码、类型、版本</p>
 */
public class UpgradeParser_sendFileInfo extends UpgradeBaseSendParser {

    // 子cmd字节
    public byte[] bytes_subCmd = new byte[1];
    public byte[] bytes_fileSize = new byte[4];
    public byte[] bytes_crc32 = new byte[4];
    public byte[] bytes_fileType = new byte[1];
    public byte[] bytes_version = new byte[4];


    public UpgradeParser_sendFileInfo(int cmd) {
        bytes_Cmd[0] = (byte) cmd;
    }


    @Override
    void initBytes_cmd() {
        bytes_subCmd[0] = (byte) CmdCode_Upgrade.Send.Cmd_sendFileInfo;
    }


    @Override
    void initBytes_Payload() {
        bytes_Payload = ByteUtil.byteMergerAll(bytes_subCmd, bytes_fileSize, bytes_crc32, bytes_fileType, bytes_version);
    }


    /**
     * 准备参数
     *
     * @param fileSize
     * @param crc32
     * @param fileType
     * @param version
     */
    public void setData(int fileSize, int crc32, int fileType, int version) {
        // Size, CRC32 and version are replaced by new arrays from ByteUtil_Int with the false
        // flag, so their byte order follows that helper.
        this.bytes_fileSize = ByteUtil_Int.intToByteArray(fileSize, false);
        this.bytes_crc32 = ByteUtil_Int.intToByteArray(crc32, false);
        this.bytes_version = ByteUtil_Int.intToByteArray(version, false);
        // The cast keeps only the low 8 bits, so 257 becomes 1.
        this.bytes_fileType[0] = (byte) fileType;

    }

}
