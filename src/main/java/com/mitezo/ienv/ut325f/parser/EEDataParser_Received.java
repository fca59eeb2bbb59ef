/*
 * Parses a record-memory reply of 1033 bytes (2+2+1+2+1024+2) into header, length, type, begin
 * position, 1024-byte content and checksum. getData then cuts the content into 32 blocks of 32
 * bytes. Each block is checked against its own embedded checksum and becomes a RecordBean holding
 * a timestamp and four channel readings. getData reads bytes_contend, so parserData must succeed
 * first.
 */
package com.mitezo.ienv.ut325f.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_Float;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.ienv.ut325f.bean.RecordBean;
import com.mitezo.ienv.ut325f.bean.msg.EffectType;

import java.util.ArrayList;
import java.util.List;

/**
 * EEDataParser
 */
public class EEDataParser_Received {
    String LOG_TAG="EEDataParser_Received";

    /**消息头*/
    public byte[] bytes_header=new byte[2];
    /**消息长度*/
    public byte[] bytes_length=new byte[2];
    /**消息类型码*/
    public byte[] bytes_msgType=new byte[1];
    /**校验和*/
    public byte[] bytes_check=new byte[2];

    /** begin_Pos */
    public byte[] bytes_beginPos=new byte[2];

    /** allContent */
    public byte[] bytes_contend=new byte[1024];

    public boolean parserData(byte[] datas){
        try {
            int totalLength=getStaticLength();
            // Null or shorter input returns false. Longer input is accepted: the extra tail is
            // only logged, and the first 1033 bytes are parsed.
            if(datas==null||datas.length!=totalLength){
                if(datas==null){
                    Log.e("setDatas",">>>>>>>data is Null!!!! ");
                    return false;
                }else if(datas.length>totalLength){
                    // Number of bytes beyond the expected frame; these are copied out from the end
                    // purely for the log.
                    int EndLength=datas.length-getStaticLength();
                    byte[]EndByte=new byte[EndLength];
                    System.arraycopy(datas,datas.length-EndLength,EndByte,0,EndByte.length);
                    Log.w("setDatas",">>>>>>>>>getStaticLength "+getStaticLength()+"<"+ datas.length +"_EndByte:"+ByteUtil.bytesToHexString(EndByte));
                }else {
                    Log.e("setDatas",">>>>>>>>>totalLength "+totalLength+">"+datas.length+"___"+ByteUtil.bytesToHexString(datas));
                    return false;
                }
            }
            int index = 0;
            System.arraycopy(datas,index,bytes_header,0,bytes_header.length);
            index+=bytes_header.length;
            System.arraycopy(datas,index,bytes_length,0,bytes_length.length);
            index+=bytes_length.length;
            System.arraycopy(datas,index,bytes_msgType,0,bytes_msgType.length);
            index+=bytes_msgType.length;
            System.arraycopy(datas,index,bytes_beginPos,0,bytes_beginPos.length);
            index+=bytes_beginPos.length;
            System.arraycopy(datas,index,bytes_contend,0,bytes_contend.length);
            index+=bytes_contend.length;
            // The frame checksum is copied here but never compared.
            System.arraycopy(datas,index,bytes_check,0,bytes_check.length);
        }catch (Exception e){e.printStackTrace();return false;}
        return true;
    }

    public List<RecordBean> getData(){
        byte[] bytes_contendPart=new byte[32];
        byte[] bytes_checkSum=new byte[2];
        byte[] bytes_T1=new byte[4];
        byte[] bytes_T2=new byte[4];
        byte[] bytes_T3=new byte[4];
        byte[] bytes_T4=new byte[4];
        byte[] bytes_tcType1=new byte[1];
        byte[] bytes_tcType2=new byte[1];
        byte[] bytes_tcType3=new byte[1];
        byte[] bytes_tcType4=new byte[1];
        byte[] bytes_effect1=new byte[1];
        byte[] bytes_effect2=new byte[1];
        byte[] bytes_effect3=new byte[1];
        byte[] bytes_effect4=new byte[1];
        byte[] bytes_year=new byte[1];
        byte[] bytes_month=new byte[1];
        byte[] bytes_day=new byte[1];
        byte[] bytes_h=new byte[1];
        byte[] bytes_m=new byte[1];
        byte[] bytes_s=new byte[1];
        List<RecordBean> recordBeanList=new ArrayList<>();
        // 32 blocks of 32 bytes exactly cover the 1024-byte content array.
        for(int i=0;i<32;i++){
            try {
                // Block layout: bytes 0-1 checksum, 2-5 tcType of channels 1-4, 6-9 effect of
                // channels 1-4, 10-15 year, month, day, hour, minute and second, then 16-31 four
                // 4-byte values.
                System.arraycopy(bytes_contend,i*32,bytes_contendPart,0,32);
                System.arraycopy(bytes_contend,i*32,bytes_checkSum,0,2);
                System.arraycopy(bytes_contend,i*32+2,bytes_tcType1,0,1);
                System.arraycopy(bytes_contend,i*32+3,bytes_tcType2,0,1);
                System.arraycopy(bytes_contend,i*32+4,bytes_tcType3,0,1);
                System.arraycopy(bytes_contend,i*32+5,bytes_tcType4,0,1);
                System.arraycopy(bytes_contend,i*32+6,bytes_effect1,0,1);
                System.arraycopy(bytes_contend,i*32+7,bytes_effect2,0,1);
                System.arraycopy(bytes_contend,i*32+8,bytes_effect3,0,1);
                System.arraycopy(bytes_contend,i*32+9,bytes_effect4,0,1);
                System.arraycopy(bytes_contend,i*32+10,bytes_year,0,1);
                System.arraycopy(bytes_contend,i*32+11,bytes_month,0,1);
                System.arraycopy(bytes_contend,i*32+12,bytes_day,0,1);
                System.arraycopy(bytes_contend,i*32+13,bytes_h,0,1);
                System.arraycopy(bytes_contend,i*32+14,bytes_m,0,1);
                System.arraycopy(bytes_contend,i*32+15,bytes_s,0,1);
                System.arraycopy(bytes_contend,i*32+16,bytes_T1,0,4);
                System.arraycopy(bytes_contend,i*32+20,bytes_T2,0,4);
                System.arraycopy(bytes_contend,i*32+24,bytes_T3,0,4);
                System.arraycopy(bytes_contend,i*32+28,bytes_T4,0,4);
                /** 校验位 */
                int checkSum=ByteUtil.byte2ToUnsignedShort(bytes_checkSum);
                int countSum=0xAA55;
                {
                    byte byte_all[]=bytes_contendPart;
                    //校验和
                    int allSum=0;
                    int count=0;
                    for(int b=0;b<byte_all.length;b++){
                        byte data=byte_all[b];
                        // count>1 skips bytes 0 and 1, the checksum itself.
                        if(count>1) {
                            allSum+=data&0xff;
                        }
                        count++;
                    }
                    // If bytes 2 to 31 sum to 0x0100, the expected checksum is 0xAB55.
                    countSum=0xAA55+allSum;
                }
                if(checkSum!=countSum){
                    Log.e("xx",">>>>>>>>>>>RequestUtil_EEData countCheckSum Error:"+checkSum+"?"+countSum);
                    // A block that fails the check is dropped, so the list can hold fewer than 32
                    // records.
                    continue;
                }
                {
                    RecordBean record=new RecordBean();
                    int year=bytes_year[0]&0xFF;
                    int month=bytes_month[0]&0xFF;
                    int day=bytes_day[0]&0xFF;
                    int h=bytes_h[0]&0xFF;
                    int m=bytes_m[0]&0xFF;
                    int s=bytes_s[0]&0xFF;

                    String dataTimey=TimeUtil.gen2CharMode(year);
                    String dataTimem=TimeUtil.gen2CharMode(month);
                    String dataTimed=TimeUtil.gen2CharMode(day);
                    String dataTimeh=TimeUtil.gen2CharMode(h);
                    String dataTimei=TimeUtil.gen2CharMode(m);
                    String dataTimes=TimeUtil.gen2CharMode(s);
                    // The year byte is prefixed with "20" and joined into a yyyy-MM-dd HH:mm:ss
                    // string, which TimeUtil.string2Long turns into the record time.
                    long dataTimel=TimeUtil.string2Long("20"+dataTimey+"-"+dataTimem+"-"+dataTimed+" "+dataTimeh+":"+dataTimei+":"+dataTimes,TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);

                    record.time=dataTimel;
                    record.T1.effectType=bytes_effect1[0]&0xFF;
                    record.T2.effectType=bytes_effect2[0]&0xFF;
                    record.T3.effectType=bytes_effect3[0]&0xFF;
                    record.T4.effectType=bytes_effect4[0]&0xFF;
                    record.T1.tcType=bytes_tcType1[0]&0xFF;
                    record.T2.tcType=bytes_tcType2[0]&0xFF;
                    record.T3.tcType=bytes_tcType3[0]&0xFF;
                    record.T4.tcType=bytes_tcType4[0]&0xFF;

                    // A channel value is decoded only when its effect byte equals
                    // EffectType.Type_OK. Otherwise it keeps whatever value a new RecordBean
                    // starts with.
                    if(record.T1.effectType==EffectType.Type_OK){
                        record.T1.value= ByteUtil_Float.bytesToFloat(bytes_T1,true);
                    }
                    if(record.T2.effectType==EffectType.Type_OK){
                        record.T2.value= ByteUtil_Float.bytesToFloat(bytes_T2,true);
                    }
                    if(record.T3.effectType==EffectType.Type_OK){
                        record.T3.value= ByteUtil_Float.bytesToFloat(bytes_T3,true);
                    }
                    if(record.T4.effectType==EffectType.Type_OK){
                        record.T4.value= ByteUtil_Float.bytesToFloat(bytes_T4,true);
                    }

                    recordBeanList.add(record);
                }
            }catch (Exception e){
                e.printStackTrace();
                // Any exception ends the loop, and the records collected so far are returned.
                break;
            }
        }
        return recordBeanList;
    }

    private int getStaticLength(){
        return bytes_header.length+bytes_length.length+bytes_msgType.length
                +bytes_check.length+bytes_beginPos.length+bytes_contend.length
        ;
    }
}
