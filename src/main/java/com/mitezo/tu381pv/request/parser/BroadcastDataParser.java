/*
 * Decodes a fixed-layout 22-byte broadcast frame into raw field arrays, and builds display-ready
 * readings from those arrays. parserData copies the fields in wire order. getBroadcastData then
 * converts them to numbers, passes them through DisplayUtil, and adds unit labels from the stored
 * configuration. The field arrays are shared state between the two calls, so getBroadcastData only
 * reflects the frame given to the last successful parserData.
 */
package com.mitezo.tu381pv.request.parser;

import android.content.Context;
import android.util.Log;

import com.mitezo.common.util.BitUtil;
import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_Short;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.tu381pv.bean.BroadcastInfo;
import com.mitezo.tu381pv.bean.RecordBean;
import com.mitezo.tu381pv.bean.UnitType_Hot;
import com.mitezo.tu381pv.bean.UnitType_Irr;
import com.mitezo.tu381pv.bean.ValueKey;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.util.DisplayUtil;

import java.io.ByteArrayOutputStream;
import java.util.Map;

public class BroadcastDataParser extends BaseReceiveParser {
    public static String HeadStr="aabb";

    /**
     * Offset in data where the frame starts. parserData starts reading here, and the length check
     * adds it to the desired length; it starts at 0.
     */
    int dirtySize=0;
    /**
     * The header and length arrays are empty, so they add nothing to getDesireLength and
     * checkHeader accepts any frame.
     */
    protected byte[] bytes_header=new byte[0];
    protected byte[] bytes_length=new byte[0];

    byte[] bytes_Unit=new byte[1];
    byte[] bytes_N=new byte[1];
    byte[] bytes_UUID=new byte[10];
    byte[] bytes_IrrData=new byte[2];
    byte[] bytes_T1=new byte[2];
    byte[] bytes_T2=new byte[2];
    byte[] bytes_Pitch=new byte[2];
    byte[] bytes_Compass=new byte[2];
    boolean hasMoreData=false;
    /**
     * Starts true and is cleared by trimByteArray when the id holds a 0xff byte; getSnCode uses it
     * to choose ASCII or hex output.
     */
    boolean hasSNCode=true;

    @Override
    public boolean parserData(byte[] data) {
        try {
            // With dirtySize 0 and the 22-byte layout, any array shorter than 22 bytes is rejected
            // before any field is touched.
            if (data.length<(dirtySize+getDesireLength())) {
                Log.d("addDevice",">>>>>>>>>>>>>>>parserData false 1:");
                return false;
            }
            int index=dirtySize;

            // parserPart reads from index_begin, so it must be set to the frame start before the
            // first field is copied.
            index_begin=index;
            if (!parserPart(data,bytes_header)) {
                Log.d("addDevice",">>>>>>>>>>>>>>>parserData false 2:");
                return false;
            }
            if (!parserPart(data,bytes_length)) {
                Log.d("addDevice",">>>>>>>>>>>>>>>parserData false 3:");
                return false;
            }

            // Each call fills the next field, so the call order must match the frame layout: unit,
            // N, 10-byte id, irradiance, T1, T2, pitch, compass.
            if (!parserPart(data,bytes_Unit)) {
                Log.d("addDevice",">>>>>>>>>>>>>>>parserData bytes_Unit false:");
                return false;
            }

            if (!parserPart(data,bytes_N)) {
                Log.d("addDevice",">>>>>>>>>>>>>>>parserData bytes_N false:");
                return false;
            }

            if (!parserPart(data,bytes_UUID)) {
                Log.d("addDevice",">>>>>>>>>>>>>>>parserData bytes_UUID false :");
                return false;
            }

            if (!parserPart(data,bytes_IrrData)) {
                Log.d("addDevice",">>>>>>>>>>>>>>>parserData bytes_Irr false :");
                return false;
            }

            if (!parserPart(data,bytes_T1)) {
                Log.d("addDevice",">>>>>>>>>>>>>>>parserData bytes_T1 false :");
                return false;
            }

            if (!parserPart(data,bytes_T2)) {
                Log.d("addDevice",">>>>>>>>>>>>>>>parserData bytes_T2 false :");
                return false;
            }

            if (!parserPart(data,bytes_Pitch)) {
                Log.d("addDevice",">>>>>>>>>>>>>>>parserData bytes_Angle false :");
                return false;
            }

            if (!parserPart(data,bytes_Compass)) {
                Log.d("addDevice",">>>>>>>>>>>>>>>parserData bytes_Compass false :");
                return false;
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    @Override
    protected int getDesireLength() {
        // Sum of all field sizes: 0+0+1+1+10+2+2+2+2+2 = 22 bytes.
        return bytes_header.length+bytes_length.length
                +bytes_Unit.length+bytes_N.length
                +bytes_UUID.length+bytes_IrrData.length+bytes_T1.length
                +bytes_T2.length+bytes_Pitch.length+bytes_Compass.length ;
    }

    private boolean checkHeader(){
        // An empty header array means there is nothing to verify. Otherwise the first two bytes
        // must equal the base class constants PkgHead_0 and PkgHead_1.
        if(bytes_header.length==0)return true;
        int b0 = bytes_header[0] & 0xFF;
        int b1 = bytes_header[1] & 0xFF;
        if (b0 == PkgHead_0 && b1 == PkgHead_1) {
            return true;
        }else{
            Log.d("addDevice",">>>>>>>>>>>>>>>parserData false checkHeader:"+ByteUtil_String.bytesToHexString(bytes_header)+(bytes_header[0]&0xff));
            return false;
        }
    }

    public BroadcastInfo getBroadcastData(Context context) {

        // The unit types come from the saved configuration, not from the frame, and are only
        // turned into label strings here.
        int i_Irr= ModuleConfig.getConfigBean(context).mMeasureParam.unitType_Irr;
        int i_Hot= ModuleConfig.getConfigBean(context).mMeasureParam.unitType_hot;
        String irrType_str= UnitType_Irr.getName(i_Irr);
        String hotType_str=UnitType_Hot.getNameByType(i_Hot);

        BroadcastInfo info=new BroadcastInfo();

        // This frame carries no battery field, so the status is set to -1.
        info.BATT_Status=-1;
        info.snCode=getSnCode();

        int irrValue=getIrrValue();
        float T1=getT1();
        float T2=getT2();
        float angle=getPitch();
        float compass=getCompass();

        BitUtil.byteToBitArray(bytes_Unit[0]);

        // The RecordBean exists only to feed DisplayUtil.calDisplayValue, which returns formatted
        // strings keyed by ValueKey. createTime is the current time because the frame has no
        // timestamp.
        RecordBean bean=new RecordBean();
        bean.createTime=System.currentTimeMillis();
        bean.irrValue=irrValue;
        bean.T1=T1;
        bean.T2=T2;
        bean.compass=compass;
        bean.angle=angle;
        Map<ValueKey,String> map= DisplayUtil.calDisplayValue(context,bean,true);
        info.irrValue = map.get(ValueKey.VK_Irr);
        info.T1 = map.get(ValueKey.VK_T1);
        info.T2 = map.get(ValueKey.VK_T2);
        info.angle = map.get(ValueKey.VK_Angle);
        info.compass = map.get(ValueKey.VK_Compass);
        info.unitType_Irr = irrType_str;
        info.unitType_Hot = hotType_str;

        return info;
    }

    private String getSnCode(){
        String str="";

        try {
            // trimByteArray must run before the hasSNCode test, because it is what clears that
            // flag.
            byte[] i_mergerAll = ByteUtil.byteMergerAll(bytes_UUID);
            byte[] realCodeBytes=trimByteArray(i_mergerAll);

            // ASCII text is built from the trimmed bytes, while hex text is built from the whole
            // 10-byte id.
            if(hasSNCode)
                str=ByteUtil_String.bytesToString_ascii(realCodeBytes);
            else
                str=ByteUtil_String.bytesToHexString(bytes_UUID);
        } catch (Exception e) {
            // Any failure leaves str at its initial empty value.
            e.printStackTrace();
        }

        return str;
    }

    // Skips the first 5 bytes and drops 0xff bytes; any 0xff marks the code as not an SN string
    private byte[] trimByteArray(byte[] src){
        byte[] indice ={};
        try {
            ByteArrayOutputStream outputStream=new ByteArrayOutputStream();
            int count=0;
            // count is 1-based. For a 10-byte id, only bytes 6 to 10 are examined; for example
            // 'A','B',0xff,'C','D' yields "ABCD" and clears hasSNCode.
            for(byte i:src){
                count++;
                if(count>5){
                    int b = i & 0xFF;
                    if (b!=0xff){
                        outputStream.write(i);
                    }
                    if (b==0xff){
                        hasSNCode=false;
                    }

                }
            }
            indice=outputStream.toByteArray();

        }
        catch (Exception ex){
            ex.printStackTrace();
        }

        return  indice;
    }

    /**
     * Splits a name into the parts before and after the first colon. "ABC:123" gives
     * {"ABC","123"}, "ABC" gives {"ABC",""}, and "A:B:C" gives {"A","B"}.
     */
    public static String[] parserDevName(String devName){
        String[] strings=new String[2];
        try {
            // For "ABC:" split drops the trailing empty part. Reading arys[1] then throws, the
            // catch swallows it, and strings[1] stays null.
            if(devName!=null && devName.contains(":")){
                String[] arys= devName.split(":");
                strings[0]=arys[0];
                strings[1]=arys[1];
            }else {
                strings[0]=devName;
                strings[1]="";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return strings;
    }

    /**
     * 获取辐射值
     * @return
     */
    private int getIrrValue(){
        // Read as unsigned, so the raw range is 0 to 65535 with no scaling.
        return ByteUtil_Short.byte2ToUnsignedShort_Big(bytes_IrrData);
    }


    /**
     * 获取T1
     * @return
     */
    private float getT1(){
        // The 16-bit value is divided by 10, so a raw 250 becomes 25.0 and a raw -100 becomes
        // -10.0.
        return ByteUtil_Short.byte2ToShort_Big(bytes_T1)/10f;
    }

    /**
     * 获取T2
     * @return
     */
    private float getT2(){
        return ByteUtil_Short.byte2ToShort_Big(bytes_T2)/10f;
    }

    /**
     * 获取角度值（转成10进制）
     * @return
     */
    private float getPitch(){
        return ByteUtil_Short.byte2ToShort_Big(bytes_Pitch)/10f;
    }

    /**
     * 获取罗盘值（转成10进制）
     * @return
     */
    private float getCompass(){
        // The unsigned value is used unscaled, unlike T1, T2 and pitch.
        return ByteUtil_Short.byte2ToUnsignedShort_Big(bytes_Compass);
    }
}
