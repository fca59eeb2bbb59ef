/*
 * Decodes a device reply carrying alarm settings into an AlarmSettParam. parserData first runs the
 * base-class steps for size, header, length byte and checksum. It then moves a shared cursor from
 * the data start through the fields in wire order, copying each into its fixed-size buffer.
 * getParamBean is meant to run after a successful parserData: it reads those buffers, turning
 * switch bytes into booleans, one byte into an unsigned percentage and the four-byte fields into
 * floats, some of them passed through a pressure unit helper.
 */
package com.mitezo.ut336e.request.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil_Float;
import com.mitezo.ut336e.bean.AlarmSettParam;
import com.mitezo.ut336e.util.UnitUtil_Press;

/// <summary>
/// 接收解析
/// </summary>
public class AlarmSettParser_Received extends BaseReceiveParser
{
    String LOG_TAG= AlarmSettParser_Received.class.getSimpleName();

    /**
     * Each buffer's length is both the number of bytes parserPart consumes and a term in
     * getDesireLength, so resizing one shifts the layout for every field after it.
     */
    private byte[] bytes_alarmAble_PT=new byte[1];

    //低压
    private byte[] bytes_alarmValue_LP_H=new byte[4];
    private byte[] bytes_alarmValue_LP_L=new byte[4];

    //高压
    private byte[] bytes_alarmValue_HP_H=new byte[4];
    private byte[] bytes_alarmValue_HP_L=new byte[4];

    //T1
    private byte[] bytes_alarmValue_T1_H=new byte[4];
    private byte[] bytes_alarmValue_T1_L=new byte[4];

    //T2
    private byte[] bytes_alarmValue_T2_H=new byte[4];
    private byte[] bytes_alarmValue_T2_L=new byte[4];

    //真空度 336版
    private byte[] bytes_alarmAble_Vacuum=new byte[1];
    private byte[] bytes_alarmTargetVacuum_336v =new byte[4];
    private byte[] bytes_alarmMaxAllowVacuum_336v=new byte[4];
    private byte[] bytes_alarmValue_Vacuum_persent=new byte[1];

    //检漏
    private byte[] bytes_alarmAble_Leak=new byte[1];
    private byte[] bytes_alarmValue_Leak=new byte[4];

    //热差
    private byte[] bytes_alarmAble_HotDiff=new byte[1];
    private byte[] bytes_alarmValue_HotDiff_c =new byte[4];
    private byte[] bytes_alarmValue_HotDiff_f =new byte[4];

    /**
     * Returns false at the first failing step; buffers filled before that keep their new bytes,
     * while later ones keep whatever the previous call left in them.
     */
    @Override
    public boolean parserData(byte[] data) {

        try {
            if(!checkDataSize(data)) return false;
            if(!parserHead(data)) return false;
            if(!parserPkgLength(data)) return false;
            if(!parserCheckSum(data)) return false;

            // Resets the cursor to index 4 (two header bytes, one length byte, one command byte)
            // so a reused parser starts at the payload again; without it the reads would continue
            // past the previous frame's end.
            index_begin=getDataIndex_Start();

            // The read order must mirror the device layout byte for byte; swapping two same-sized
            // lines silently assigns values to the wrong fields, since nothing in the bytes tells
            // them apart.
            if(!parserPart(data, bytes_alarmAble_PT))return false;
            //低压
            if(!parserPart(data,bytes_alarmValue_LP_H))return false;
            if(!parserPart(data,bytes_alarmValue_LP_L))return false;
            //高压
            if(!parserPart(data,bytes_alarmValue_HP_H))return false;
            if(!parserPart(data,bytes_alarmValue_HP_L))return false;
            //T1
            if(!parserPart(data,bytes_alarmValue_T1_H))return false;
            if(!parserPart(data,bytes_alarmValue_T1_L))return false;
            //T2
            if(!parserPart(data,bytes_alarmValue_T2_H))return false;
            if(!parserPart(data,bytes_alarmValue_T2_L))return false;
            //Vacuum
            if(!parserPart(data,bytes_alarmAble_Vacuum))return false;
            if(!parserPart(data,bytes_alarmTargetVacuum_336v))return false;
            if(!parserPart(data,bytes_alarmMaxAllowVacuum_336v))return false;
            if(!parserPart(data,bytes_alarmValue_Vacuum_persent))return false;
            //leak
            if(!parserPart(data,bytes_alarmAble_Leak))return false;
            if(!parserPart(data,bytes_alarmValue_Leak))return false;
            //hotDiff
            if(!parserPart(data,bytes_alarmAble_HotDiff))return false;
            if(!parserPart(data,bytes_alarmValue_HotDiff_c))return false;
            if(!parserPart(data,bytes_alarmValue_HotDiff_f))return false;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Expected frame size: 6 framing bytes plus 1 + 4×8 + 10 + 5 + 9 = 57 payload bytes, giving
     * 63; checkDataSize rejects anything shorter.
     */
    @Override
    protected int getDesireLength() {
        int desire_length= getBaseLength_Pkg()+bytes_alarmAble_PT.length+
                //低压
                bytes_alarmValue_LP_H.length+
                bytes_alarmValue_LP_L.length+
                //高压
                bytes_alarmValue_HP_H.length+
                bytes_alarmValue_HP_L.length+
                //T1
                bytes_alarmValue_T1_H.length+
                bytes_alarmValue_T1_L.length+
                //T2
                bytes_alarmValue_T2_H.length+
                bytes_alarmValue_T2_L.length+
                //Vacuum
                bytes_alarmAble_Vacuum.length+
                bytes_alarmTargetVacuum_336v.length+
                bytes_alarmMaxAllowVacuum_336v.length+
                bytes_alarmValue_Vacuum_persent.length+
                //leak
                bytes_alarmAble_Leak.length+
                bytes_alarmValue_Leak.length+
                //hotDiff
                bytes_alarmAble_HotDiff.length+
                bytes_alarmValue_HotDiff_c.length+
                bytes_alarmValue_HotDiff_f.length;

        return  desire_length;
    }

    //////////////////////////////////////////////////////////////
    public AlarmSettParam getParamBean()
    {
            // Returns null when any step throws, so callers must check for it; before parserData
            // succeeds, the buffers still hold their initial zero bytes or an earlier frame's
            // values.
            try {
                AlarmSettParam receiveParam=new AlarmSettParam();
                //开关
                receiveParam.isWarmMode= changeToStatus_Local( getInt(bytes_alarmAble_PT[0]));
                // Each switch byte is read unsigned and counts as on only when it equals 1, so 0,
                // 2 or 255 all read as off.
                receiveParam.isWarmMode_Vacuum=changeToStatus_Local( getInt(bytes_alarmAble_Vacuum[0]));
                receiveParam.isWarmMode_Leak=changeToStatus_Local( getInt(bytes_alarmAble_Leak[0]));
                receiveParam.isWarmMode_TDiff=changeToStatus_Local( getInt(bytes_alarmAble_HotDiff[0]));

                //真空度
                receiveParam.alarm_max_Vacuum=getInt(bytes_alarmValue_Vacuum_persent[0]);
                // alarm_max_Vacuum, assigned just above, is the unsigned percent byte in 0..255;
                // the two four-byte vacuum values here are decoded as floats without unit
                // conversion.
                receiveParam.alarm_targetVacuum_336V= ByteUtil_Float.bytesToFloat(bytes_alarmTargetVacuum_336v,true);
                receiveParam.alarm_targetVacuumMax_336V=ByteUtil_Float.bytesToFloat(bytes_alarmMaxAllowVacuum_336v,true);
                //检漏
                receiveParam.alarm_max_Leak=kpa2bar(ByteUtil_Float.bytesToFloat(bytes_alarmValue_Leak,true));

                //热差
                receiveParam.alarm_max_TDiff_c= ByteUtil_Float.bytesToFloat(bytes_alarmValue_HotDiff_c,true);
                receiveParam.alarm_max_TDiff_f= ByteUtil_Float.bytesToFloat(bytes_alarmValue_HotDiff_f,true);

                //压力
                receiveParam.param_press_L.alarm_max=kpa2bar(ByteUtil_Float.bytesToFloat(bytes_alarmValue_LP_H,true)) ;
                // In each pressure pair the _H buffer becomes alarm_max and the _L buffer
                // alarm_min; these limits, like the leak value, pass through kpa2bar, while the
                // temperature and hot-difference values are kept as decoded.
                receiveParam.param_press_L.alarm_min=kpa2bar(ByteUtil_Float.bytesToFloat(bytes_alarmValue_LP_L,true)) ;
                receiveParam.param_press_H.alarm_max=kpa2bar(ByteUtil_Float.bytesToFloat(bytes_alarmValue_HP_H,true)) ;
                receiveParam.param_press_H.alarm_min=kpa2bar(ByteUtil_Float.bytesToFloat(bytes_alarmValue_HP_L,true)) ;

                //温度
                receiveParam.param_t1.alarm_max=ByteUtil_Float.bytesToFloat(bytes_alarmValue_T1_H,true) ;
                receiveParam.param_t1.alarm_min=ByteUtil_Float.bytesToFloat(bytes_alarmValue_T1_L,true) ;

                receiveParam.param_t2.alarm_max=ByteUtil_Float.bytesToFloat(bytes_alarmValue_T2_H,true) ;
                receiveParam.param_t2.alarm_min=ByteUtil_Float.bytesToFloat(bytes_alarmValue_T2_L,true) ;

                Log.d("xx",">>>>>>>>>>>>>AlarmSettParser getParamBean:"+receiveParam.alarm_max_Vacuum +"_"+receiveParam.alarm_targetVacuum_336V+"_"+receiveParam.alarm_targetVacuumMax_336V);
                return  receiveParam;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        return null;
    }

    /**
     * Delegates to UnitUtil_Press.ChangeValue_Smart with the arguments 1 and 0 and narrows the
     * result to float.
     */
    private float kpa2bar(float kpaValue)
    {
        return (float) UnitUtil_Press.ChangeValue_Smart(kpaValue, 1, 0);
    }

    /**
     * Maps the device flag to a boolean: only 1 gives true, and every other value gives false.
     */
    private boolean changeToStatus_Local(int status_remote)
    {
        boolean status_local=false;//占位符
        if(status_remote==1)
            status_local=true;
        else//默认为关闭
            status_local=false;

        return  status_local;
    }

    /**
     * Reads a byte as unsigned: -1 (0xFF) becomes 255, so values above 127 never come out
     * negative.
     */
    private  int getInt(byte r_byte)
    {
       return r_byte & 0xff;
    }
}
