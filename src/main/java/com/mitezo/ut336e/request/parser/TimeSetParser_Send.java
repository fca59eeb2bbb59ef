/*
 * Builds the set-data request that writes the device clock as six bytes after the device-time
 * subcommand: year, month, day, hour, minute, second. Two setData overloads fill those bytes. One
 * works from a millisecond timestamp formatted through TimeUtil, the other from separate fields.
 * Both return false if an exception occurs.
 */
package com.mitezo.ut336e.request.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.ut336e.request.cmd.CmdCode_Send_336E;

public class TimeSetParser_Send extends BaseSendParser {


    public byte[] bytes_subCmd = new byte[1];
    public byte[] bytes_year = new byte[1];
    public byte[] bytes_moth = new byte[1];
    public byte[] bytes_day = new byte[1];
    public byte[] bytes_hh = new byte[1];
    public byte[] bytes_mm = new byte[1];
    public byte[] bytes_ss = new byte[1];


    public TimeSetParser_Send(){

    }

    @Override
    void initBytes_cmd() {
        bytes_Cmd[0]= (byte)CmdCode_Send_336E.Cmd_setData;
        bytes_subCmd[0] = (byte)CmdCode_Send_336E.SubCmd_SetData.Cmd_DeviceTime;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload= ByteUtil.byteMergerAll(bytes_subCmd,bytes_year,bytes_moth,bytes_day,bytes_hh,bytes_mm,bytes_ss);
    }

    public boolean setData(long timeMillis){

        boolean result = false;

        try {
            String timeStr = TimeUtil.long2String(timeMillis,TimeUtil.FM_yyyyMMddHHmmss);
            // The substrings assume a string of at least 14 digits, and the year keeps only the
            // two digits after the century; a shorter string throws and setData returns false.
            String year = timeStr.substring(2,4);
            String moth = timeStr.substring(4,6);
            String day = timeStr.substring(6,8);
            String hh = timeStr.substring(8,10);
            String mm = timeStr.substring(10,12);
            String ss = timeStr.substring(12,14);


            Log.w("xx",">>>>>>>>>>>"+"TimeSetParser setData:"+year + ","+ moth +"-"+ day +"-"+ hh +"-"+ mm +"-"+ ss);

            // Fields are parsed and stored one at a time. If a later field fails to parse, the
            // earlier bytes already hold new values while the method returns false.
            bytes_year[0] =(byte) Integer.valueOf(year).intValue();
            bytes_moth[0] =(byte)  Integer.valueOf(moth).intValue();
            bytes_day[0] =(byte)  Integer.valueOf(day).intValue();
            bytes_hh[0] =(byte)  Integer.valueOf(hh).intValue();
            bytes_mm[0] =(byte)  Integer.valueOf(mm).intValue();
            bytes_ss[0] =(byte)  Integer.valueOf(ss).intValue();

            result = true;
        }catch (Exception e){
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    public boolean setData(int year,int mon,int day,int hh,int mm,int ss){

        boolean result = false;

        try {

            // Full years from 2000 on become offsets, so 2045 is stored as 45, while smaller
            // values such as 99 pass through unchanged.
            if(year>=2000){
                year = year - 2000;
            }

            // The byte cast keeps only the low 8 bits, so a value of 300 in any field is sent as
            // 44.
            bytes_year[0] =(byte) Integer.valueOf(year).intValue();
            bytes_moth[0] =(byte)  Integer.valueOf(mon).intValue();
            bytes_day[0] =(byte)  Integer.valueOf(day).intValue();
            bytes_hh[0] =(byte)  Integer.valueOf(hh).intValue();
            bytes_mm[0] =(byte)  Integer.valueOf(mm).intValue();
            bytes_ss[0] =(byte)  Integer.valueOf(ss).intValue();

            result = true;
        }catch (Exception e){
            e.printStackTrace();
            result = false;
        }

        return result;
    }
}
