/*
 * Parses a device-information reply into fixed-size byte fields and builds a DeviceInfo from them.
 * parserData copies, in order, the header, length, type code, a 20-byte name and a 2-byte firmware
 * version, moving the shared cursor index_begin as it goes. getData then reads the name and
 * version arrays, so it is only meaningful after parserData has returned true. The checksum array
 * counts toward the minimum length but is never filled.
 */
package com.mitezo.ienv.ut325f.parser;

import android.text.TextUtils;
import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ienv.ut325f.bean.DeviceInfo;

/**
 * 设备信息数据解析
 */
public class DeviceInfoParser_Received {
    /**头类型*/
    public static final int PART_head=0xAA55;
    /**消息头*/
    public byte[] bytes_header=new byte[2];
    /**消息长度*/
    public byte[] bytes_length=new byte[2];
    /**消息类型码*/
    public byte[] bytes_msgType=new byte[1];
    /**校验和*/
    public byte[] bytes_check=new byte[2];

    /** DeviceName */
    public byte[] bytes_DeviceName=new byte[20];

    /** FWVersion */
    public byte[] bytes_FWVersion=new byte[2];


    /**
     * Read offset shared by parserData and parser; each successful copy advances it by the size of
     * the field just filled.
     */
    int index_begin=0;

    public boolean parserData(byte[] mBytes){
        try {
            if(mBytes==null){
                Log.e("setDatas","datas is Null!!!! ");
                return false;
            }
            Log.w("xx",">>>>>>>>DeviceInfoParser_Received:"+ ByteUtil.bytesToHexString(mBytes));
            int totalLength=getStaticLength();
            // This reduces to mBytes.length < totalLength. totalLength is 2+2+1+2 = 7 and leaves
            // out the name and version, so a 10-byte frame passes here and then fails in parser
            // while copying the 20-byte name.
            if(mBytes.length!=totalLength&&mBytes.length<=totalLength){
                Log.e("setDatas","totalLength "+totalLength+">"+mBytes.length);
                return false;
            }
            {
                // Reset so that a reused instance starts reading at the first byte again.
                index_begin=0;
                if(!parser(mBytes,bytes_header))
                    return false;
                if(!parser(mBytes,bytes_length))
                    return false;
                if(!parser(mBytes,bytes_msgType))
                    return false;
                if(!parser(mBytes,bytes_DeviceName))
                    return false;
                if(!parser(mBytes,bytes_FWVersion))
                    return false;
            }
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public DeviceInfo getData(){
        DeviceInfo deviceData=new DeviceInfo();
        try {
            String DeviceName=ByteUtil.byteArrayToString(bytes_DeviceName);
            byte vH=bytes_FWVersion[0];
            byte vL=bytes_FWVersion[1];
            // Both bytes are signed, so {1,5} gives "1.5" and any byte above 0x7F prints as
            // negative.
            String FWVersion=vH+"."+vL;
            // Both fields are set only when the name is non-empty and both version bytes are
            // non-negative; otherwise an empty DeviceInfo is returned.
            if(!TextUtils.isEmpty(DeviceName)&&vH>=0&&vL>=0){
                deviceData.DeviceName=DeviceName;
                deviceData.FWVersion=FWVersion;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return deviceData;    }

    private boolean parser(byte allByte[],byte part[]){
        try {

            // Throws when fewer than part.length bytes remain. The exception is caught, false is
            // returned and index_begin is left unchanged.
            System.arraycopy(allByte,index_begin,part,0,part.length);
            index_begin+=part.length;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private int getStaticLength(){
        return bytes_header.length+bytes_length.length+bytes_msgType.length
                +bytes_check.length
        ;
    }
}
