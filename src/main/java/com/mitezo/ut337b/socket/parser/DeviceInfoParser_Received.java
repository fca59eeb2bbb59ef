/*
 * Decodes a device-information reply. After the size, header, length and checksum checks,
 * parserData copies five fixed-width fields (6, 6, 4, 4 and 10 bytes, 30 in total) in order. The
 * gen methods turn the version and SN fields into strings and the store fields into ints, logging
 * the store values.
 */
package com.mitezo.ut337b.socket.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil_Int;
import com.mitezo.common.util.ByteUtil_String;

public class DeviceInfoParser_Received extends BaseReceivedParser {
    private byte[] bytes_hardVer = new byte[6];
    private byte[] bytes_softVer = new byte[6];
    private byte[] bytes_totalStore = new byte[4];
    private byte[] bytes_freeStore = new byte[4];
    private byte[] bytes_SN = new byte[10];

    @Override
    public boolean parserData(byte[] datas) {
        try {
            // Logs the length and hex dump before any check, so rejected packets still show in the
            // log; a null datas throws here and is caught, returning false.
            Log.d("xx", ">>>" + "DeviceInfoParser_Received received:" + datas.length + "_" + ByteUtil_String.bytesToHexString(datas));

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

            if (!parserPart(datas, bytes_hardVer)) {
                return false;
            }

            if (!parserPart(datas, bytes_softVer)) {
                return false;
            }

            if (!parserPart(datas, bytes_totalStore)) {
                return false;
            }

            if (!parserPart(datas, bytes_freeStore)) {
                return false;
            }

            if (!parserPart(datas, bytes_SN)) {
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
         * Payload_Length = 30_bytes
         */
        return getBaseLength_Pkg() +
                bytes_hardVer.length +
                bytes_softVer.length +
                bytes_totalStore.length +
                bytes_freeStore.length +
                bytes_SN.length;
    }

    /**
     * The strings come straight from the raw field bytes, so they only carry device data after
     * parserData has returned true.
     */
    public String genHardVer() {
        return ByteUtil_String.byteArrayToString(bytes_hardVer);
    }
    public String genSoftVer() {
        return ByteUtil_String.byteArrayToString(bytes_softVer);
    }
    public String genSN() {
        return ByteUtil_String.byteArrayToString(bytes_SN);
    }

    public int genTotalStore() {
        // Converts the four total-store bytes into one int and logs it before returning.
        int T = ByteUtil_Int.bytes2int_Big(bytes_totalStore);
        Log.d("", ">>>>>>>" + "DeviceInfoParser_Received TotalStore:" + T);
        return T;
    }

    public int genFreeStore() {
        // Converts the four free-store bytes into one int and logs it before returning.
        int T = ByteUtil_Int.bytes2int_Big(bytes_freeStore);
        Log.d("", ">>>>>>>" + "DeviceInfoParser_Received UsedStore:" + T);
        return T;
    }

}
