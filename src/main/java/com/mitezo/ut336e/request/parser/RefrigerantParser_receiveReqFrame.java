/*
 * Parses the device message that requests a data frame. After the common size, header, package
 * length and checksum checks, it extracts the single frame number byte.
 */
package com.mitezo.ut336e.request.parser;

/**
 * 接收到设备 请求数据帧 的
 */
public class RefrigerantParser_receiveReqFrame extends BaseReceiveParser {


    public byte[] bytes_frameNum = new byte[1];


    public RefrigerantParser_receiveReqFrame(){
    }

    public boolean parserData(byte[] bytes_rev){
        try {
            boolean check = checkDataSize(bytes_rev);
            if(!check){
                //基本长度判定失败
                return false;
            }
            check =parserHead(bytes_rev);
            if(!check) {
                return false;
            }
            check = parserPkgLength(bytes_rev);
            if(!check) {
                return false;
            }
            check = parserCheckSum(bytes_rev);
            if(!check) {
                return false;
            }

            index_begin=getDataIndex_Start();

            // This is the only payload field; getDesireLength counts exactly this one byte on top
            // of the base package length.
            check = parserPart(bytes_rev, bytes_frameNum);
            if(!check) {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }


        return true;
    }

    @Override
    protected int getDesireLength() {

        int len = 0;
        len += getBaseLength_Pkg();
        len += bytes_frameNum.length;

        return len;
    }

    public int getFrameNum() {
        // Returns the frame number unsigned, 0 to 255, so a raw byte of -2 means frame 254.
        return bytes_frameNum[0]&0xFF;
    }
}
