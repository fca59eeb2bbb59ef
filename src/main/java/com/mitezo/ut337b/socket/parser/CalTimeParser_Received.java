/*
 * Decodes a calendar-time reply from the device. parserData checks the frame size, header, length
 * and checksum, then copies seven one-byte payload fields into the byte arrays in order. genTime
 * turns the year, month, day, hour, minute and second bytes into epoch milliseconds by building a
 * date string for TimeUtil to parse. getDesireLength gives the expected packet length: the base
 * package length plus the seven payload bytes.
 */
package com.mitezo.ut337b.socket.parser;

import com.mitezo.common.util.TimeUtil;

public class CalTimeParser_Received extends BaseReceivedParser {
    /**
     * Each field is exactly one byte wide, and getDesireLength sums these lengths, so resizing a
     * field changes the expected packet size.
     */
    private byte[] bytes_year = new byte[1];
    private byte[] bytes_moth = new byte[1];
    private byte[] bytes_day = new byte[1];
    private byte[] bytes_hour = new byte[1];
    private byte[] bytes_min = new byte[1];
    private byte[] bytes_second = new byte[1];
    private byte[] bytes_format = new byte[1];

    @Override
    public boolean parserData(byte[] datas) {
        try {
            //0.校验数据长度
            if (!checkDataSize(datas)) {
                return false;
            }

            //1.包头解析
            if (!parserHead(datas)) {
                return false;
            }

            //2.包长=整个包长度 - (包头+包长两部分的长度)
            if (!parserPkgLength(datas)) {
                return false;
            }

            //3.检验和
            if (!parserCheckSum(datas)) {
                return false;
            }

            //4.设置负载数据开始的位置
            index_begin = getDataIndex_Start();

            if (!parserPart(datas, bytes_year)) {
                return false;
            }
            if (!parserPart(datas, bytes_moth)) {
                return false;
            }
            if (!parserPart(datas, bytes_day)) {
                return false;
            }
            if (!parserPart(datas, bytes_hour)) {
                return false;
            }
            if (!parserPart(datas, bytes_min)) {
                return false;
            }
            if (!parserPart(datas, bytes_second)) {
                return false;
            }
            if (!parserPart(datas, bytes_format)) {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    protected int getDesireLength() {
        /**
         * Payload_Length = 7_bytes
         */
        return getBaseLength_Pkg() +
                bytes_year.length +
                bytes_moth.length +
                bytes_day.length +
                bytes_hour.length +
                bytes_min.length +
                bytes_second.length +
                bytes_format.length;
    }


    public long genTime() {
        // Reads the arrays as parserData left them; before a successful parse they are still zero,
        // giving year 2000 with month and day 0.
        return reCalDeviceTime_Menu(getYY(), getMonth(), getDay(), getHH(), getMin(), getSS());
    }

    private int getYY() {
        // The device sends the year as an offset from 2000, so byte 24 yields 2024.
        return genIntParam(bytes_year[0]) + 2000;
    }

    private int getMonth() {
        return genIntParam(bytes_moth[0]);
    }

    private int getDay() {
        return genIntParam(bytes_day[0]);
    }

    private int getHH() {
        return genIntParam(bytes_hour[0]);
    }

    private int getMin() {
        return genIntParam(bytes_min[0]);
    }

    private int getSS() {
        return genIntParam(bytes_second[0]);
    }

    /**
     * Parts are joined without zero padding, so 2024, 3, 5, 9, 7, 2 becomes "2024-3-5 9:7:2"
     * before it is parsed with the yyyy-MM-dd HH:mm:ss pattern.
     */
    private static long reCalDeviceTime_Menu(int year, int month, int day, int hour, int minute, int second) {
        try {
            String yy = year + "";
            String MM = month + "";
            String dd = day + "";

            String tv_date = yy + "-" + MM + "-" + dd;

            String HH = hour + "";
            String mm = minute + "";
            String SS = second + "";

            String tv_time = HH + ":" + mm + ":" + SS;

            String dateInfo_str = tv_date + " " + tv_time;

            long time = TimeUtil.string2Long(dateInfo_str, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
            return time;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the try block throws; the caller then receives the current system time
        // rather than an error.
        return System.currentTimeMillis();
    }

    private static int genIntParam(byte aByte) {
        // The mask reads the byte as unsigned 0..255, so 0xE7 gives 231 rather than -25.
        return aByte & 0xff;
    }
}
