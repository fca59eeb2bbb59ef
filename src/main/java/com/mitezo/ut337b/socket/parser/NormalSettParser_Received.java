/*
 * Decodes the reply to a base-settings request into ten public byte arrays. parserData first runs
 * the inherited checks on size, header, package length and checksum. It then copies consecutive
 * slices, starting at getDataIndex_Start, into the fields in the order the GET and SET requests
 * write them. Any failed check, short read or thrown exception gives false, and the gen methods
 * turn the stored bytes into values.
 */
package com.mitezo.ut337b.socket.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil_Short;
import com.mitezo.common.util.ByteUtil_String;

public class NormalSettParser_Received extends BaseReceivedParser {


    /**
     * Public so callers can read the raw bytes; each array's length sets how many bytes its
     * parserPart call consumes.
     */
    public byte[] bytes_showHot          = new byte[1];
    public byte[] bytes_showHum          = new byte[1];
    public byte[] bytes_showDrew         = new byte[1];
    public byte[] bytes_lightProcess     = new byte[1];
    public byte[] bytes_buzzerRecTipsAble= new byte[1];
    public byte[] bytes_buzzerAlarmAble  = new byte[1];
    public byte[] bytes_LedRecTipsAble   = new byte[1];
    public byte[] bytes_LedAlarmAble     = new byte[1];
    public byte[] bytes_autoScreenTime   = new byte[2];
    public byte[] bytes_autoShutdownTime = new byte[2];


    @Override
    public boolean parserData(byte[] datas) {

        try {
            Log.d("xx", ">>>NormalSettParser received:" + datas.length + "_" + ByteUtil_String.bytesToHexString(datas));

            if (!checkDataSize(datas)) {
                return false;
            }

            if (!parserHead(datas)) {
                return false;
            }

            if (!parserPkgLength(datas)) {
                return false;
            }

            if (!parserCheckSum(datas)) {
                return false;
            }

            // Resets the shared read offset to the start of the payload; each parserPart call
            // below advances it past the bytes it copied, so the call order is the field order on
            // the wire.
            index_begin = getDataIndex_Start();

            if (!parserPart(datas, bytes_showHot)) {
                return false;
            }

            if (!parserPart(datas, bytes_showHum)) {
                return false;
            }

            if (!parserPart(datas, bytes_showDrew)) {
                return false;
            }

            if (!parserPart(datas, bytes_lightProcess)) {
                return false;
            }

            if (!parserPart(datas, bytes_buzzerRecTipsAble)) {
                return false;
            }

            if (!parserPart(datas, bytes_buzzerAlarmAble)) {
                return false;
            }

            if (!parserPart(datas, bytes_LedRecTipsAble)) {
                return false;
            }

            if (!parserPart(datas, bytes_LedAlarmAble)) {
                return false;
            }

            if (!parserPart(datas, bytes_autoScreenTime)) {
                return false;
            }

            if (!parserPart(datas, bytes_autoShutdownTime)) {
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
        // Expected total is the package overhead plus 12 payload bytes: eight one-byte fields and
        // two two-byte fields.
        return getBaseLength_Pkg()
                + bytes_showHot.length
                + bytes_showHum.length
                + bytes_showDrew.length
                + bytes_lightProcess.length
                + bytes_buzzerRecTipsAble.length
                + bytes_buzzerAlarmAble.length
                + bytes_LedRecTipsAble.length
                + bytes_LedAlarmAble.length
                + bytes_autoScreenTime.length
                + bytes_autoShutdownTime.length;
    }


    /**
     * 【自动息屏时间】
     * 小于300时按300返回
     * */
    public int genAutoScreenTime() {
        // A stored value of 120 is raised to 300, while 600 is returned unchanged.
        int time = ByteUtil_Short.byte2ToShort(bytes_autoScreenTime);
        if (time < 300) {
            time = 300 ;
        }
        return time;
    }


    /**
     * 【自动关机时间】
     * 小于300时按300返回
     * */
    public int genAutoShutdownTime() {
        int time = ByteUtil_Short.byte2ToShort(bytes_autoShutdownTime);
        if (time < 300) {
            time = 300 ;
        }
        return time;
    }


    public static int genIntParam(byte abyte) {
        // Masks away sign extension so the byte reads as 0 to 255; (byte) 0xC8, which is -56,
        // gives 200.
        return abyte & 0xFF ;
    }



}
