/*
 * Builds the set-date-time request. Either setData overload fills six one-byte fields: two-digit
 * year, month, day, hour, minute and second. initBytes_Payload then joins them in that order into
 * a six-byte payload, and initBytes_cmd supplies the command code. setData has to run before the
 * payload is built, because the payload copies whatever the fields hold at that moment.
 */
package com.mitezo.ut336p.request.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.ut336p.request.cmd.CmdCode_Send;

/** TimeSetParser_Send <br/>
 [描        述]:[设置设备日期时间]<br/>
 */
public class TimeSetParser_Send extends BaseSendParser {

    /** 年 */
    public byte[] bytes_year = new byte[1] ;
    /** 月 */
    public byte[] bytes_moth = new byte[1] ;
    /** 日 */
    public byte[] bytes_day = new byte[1] ;
    /** 时 */
    public byte[] bytes_hh = new byte[1] ;
    /** 分 */
    public byte[] bytes_mm = new byte[1] ;
    /** 秒 */
    public byte[] bytes_ss = new byte[1] ;



    @Override
    void initBytes_cmd() {
        this.bytes_Cmd[0] = (byte) CmdCode_Send.Cmd_setDateTime ;
    }


    @Override
    void initBytes_Payload() {
        // This field order is the order on the wire, with the year byte first.
        this.bytes_Payload = ByteUtil.byteMergerAll(this.bytes_year, this.bytes_moth ,this.bytes_day,this.bytes_hh,this.bytes_mm,this.bytes_ss);
    }



    /**
     * [功    能]:设置参数
     * @param utc_TimeStamp TimeStamp时间戳
     */
    public boolean setData(long utc_TimeStamp){
        try {
            // The formatted string is 14 characters in yyyyMMddHHmmss form, so fixed offsets pick
            // out each part: characters 2-3 are the last two year digits, 4-5 the month, and so on
            // up to 12-13 for seconds.
            String time = TimeUtil.long2String(utc_TimeStamp, TimeUtil.FM_yyyyMMddHHmmss);
            String year = time.substring(2,4);
            String month = time.substring(4,6);
            String day = time.substring(6,8);
            String hour = time.substring(8,10);
            String minute = time.substring(10,12);
            String second = time.substring(12,14);

            Log.w("xx", ">>>>>>>>>>>TimeSetParser setData:" + year + "," + month + "-" + day + "-" + hour + "-" + minute + "-" + second );

            // Every part is at most 99, so it fits in a byte unchanged ("09" parses to 9); a
            // failure in formatting or parsing is caught below and returns false.
            this.bytes_year[0] = (byte)Integer.valueOf(year).byteValue();
            this.bytes_moth[0] = (byte) Integer.valueOf(month).byteValue();
            this.bytes_day[0] = (byte) Integer.valueOf(day).byteValue() ;
            this.bytes_hh[0] = (byte) Integer.valueOf(hour).byteValue() ;
            this.bytes_mm[0] = (byte) Integer.valueOf(minute).byteValue() ;
            this.bytes_ss[0] = (byte) Integer.valueOf(second).byteValue() ;

            return true ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false ;
    }


    /**
     * [功    能]:设置参数
     */
    public boolean setData(int year , int month , int day , int hour, int minute, int second ){
        try {
            // 四位年份转为两位
            if ( year >= 2000 ) year = year - 2000  ;
            // Only years of 2000 or more are shifted down; byteValue keeps just the low 8 bits of
            // each argument, so every value should already be in byte range.
            this.bytes_year[0] = (byte)Integer.valueOf(year).byteValue();
            this.bytes_moth[0] = (byte) Integer.valueOf(month).byteValue();
            this.bytes_day[0] = (byte) Integer.valueOf(day).byteValue() ;
            this.bytes_hh[0] = (byte) Integer.valueOf(hour).byteValue() ;
            this.bytes_mm[0] = (byte) Integer.valueOf(minute).byteValue() ;
            this.bytes_ss[0] = (byte) Integer.valueOf(second).byteValue() ;

            return true ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false ;
    }



}
