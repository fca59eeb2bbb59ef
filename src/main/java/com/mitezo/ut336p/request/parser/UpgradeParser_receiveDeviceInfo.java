/*
 * Parses the device's reply carrying its program mode and UUID. parserData checks the frame (size,
 * header, length, checksum) and then copies the sub-command byte and the 9-byte UUID out of the
 * payload; any check that fails or any exception gives false.
 */
package com.mitezo.ut336p.request.parser;

/** UpgradeParser_receiveDeviceInfo <br/>
 [描述]: 接收设备返回的设备信息<br/>
 */
public class UpgradeParser_receiveDeviceInfo extends BaseReceiveParser {


    /** 子命令
     *  0x00：BootLoader程序</br>
     *  0x01：App程序</br>
     * */
    byte[] bytes_msgType = new byte[1] ;

    /** uuid */
    byte[] bytes_uuid = new byte[9] ;


    @Override
    public boolean parserData(byte[] datas) {

        try {
            if (!checkDataSize(datas)) return false ;//检查长度
            if (!parserHead(datas)) return false ;//帧头
            if (!parserPkgLength(datas)) return false ;//包长
            if (!parserCheckSum(datas)) return false ;//校验和
            // Payload reads start here, so this must follow the frame checks and precede the
            // parserPart calls.
            this.index_begin = getDataIndex_Start() ;//PayLoad起始位置

            //子命令
            if (!parserPart(datas, this.bytes_msgType)) return false ;
            //UUID
            if (!parserPart(datas, this.bytes_uuid)) return false ;
        } catch (Exception e) {
            e.printStackTrace();
            return false ;
        }
        return true ;
    }

    @Override
    protected int getDesireLength() {
        // The expected frame is the base frame length plus 10 payload bytes (1 sub-command and 9
        // UUID), matching the reads above.
        return getBaseLength_Pkg() + this.bytes_msgType.length + this.bytes_uuid.length;
    }



}
