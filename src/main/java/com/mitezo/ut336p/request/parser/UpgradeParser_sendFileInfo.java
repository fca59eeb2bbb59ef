/*
 * Builds the upgrade request that announces the upgrade file. After initBytes_cmd sets the
 * sub-command, initBytes_Payload joins it with three 4-byte fields for file size, CRC32 and
 * version.
 */
package com.mitezo.ut336p.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ut336p.request.cmd.CmdCode_Upgrade;

/** UpgradeParser_sendFileInfo <br/>
 [描        述]:[升级-发送升级文件信息]<br/>
 */
public class UpgradeParser_sendFileInfo extends BaseSendParser {

    /** 子命令 */
    public byte[] bytes_msgType = new byte[1] ;
    /** 文件大小 */
    public byte[] bytes_fileSize = new byte[4] ;
    /** CRC32 校验 */
    public byte[] bytes_crc32 = new byte[4] ;
    /** 版本号 */
    public byte[] bytes_version = new byte[4] ;


    @Override
    void initBytes_cmd() {
        this.bytes_Cmd[0] = (byte) CmdCode_Upgrade.Cmd_Upgrade ;
        this.bytes_msgType[0] = (byte) CmdCode_Upgrade.Send.Cmd_sendFileInfo ;
    }

    @Override
    void initBytes_Payload() {
        // The payload is 1 + 4 + 4 + 4 = 13 bytes in this fixed order; the sub-command byte must
        // already be set by initBytes_cmd.
        this.bytes_Payload = ByteUtil.byteMergerAll(this.bytes_msgType,
                this.bytes_fileSize ,
                this.bytes_crc32 , this.bytes_version) ;
    }



    /**
     * [功    能]:设置参数数据
     */
    public void setData(int fileSize,int crc32,int version){
    }

}
