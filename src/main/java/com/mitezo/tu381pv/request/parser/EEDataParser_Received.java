/*
 * Decodes a stored-data reply made of a total-frame count, a current-frame count and a run of
 * 18-byte records. getData then turns each record into a RecordBean. parserData sizes
 * bytes_contend and sets BlockCount from the actual frame length. getData relies on both, so it
 * must follow a successful parserData on the same instance.
 */
package com.mitezo.tu381pv.request.parser;

import com.mitezo.common.util.ByteUtil_Short;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.tu381pv.bean.RecordBean;

import java.util.ArrayList;
import java.util.List;

public class EEDataParser_Received extends BaseReceiveParser {
    /**
     * BlockCount starts at 1, matching the initial 18-byte bytes_contend, until parserData
     * recomputes both.
     */
    int BlockCount=1;
    int BlockSize=18;

    public byte[] bytes_totalFrame=new byte[2];
    public byte[] bytes_curFrame=new byte[2];
    public byte[] bytes_contend=new byte[18];

    @Override
    public boolean parserData(byte[] data) {
        try {
            if(!checkDataSize(data)){return false;}

            if(!parserHead(data)){return false;}

            if(!parserPkgLength(data)){return false;}

            if(!parserCheckSum(data)){return false;}

            // This is the byte count left for records once the two 2-byte frame counters and the
            // base frame overhead are removed.
            int len=data.length-bytes_totalFrame.length-bytes_curFrame.length-super.getBaseLength_Pkg();
            // Integer division discards a partial record. For example, 40 record bytes give
            // BlockCount 2 and leave 4 bytes unread.
            BlockCount=len/BlockSize;
            if(BlockSize<=0)return false;
            // getDesireLength includes bytes_contend.length, so replacing the array here changes
            // the length reported afterwards.
            bytes_contend=new byte[BlockCount*BlockSize];

            index_begin=getDataIndex_Start();
            if(!parserPart(data,bytes_totalFrame)){return false;}

            if(!parserPart(data,bytes_curFrame)){return false;}

            if(!parserPart(data,bytes_contend)){return false;}

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected int getDesireLength() {
        // The base length plus 4 counter bytes plus the current record area (18 until parserData
        // resizes it).
        return getBaseLength_Pkg()+bytes_totalFrame.length+bytes_curFrame.length+bytes_contend.length;
    }

    public List<RecordBean> getData(){
        // The single buffer is reused for every record; parserBeanBlock copies out of it into its
        // own arrays before the next overwrite.
        byte[] bytes_singleItem=new byte[BlockSize];
        List<RecordBean> list=new ArrayList<>();
        int len=bytes_contend.length;
        try {
            // Record i starts at i*18. If an exception occurs, the list keeps the records already
            // added.
            for(int i=0;i<BlockCount;i++){
                int beginIndex=i*BlockSize;
                System.arraycopy(bytes_contend,beginIndex,bytes_singleItem,0,bytes_singleItem.length);
                list.add(parserBeanBlock(bytes_singleItem));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Record layout by offset: 0-5 time, 6-7 irradiance, 8-9 angle, 10-11 compass, 12-13 T1, 14-15
     * T2, 16-17 unused.
     */
    private RecordBean parserBeanBlock(byte[] data){
        RecordBean bean=new RecordBean();
        byte[]  bytes_Year=new byte[1];
        byte[]  bytes_Month=new byte[1];
        byte[]  bytes_Day=new byte[1];
        byte[]  bytes_Hour=new byte[1];
        byte[]  bytes_Minuter=new byte[1];
        byte[]  bytes_Second=new byte[1];
        byte[]  bytes_Irr=new byte[2];
        byte[]  bytes_Angle=new byte[2];
        byte[]  bytes_T1=new byte[2];
        byte[]  bytes_T2=new byte[2];
        byte[]  bytes_Compass=new byte[2];
        byte[]  bytes_reservered=new byte[2];

        try {
            System.arraycopy(data,0,bytes_Year,0,bytes_Year.length);
            System.arraycopy(data,1,bytes_Month,0,bytes_Month.length);
            System.arraycopy(data,2,bytes_Day,0,bytes_Day.length);
            System.arraycopy(data,3,bytes_Hour,0,bytes_Hour.length);
            System.arraycopy(data,4,bytes_Minuter,0,bytes_Minuter.length);
            System.arraycopy(data,5,bytes_Second,0,bytes_Second.length);
            System.arraycopy(data,6,bytes_Irr,0,bytes_Irr.length);
            System.arraycopy(data,8,bytes_Angle,0,bytes_Angle.length);
            System.arraycopy(data,10,bytes_Compass,0,bytes_Compass.length);
            System.arraycopy(data,12,bytes_T1,0,bytes_T1.length);
            System.arraycopy(data,14,bytes_T2,0,bytes_T2.length);
            System.arraycopy(data,16,bytes_reservered,0,bytes_reservered.length);

            // time fields are BCD-coded: the hex text of each byte is the decimal value
            int year=Integer.parseInt(ByteUtil_String.bytesToHexString(bytes_Year));
            // For example, a month byte 0x12 prints as "12" and parses to 12. A byte such as 0x1A
            // fails to parse, so the catch returns a bean with no values set from this record.
            int month=Integer.parseInt(ByteUtil_String.bytesToHexString(bytes_Month));
            int day=Integer.parseInt(ByteUtil_String.bytesToHexString(bytes_Day));
            int hour=Integer.parseInt(ByteUtil_String.bytesToHexString(bytes_Hour));
            int minute=Integer.parseInt(ByteUtil_String.bytesToHexString(bytes_Minuter));
            int second=Integer.parseInt(ByteUtil_String.bytesToHexString(bytes_Second));
            // The year byte holds two digits, so "20" is prefixed to form a four-digit year before
            // the string is parsed with the yyyy-MM-dd HH:mm:ss pattern.
            bean.createTime=TimeUtil.string2Long("20"+TimeUtil.gen2CharMode(year)+"-"
                            +TimeUtil.gen2CharMode(month)+"-"
                            +TimeUtil.gen2CharMode(day)+" "
                            +TimeUtil.gen2CharMode(hour)+":"
                            +TimeUtil.gen2CharMode(minute)+":"
                            +TimeUtil.gen2CharMode(second),TimeUtil.FM_yyyy_MM_dd_HH_mm_ss)
            ;
            // Irradiance is unsigned and unscaled. Angle, T1 and T2 are divided by 10 and compass
            // is not, the same scaling as the live frame.
            bean.irrValue= ByteUtil_Short.byte2ToUnsignedShort_Big(bytes_Irr);
            bean.angle= ByteUtil_Short.byte2ToShort(bytes_Angle)/10f;
            bean.compass= ByteUtil_Short.byte2ToShort(bytes_Compass);
            bean.T1= ByteUtil_Short.byte2ToShort(bytes_T1)/10f;
            bean.T2= ByteUtil_Short.byte2ToShort(bytes_T2)/10f;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bean;
    }
}
