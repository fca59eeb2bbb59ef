/*
 * Decodes the device-list reply. After the shared size, head, length and checksum checks, it
 * copies a count byte and then three fixed 30-byte slots. Each slot holds a 6-byte address, a
 * 20-byte name and four single-byte values for maximum battery, current battery, passage and
 * connection state. getDevice1 to getDevice3 each turn one slot into a SubDeviceBean and hold
 * meaningful data only after parserData returns true. All three slots are read whatever the count
 * byte says, so a reply too short for three slots fails.
 */
package com.mitezo.ut336e.request.parser;

import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.ut336e.bean.SubDeviceBean;

/**
 * 设备列表信息
 */

public class DeviceListParser_Received extends BaseReceiveParser {
    private static final String TAG = "DeviceListParser_Received";
    /**
     * Number of records the device reports; parsing does not use it to limit how many slots are
     * read.
     */
    byte[] bytes_count = new byte[1];
    /**
     * Slot layout is 6 + 20 + 1 + 1 + 1 + 1 = 30 bytes, repeated for slots 2 and 3 below.
     */
    byte[] bytes_address_1 = new byte[6];
    byte[] bytes_name_1 = new byte[20];
    byte[] bytes_max_battery_1 = new byte[1];
    byte[] bytes_current_battery_1 = new byte[1];
    byte[] bytes_passage_1 = new byte[1];
    byte[] bytes_connect_state_1 = new byte[1];

    byte[] bytes_address_2 = new byte[6];
    byte[] bytes_name_2 = new byte[20];
    byte[] bytes_max_battery_2 = new byte[1];
    byte[] bytes_current_battery_2 = new byte[1];
    byte[] bytes_passage_2 = new byte[1];
    byte[] bytes_connect_state_2 = new byte[1];

    byte[] bytes_address_3 = new byte[6];
    byte[] bytes_name_3 = new byte[20];
    byte[] bytes_max_battery_3 = new byte[1];
    byte[] bytes_current_battery_3 = new byte[1];
    byte[] bytes_passage_3 = new byte[1];
    byte[] bytes_connect_state_3 = new byte[1];


    @Override
    public boolean parserData(byte[] datas) {
        try {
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
            //请将包头部分解析的代码写到上面

            index_begin = getDataIndex_Start();
            if (!parserPart(datas, bytes_count)) {
                return false;
            }

            if (!parserPart(datas, bytes_address_1)) {
                return false;
            }
            if (!parserPart(datas, bytes_name_1)) {
                return false;
            }
            if (!parserPart(datas, bytes_max_battery_1)) {
                return false;
            }
            if (!parserPart(datas, bytes_current_battery_1)) {
                return false;
            }
            if (!parserPart(datas, bytes_passage_1)) {
                return false;
            }
            if (!parserPart(datas, bytes_connect_state_1)) {
                return false;
            }

            if (!parserPart(datas, bytes_address_2)) {
                return false;
            }
            if (!parserPart(datas, bytes_name_2)) {
                return false;
            }
            if (!parserPart(datas, bytes_max_battery_2)) {
                return false;
            }
            if (!parserPart(datas, bytes_current_battery_2)) {
                return false;
            }
            if (!parserPart(datas, bytes_passage_2)) {
                return false;
            }
            if (!parserPart(datas, bytes_connect_state_2)) {
                return false;
            }

            if (!parserPart(datas, bytes_address_3)) {
                return false;
            }
            if (!parserPart(datas, bytes_name_3)) {
                return false;
            }
            if (!parserPart(datas, bytes_max_battery_3)) {
                return false;
            }
            if (!parserPart(datas, bytes_current_battery_3)) {
                return false;
            }
            if (!parserPart(datas, bytes_passage_3)) {
                return false;
            }
            if (!parserPart(datas, bytes_connect_state_3)) {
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
        // The literal 30 must match the six per-slot array sizes; if a field width changes without
        // it, the expected length no longer matches what parserData reads. The total is the base
        // package length + 1 + 90.
        return getBaseLength_Pkg() + bytes_count.length + 30 * 3;//包含总的记录条数（1）,3条设备信息（每条30字节）
    }

    /**
     * The bean's address refers to this parser's own array rather than a copy, and the single-byte
     * values are masked to 0..255.
     */
    public SubDeviceBean getDevice1() {
        SubDeviceBean subDeviceBean = new SubDeviceBean();
        subDeviceBean.address = bytes_address_1;
        subDeviceBean.name = ByteUtil_String.byteArrayToString(bytes_name_1);
        subDeviceBean.maxBattery = 0xff & bytes_max_battery_1[0];
        subDeviceBean.currentBattery = 0xff & bytes_current_battery_1[0];
        subDeviceBean.passage = 0xff & bytes_passage_1[0];
        subDeviceBean.connectState = 0xff & bytes_connect_state_1[0];
        return subDeviceBean;
    }

    /**
     * Same mapping as getDevice1, applied to the second slot.
     */
    public SubDeviceBean getDevice2() {
        SubDeviceBean subDeviceBean = new SubDeviceBean();
        subDeviceBean.address = bytes_address_2;
        subDeviceBean.name = ByteUtil_String.byteArrayToString(bytes_name_2);
        subDeviceBean.maxBattery = 0xff & bytes_max_battery_2[0];
        subDeviceBean.currentBattery = 0xff & bytes_current_battery_2[0];
        subDeviceBean.passage = 0xff & bytes_passage_2[0];
        subDeviceBean.connectState = 0xff & bytes_connect_state_2[0];
        return subDeviceBean;
    }

    /**
     * Same mapping, applied to the third slot.
     */
    public SubDeviceBean getDevice3() {
        SubDeviceBean subDeviceBean = new SubDeviceBean();
        subDeviceBean.address = bytes_address_3;
        subDeviceBean.name = ByteUtil_String.byteArrayToString(bytes_name_3);
        subDeviceBean.maxBattery = 0xff & bytes_max_battery_3[0];
        subDeviceBean.currentBattery = 0xff & bytes_current_battery_3[0];
        subDeviceBean.passage = 0xff & bytes_passage_3[0];
        subDeviceBean.connectState = 0xff & bytes_connect_state_3[0];
        return subDeviceBean;
    }
}
