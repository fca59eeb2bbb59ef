/*
 * Decodes one fixed-layout binary record into a RecordBean in two steps. parserData copies
 * consecutive slices of the input into the byte-array fields, and getDataBean then turns those
 * slices into unsigned numbers, scaled readings and a generated time. The two calls share state
 * only through the fields, so getDataBean reflects the last buffer parsed and should follow a
 * parserData that returned true. The slice sizes add up to the 42 bytes that getDesireSize
 * reports.
 */
package com.mitezo.ut337b.socket.parser;

import com.mitezo.common.util.ByteUtil_Int;
import com.mitezo.common.util.ByteUtil_Short;
import com.mitezo.ut337b.bean.RecordBean;
import com.mitezo.ut337b.util.TimeUtil_Module;

public class RecordBeanParser {
    /**
     * Each field is a buffer sized to its slice of the record, declared in the order the slices
     * are read: six 1-byte time parts, two 2-byte counters, a 1-byte type, six 4-byte thresholds,
     * three 2-byte readings and a 1-byte status.
     */
    byte[] bytes_year = new byte[1] ;
    byte[] bytes_month = new byte[1] ;
    byte[] bytes_day = new byte[1] ;
    byte[] bytes_hour = new byte[1] ;
    byte[] bytes_min = new byte[1];
    byte[] bytes_second = new byte[1];
    byte[] bytes_currentPoint = new byte[2];
    byte[] bytes_currentCount = new byte[2];
    byte[] bytes_valueType = new byte[1];
    byte[] bytes_threshold_03μm = new byte[4];
    byte[] bytes_threshold_05μm = new byte[4];
    byte[] bytes_threshold_10μm = new byte[4];
    byte[] bytes_threshold_30μm = new byte[4];
    byte[] bytes_threshold_50μm = new byte[4];
    byte[] bytes_threshold_100μm = new byte[4];
    byte[] bytes_hotValue = new byte[2];
    byte[] bytes_humValue = new byte[2];
    byte[] bytes_dewPointHot = new byte[2];
    byte[] bytes_currentCheckStatus = new byte[1];

    /**
     * Read cursor into the input, shared by parserData and parserPart; it is reset to 0 at the
     * start of each parse.
     */
    int index_begin=0;

    /**
     * Divisors applied to the raw 2-byte readings in getDataBean; being public static, changing
     * one affects every instance. With 100, a raw temperature of 2534 becomes 25.34; with 10, a
     * raw humidity of 456 becomes 45.6.
     */
    public static float Rate_hot = 100f;
    public static float Rate_hotDP = 10f;
    public static float Rate_hum = 10f;
    /**
     * Reads the slices strictly in field order, each starting where the previous one ended, and
     * stops at the first slice that cannot be filled. Input shorter than 42 bytes returns false,
     * but slices before the failing one keep their new contents; bytes past 42 are ignored. Null
     * input also returns false.
     */
    public boolean parserData(byte[] data){
        try{
            index_begin = 0;
            if(!parserPart(data, bytes_year)){
                return false;
            }
            if(!parserPart(data, bytes_month)){
                return false;
            }
            if(!parserPart(data, bytes_day)){
                return false;
            }
            if(!parserPart(data, bytes_hour)){
                return false;
            }
            if(!parserPart(data, bytes_min)){
                return false;
            }
            if(!parserPart(data, bytes_second)){
                return false;
            }
            if(!parserPart(data, bytes_currentPoint)){
                return false;
            }
            if(!parserPart(data, bytes_currentCount)){
                return false;
            }
            if(!parserPart(data, bytes_valueType)){
                return false;
            }
            if(!parserPart(data, bytes_threshold_03μm)){
                return false;
            }
            if(!parserPart(data, bytes_threshold_05μm)){
                return false;
            }
            if(!parserPart(data, bytes_threshold_10μm)){
                return false;
            }
            if(!parserPart(data, bytes_threshold_30μm)){
                return false;
            }
            if(!parserPart(data, bytes_threshold_50μm)){
                return false;
            }
            if(!parserPart(data, bytes_threshold_100μm)){
                return false;
            }
            if(!parserPart(data, bytes_hotValue)){
                return false;
            }
            if(!parserPart(data, bytes_humValue)){
                return false;
            }
            if(!parserPart(data, bytes_dewPointHot)){
                return false;
            }
            if(!parserPart(data, bytes_currentCheckStatus)){
                return false;
            }
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    };

    /**
     * Copies targetBytes.length bytes from the cursor, then advances the cursor by that length. If
     * the input runs out, System.arraycopy throws before the cursor moves and false is returned.
     */
    private boolean parserPart(byte[] data, byte[] targetBytes){
        try{
            System.arraycopy(data,index_begin, targetBytes,0, targetBytes.length);
            index_begin+=targetBytes.length;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Builds a new bean from whatever the buffers currently hold. Single bytes are masked with
     * 0xFF so they read as 0 to 255, e.g. a stored 0xE8 gives 232 rather than -24. Returns null if
     * any conversion throws.
     */
    public RecordBean getDataBean(){
        RecordBean record = null;
        try{
            record = new RecordBean();
            record.year = bytes_year[0] & 0xFF;
            record.month = bytes_month[0] & 0xFF;
            record.day = bytes_day[0] & 0xFF;
            record.hour = bytes_hour[0] & 0xFF;
            record.min = bytes_min[0] & 0xFF;
            record.second = bytes_second[0] & 0xFF;
            // The time is built from the six unsigned date parts, so they must be assigned before
            // this call.
            record.time = TimeUtil_Module.genTime(record.year, record.month, record.day, record.hour, record.min, record.second);

            record.currentPoint = ByteUtil_Short.byte2ToShort(bytes_currentPoint);
            record.currentCount = ByteUtil_Short.byte2ToShort(bytes_currentCount);
            record.valueType = bytes_valueType[0] & 0xFF;

            record.threshold_03μm = ByteUtil_Int.bytes2int_Big(bytes_threshold_03μm);
            record.threshold_05μm= ByteUtil_Int.bytes2int_Big(bytes_threshold_05μm);
            record.threshold_10μm= ByteUtil_Int.bytes2int_Big(bytes_threshold_10μm);
            record.threshold_30μm= ByteUtil_Int.bytes2int_Big(bytes_threshold_30μm);
            record.threshold_50μm= ByteUtil_Int.bytes2int_Big(bytes_threshold_50μm);
            record.threshold_100μm= ByteUtil_Int.bytes2int_Big(bytes_threshold_100μm);

            // Float division by the rate fields; a raw dew point of 123 with rate 10 gives 12.3.
            record.dewPointHot =  ByteUtil_Short.byte2ToShort(bytes_dewPointHot) / Rate_hotDP;
            record.hotValue =  ByteUtil_Short.byte2ToShort(bytes_hotValue) / Rate_hot;
            record.humValue =  ByteUtil_Short.byte2ToShort(bytes_humValue) / Rate_hum;
            record.currentCheckStatus = bytes_currentCheckStatus[0] & 0xFF;

            String dataStr = record.currentPoint+"_"+record.currentCount+"_"+record.valueType+"_\n"+
                    record.threshold_03μm+"_"+record.threshold_05μm+"_"+record.threshold_10μm+"_\n"+
                    record.threshold_30μm+"_"+record.threshold_50μm+"_"+record.threshold_100μm+"\n"+
                    record.hotValue+"_"+record.humValue;

        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
        return record;
    }

    /**
     * Returns a fixed 36, independent of the field buffers above.
     */
    public static int getDesireSize_Menu(){
        return 36;
    }

    /**
     * Equals the sum of all buffer lengths, 6 + 2 + 2 + 1 + 24 + 6 + 1 = 42, so it must change
     * whenever a field is resized or added.
     */
    public static int getDesireSize(){
        return 42;
    }
}
