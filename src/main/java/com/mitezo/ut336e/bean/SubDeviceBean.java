/*
 * Describes one sub-device: address bytes, a combined model-and-serial name string, battery
 * levels, channel and connection state. The getters split the name string into model and serial on
 * demand.
 */
package com.mitezo.ut336e.bean;

import android.text.TextUtils;

import java.util.Arrays;

public class SubDeviceBean {
    public byte[] address;//脚标0就是T1，1就是T2

    public String name;//格式如下：
    //
    //UT330P SN:IA-0000000
    //
    //格式说明，拆分：名字 + sn序列号

    public int maxBattery;
    public int currentBattery;

    public int passage;//通道，默认application_default_T1

    /**
     * Only a connectState of exactly 1 counts as connected.
     */
    public boolean isConnect(){
        return connectState == 1;
    }
    public int connectState;

    //------------------------------------------------------------------

    /**
     * 取得device名称
     */
    public String getDeviceName() {
        if (TextUtils.isEmpty(name)) {
            return "";
        } else {
            // Splits on single spaces, so "UT330P SN:IA-0000000" becomes "UT330P" and
            // "SN:IA-0000000", and the first token is returned. A name with no space gives an
            // empty string.
            String[] varr = name.split(" ");
            //UT330 SN:IA-0000000
            //UT331 SN:IA-0000000
            if (varr.length >= 2) {
                return varr[0];
            } else {
                return "";
            }
        }
    }

    /**
     * 取得device序列号
     */
    public String getSnCode() {
        if (TextUtils.isEmpty(name)) {
            return "";
        } else {
            String[] varr = name.split(" ");
            //UT330 SN:IA-0000000
            //UT331 SN:IA-0000000
            if (varr.length >= 2) {
                // For the same example, this strips "SN:" and returns "IA-0000000".
                return varr[1].replace("SN:", "");
            } else {
                return "";
            }
        }
    }

    /**
     * 取得通道名字
     */
    public String getPassageStr() {
        // Only channel 2 maps to "T2". Every other value, including 0 and 1, falls back to "T1".
        if (this.passage == 2) {
            return "T2";
        } else {
            return "T1";
        }
    }

    @Override
    public String toString() {
        return "SubDeviceBean{" +
                "address=" + Arrays.toString(address) +
                ", name='" + name + '\'' +
                ", maxBattery=" + maxBattery +
                ", currentBattery=" + currentBattery +
                ", passage=" + passage +
                ", connectState=" + connectState +
                '}';
    }
}
