/*
 * Checks a device-info reply frame (size, head, length, checksum) and then copies an 11-byte name
 * and a 2-byte version from its data section. getName and getVersion read those arrays afterwards.
 */
package com.mitezo.tu381pv.request.parser;

import com.mitezo.common.util.ByteUtil_String;

public class DevNameParser_Received extends BaseReceiveParser {
    byte[] bytes_name=new byte[11];
    byte[] bytes_version=new byte[2];

    @Override
    public boolean parserData(byte[] data) {
        try {
            //检查数据大小是否满足要求
            if(!checkDataSize(data)){return false;}

            //检测head
            if(!parserHead(data)){return false;}

            //检测pkg大小
            if(!parserPkgLength(data)){return false;}

            //检测校验和
            if(!parserCheckSum(data)){return false;}

            //解析数据
            index_begin=getDataIndex_Start();
            // Name and version are read in this order starting at the data start, matching the
            // reply layout.
            if(!parserPart(data,bytes_name)){return false;}

            if(!parserPart(data,bytes_version)){return false;}
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    @Override
    protected int getDesireLength(){
        // The base frame length plus 13 data bytes (11 name and 2 version).
        return super.getBaseLength_Pkg()+bytes_name.length+bytes_version.length;
    }

    public String getName(){
        return ByteUtil_String.byteArrayToString(bytes_name);
    }

    public String getVersion(){
        // Each version byte is read as unsigned, so bytes 0x01,0x0A give "v1.10" and 0xFF gives
        // 255.
        return "v"+(bytes_version[0]&0xff)+"."+(bytes_version[1]&0xff);
    }
}
