/*
 * Decodes a display reading from its first six bytes: an overflow flag, a decimal-place count, and
 * a 4-byte integer scaled by 1/100 and then rounded by MathUtil to that many places. Results go
 * into the public fields. Null or short input makes it return false.
 */
package com.mitezo.ienv.ut325f.parser;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.MathUtil;

/**
 * 显示数据
 */
public class DisplayParser {
    public int overflowMark;
    public int decimalPlaces;
    public float value;
    String LOG_TAG="DisplayParser";
    public  DisplayParser(){}

    private byte[] bytes_overflowMark=new byte[1];
    private byte[] bytes_decimalPlaces=new byte[1];
    private byte[] bytes_value=new byte[4];

    public boolean parserData(byte[] datas){
        try {
            int index=0;
            System.arraycopy(datas,index,bytes_overflowMark,0,bytes_overflowMark.length);
            index+=bytes_overflowMark.length;
            System.arraycopy(datas,index,bytes_decimalPlaces,0,bytes_decimalPlaces.length);
            index+=bytes_decimalPlaces.length;
            System.arraycopy(datas,index,bytes_value,0,bytes_value.length);
            overflowMark=bytes_overflowMark[0]&0xFF;
            decimalPlaces=bytes_decimalPlaces[0]&0xFF;
            // A raw integer of 12345 gives 123.45 before rounding to decimalPlaces.
            float valueBase=ByteUtil.byteArrayToInt(bytes_value)/100f;
            /**小数点位数取舍*/
            value=(float)MathUtil.doubleValueChange(valueBase,decimalPlaces);
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }
}
