/*
 * Builds the upgrade request that carries one frame of the upgrade file. setData stores the frame
 * number as two bytes along with the data, and initBytes_Payload joins the sub-command, frame
 * number and data. setData must come first, because bytes_frameData is null until it runs.
 */
package com.mitezo.ut336p.request.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_Short;
import com.mitezo.ut336p.request.cmd.CmdCode_Upgrade;

/** UpgradeParser_sendFrameData <br/>
 [描        述]:[升级-发送升级文件包]<br/>
 */
public class UpgradeParser_sendFrameData extends BaseSendParser {

    /** 子命令 */
    public byte[] bytes_msgType = new byte[1] ;
    /** 升级文件帧数(帧数：从1开始，最后一帧帧号为0xFFFF) */
    public byte[] bytes_frameNum = new byte[2] ;
    /** Hex文件数据(1-240字节) */
    public byte[] bytes_frameData;

    @Override
    void initBytes_cmd() {
        this.bytes_Cmd[0] = (byte) CmdCode_Upgrade.Cmd_Upgrade ;
        this.bytes_msgType[0] = (byte) CmdCode_Upgrade.Send.Cmd_sendFrameData ;
    }


    @Override
    void initBytes_Payload() {
        // The payload length is 3 + the data length, for example 243 bytes for a full 240-byte
        // frame.
        this.bytes_Payload = ByteUtil.byteMergerAll(this.bytes_msgType,
                this.bytes_frameNum ,
                this.bytes_frameData) ;
    }



    /**
     * [功    能]:设置参数数据
     */
    public void setData(int frameNum,byte[] frameData){
        // The int frame number is reduced to the two bytes from ShortToBytes, so 0xFFFF marks the
        // last frame.
        byte[] frameNumByte = ByteUtil_Short.ShortToBytes(frameNum) ;
        this.bytes_frameNum[0] = frameNumByte[0] ;
        this.bytes_frameNum[1] = frameNumByte[1] ;
        // The caller's array is stored rather than copied, so changing it before the payload is
        // built changes what is sent.
        this.bytes_frameData = frameData ;
    }


}
