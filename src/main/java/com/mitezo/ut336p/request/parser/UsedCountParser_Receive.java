/*
 * Parses the reply to the used-frame-count request. parserData validates the frame and copies four
 * payload bytes, and getUseCount turns them into an int.
 */
package com.mitezo.ut336p.request.parser;

import com.mitezo.common.util.ByteUtil_Int;

/** UsedCountParser_Receive <br/>
 [描        述]:[读取已使用数据帧数]<br/>
 */
public class UsedCountParser_Receive extends BaseReceiveParser {


    /** 已使用数据帧数UsedCount */
    public byte[] bytes_usedCount = new byte[4] ;


    @Override
    public boolean parserData(byte[] datas) {

        try {
            if (!checkDataSize(datas)) return false ;//检查长度
            if (!parserHead(datas)) return false ;//帧头
            if (!parserPkgLength(datas)) return false ;//包长
            if (!parserCheckSum(datas)) return false ;//校验和
            // Payload reads start after the frame checks pass.
            this.index_begin = getDataIndex_Start() ;//PayLoad起始位置

            if (!parserPart(datas, this.bytes_usedCount)) return false ;
        } catch (Exception e) {
            e.printStackTrace();
            return false ;
        }
        return true ;
    }

    @Override
    protected int getDesireLength() {
        // The expected frame is the base frame length plus 4 count bytes.
        return this.getBaseLength_Pkg() + this.bytes_usedCount.length ;
    }



    /**
     * [功    能]:[返回已经使用了的数据帧数]
     */
    public int getUseCount(){
        // This is only meaningful after parserData has returned true; before that the array holds
        // zeros and the result comes from those.
        return ByteUtil_Int.bytes2int_Big(this.bytes_usedCount) ;
    }


}
