/*
 * Builds the set request that writes alarm settings to the device. setData copies an
 * AlarmSettParam into per-field buffers. getSentByte in the base class then calls initBytes_cmd
 * and initBytes_Payload, which concatenates the sub-command and those buffers, so setData has to
 * run first or the frame carries the buffers' previous contents. The field order matches the one
 * AlarmSettParser_Received reads, behind a leading sub-command byte.
 */
package com.mitezo.ut336e.request.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_Float;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.ut336e.bean.AlarmSettParam;
import com.mitezo.ut336e.request.cmd.CmdCode_Send_336E;

/// <summary>
/// 发送 设置
/// </summary>
public class AlarmSettParser_SendSet extends BaseSendParser
{
    public byte[] bytes_subCmd =new byte[1];

    /**
     * Switch bytes hold 1 or 0. The float buffers start at four bytes, but setData replaces each
     * with the array returned by ByteUtil_Float.float2byte_Test, and that array's length then sets
     * the frame size.
     */
    private  byte[] bytes_alarmAble_PH=new byte[1];
    private  byte[] bytes_alarmValue_LP_H=new byte[4];
    private  byte[] bytes_alarmValue_LP_L=new byte[4];
    private  byte[] bytes_alarmValue_HP_H=new byte[4];
    private  byte[] bytes_alarmValue_HP_L=new byte[4];
    private  byte[] bytes_alarmValue_T1_H=new byte[4];
    private  byte[] bytes_alarmValue_T1_L=new byte[4];
    private  byte[] bytes_alarmValue_T2_H=new byte[4];
    private  byte[] bytes_alarmValue_T2_L=new byte[4];

    private  byte[] bytes_alarmAble_Vacuum=new byte[1];
    private  byte[] bytes_alarmTargetVacuum_336v =new byte[4];
    private  byte[] bytes_alarmMaxAllowVacuum_336v=new byte[4];
    private  byte[] bytes_alarmValue_Vacuum_percentage =new byte[1];

    private byte[] bytes_alarmAble_Leak=new byte[1];
    private byte[] bytes_alarmValue_Leak=new byte[4];

    private byte[] bytes_alarmAble_HotDiff=new byte[1];
    private byte[] bytes_alarmValue_HotDiff_c=new byte[4];
    private byte[] bytes_alarmValue_HotDiff_f=new byte[4];

    @Override
    void initBytes_cmd() {
        bytes_Cmd[0]=(byte) CmdCode_Send_336E.Cmd_setData;
        bytes_subCmd[0]=(byte) CmdCode_Send_336E.SubCmd_SetData.Cmd_AlarmSett;
    }

    /**
     * The payload is 1 sub-command byte plus 57 setting bytes, 58 in all, so with the 6 framing
     * bytes the frame is 64 bytes when every float array is four bytes long.
     */
    @Override
    void initBytes_Payload() {
        bytes_Payload=ByteUtil.byteMergerAll(
                bytes_subCmd,
                bytes_alarmAble_PH,
                bytes_alarmValue_LP_H,
                bytes_alarmValue_LP_L,
                bytes_alarmValue_HP_H,
                bytes_alarmValue_HP_L,
                bytes_alarmValue_T1_H,
                bytes_alarmValue_T1_L,
                bytes_alarmValue_T2_H,
                bytes_alarmValue_T2_L,
                //Vacuum
                bytes_alarmAble_Vacuum,
                bytes_alarmTargetVacuum_336v,
                bytes_alarmMaxAllowVacuum_336v,
                bytes_alarmValue_Vacuum_percentage,
                //Leak
                bytes_alarmAble_Leak,
                bytes_alarmValue_Leak,
                //HotDiff
                bytes_alarmAble_HotDiff,
                bytes_alarmValue_HotDiff_c,
                bytes_alarmValue_HotDiff_f
        );

        Log.w("xx",">>>>>>>>>>>initBytes_Payload PanelSettingParser:"+ByteUtil_String.bytesToHexString(bytes_Payload));
    }

    /////////////////////////////////////////////////////////
    //参数
    public boolean setData(AlarmSettParam dataBean)
    {
        // Returns false only when something throws, such as a null bean or a null nested param;
        // fields written before the failure keep their new values, so the next frame can mix old
        // and new settings.
        try {
            //开关
            bytes_alarmAble_PH[0]=(byte) changeToStatus_remote(dataBean.isWarmMode);
            bytes_alarmAble_Vacuum[0]=(byte) changeToStatus_remote(dataBean.isWarmMode_Vacuum);
            bytes_alarmAble_Leak[0]=(byte) changeToStatus_remote(dataBean.isWarmMode_Leak);
            bytes_alarmAble_HotDiff[0]=(byte) changeToStatus_remote(dataBean.isWarmMode_TDiff);

            //压力
            bytes_alarmValue_LP_H=ByteUtil_Float.float2byte_Test(dataBean.param_press_L.alarm_max);
            // Pressure, temperature, vacuum, leak and hot-difference floats are encoded as held in
            // the bean; pressure and leak get no call to the unit helper that the receiving side
            // applies when decoding.
            bytes_alarmValue_LP_L=ByteUtil_Float.float2byte_Test(dataBean.param_press_L.alarm_min);
            bytes_alarmValue_HP_H=ByteUtil_Float.float2byte_Test(dataBean.param_press_H.alarm_max);
            bytes_alarmValue_HP_L=ByteUtil_Float.float2byte_Test(dataBean.param_press_H.alarm_min);
            //温度
            bytes_alarmValue_T1_H=ByteUtil_Float.float2byte_Test(dataBean.param_t1.alarm_max);
            bytes_alarmValue_T1_L=ByteUtil_Float.float2byte_Test(dataBean.param_t1.alarm_min);
            bytes_alarmValue_T2_H=ByteUtil_Float.float2byte_Test(dataBean.param_t2.alarm_max);
            bytes_alarmValue_T2_L=ByteUtil_Float.float2byte_Test(dataBean.param_t2.alarm_min);
            //真空度
            bytes_alarmTargetVacuum_336v =ByteUtil_Float.float2byte_Test(dataBean.alarm_targetVacuum_336V);
            bytes_alarmMaxAllowVacuum_336v=ByteUtil_Float.float2byte_Test(dataBean.alarm_targetVacuumMax_336V);
            // Truncates toward zero and keeps the low eight bits: 85.7 becomes 85, and 300 becomes
            // 44 because 300 − 256 = 44; the receiver reads the byte back as unsigned 0..255.
            bytes_alarmValue_Vacuum_percentage[0]=(byte)(int)dataBean.alarm_max_Vacuum;
            //检漏
            bytes_alarmValue_Leak=ByteUtil_Float.float2byte_Test(dataBean.alarm_max_Leak);
            //热差
            bytes_alarmValue_HotDiff_c =ByteUtil_Float.float2byte_Test(dataBean.alarm_max_TDiff_c);
            bytes_alarmValue_HotDiff_f =ByteUtil_Float.float2byte_Test(dataBean.alarm_max_TDiff_f);


            Log.d("xx",">>>>>>>>>>>AlarmSettParser _SendSet:"+dataBean.alarm_targetVacuum_336V +"_"+dataBean.alarm_targetVacuumMax_336V+"_"+dataBean.alarm_max_Vacuum);
            return  true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return  false;
    }


    /////////////////////////////////////////////////
    private int changeToStatus_remote(boolean isOpen)
    {
        // true is sent as 1 and false as 0, matching the receiver's rule that only 1 means on.
        int  status_remote=0;//占位符
        if(isOpen)
            status_remote=1;
        else//默认为关闭
            status_remote=0;

        return  status_remote;
    }
}
