/*
 * Defines the frame layout shared by the device messages, along with the unit and command code
 * tables used with them. A frame is two header bytes, one length byte, one type byte, the payload,
 * then two check bytes. Each subclass sizes bytes_payload and fills bytes_length and bytes_type in
 * its constructor, parses received frames in setData, and getSentByte assembles a frame from these
 * fields. Unit converts readings between unit codes and maps codes to display strings, while
 * ORDER_TYPE_TO and ORDER_TYPE_FROM hold the command, function and mode byte codes.
 */
package com.mitezo.ienv.bean;

import androidx.appcompat.app.AppCompatDelegateImpl;

/**
 * 所有传送字节的基类
 */
public abstract class BaseMsg {

    public final static int PART_head = 0xaabb;
    public final static String TAG_UUID_write = "0000ff01"; //tag uuid
    public final static String TAG_UUID_read = "0000ff02"; //tag uuid
    public final static String TAG_UUID_SER = "0000ff12"; //ser uuid


    public static final int DEV_TYPE_UT363 = 1;
    public static final int DEV_TYPE_UT353 = 2;

    /**
     * Header 2 + length 1 + type 1 + check 2 = 6, which is getStaticLength minus the payload.
     */
    public final static int leng_static = 6; //除 payload 外的字节数
    public byte[] bytes_header = new byte[2];
    public byte[] bytes_length = new byte[1];
    public byte[] bytes_type = new byte[1];
    /**
     * 校验码
     */
    public byte[] bytes_check = new byte[2];
    /**
     * Null here; each subclass must assign it in its constructor before getSentByte or
     * getStaticLength runs, since both read its length.
     */
    public byte[] bytes_payload; //子payload 类可改变

    /**
     * -1 matches neither DEV_TYPE constant, so it marks a device type not yet set.
     */
    public int mDeviceType = -1; //设备类型 BaseMsg.DEV_TYPE_UT363 BaseMsg.DEV_TYPE_UT353
    public String mDeviceMac = ""; //设备mac地址



    public abstract void setData(byte[] datas);

    /**
     * Both header bytes come from elements 2 and 3 of the array that AppCompatDelegateImpl.e.i
     * returns for PART_head; the call is made once per byte.
     */
    public BaseMsg() {
        bytes_header[0] = AppCompatDelegateImpl.e.i(PART_head)[2];
        bytes_header[1] = AppCompatDelegateImpl.e.i(PART_head)[3];
    }

    /**
     * @return payload 起始索引
     */
    public int getIndex_payload_start() {
        // 4 is the count of bytes before the payload (two header, one length, one type); subclass
        // parsers start reading their payload fields here.
        return 4;
    }

    public byte[] getSentByte(){
        int index_payload_start = getIndex_payload_start();
        // Example: MsgLiveData has a 13-byte payload, so the frame is 19 bytes, with the payload
        // at 4..16 and the check bytes at 17 and 18.
        byte[]sentBytes = new byte[bytes_payload.length + leng_static];
        int index = 0;
        // Each index++ both picks the target slot and advances the index; index - 2 and index - 3
        // map slots 2 and 3 back to element 0 of the one-byte length and type arrays. After the
        // payload loop, index equals 4 + payload length.
        sentBytes[index] = bytes_header[index++];
        sentBytes[index] = bytes_header[index++];
        sentBytes[index] = bytes_length[index++ - 2];
        sentBytes[index] = bytes_type[index++ - 3];
        for (byte byte_payload : bytes_payload) {
            sentBytes[index++] = byte_payload;
        }

        // The check sums every byte written so far (header, length, type and payload), each taken
        // as unsigned 0..255, so negative Java bytes do not lower the total.
        int sum_check = 0;
        for (int i1 = 0; i1 < index; i1++) {
            sum_check += sentBytes[i1] & 0xff;
        }

        // The check bytes go directly after the payload and come from elements 2 and 3 of the
        // array AppCompatDelegateImpl.e.i returns for the sum.
        sentBytes[index_payload_start + bytes_payload.length] = AppCompatDelegateImpl.e.i(sum_check)[2];
        sentBytes[index_payload_start + bytes_payload.length + 1] = AppCompatDelegateImpl.e.i(sum_check)[3];
        return sentBytes;
    }


    /**
     * 从 dataall 的 start 处复制 section.length 个字节到 section
     */
    public void setSectionByIndex(byte[] dataall, byte[] section, int start) {
        // dataall must hold at least start + section.length bytes, or an
        // ArrayIndexOutOfBoundsException is thrown; an empty section copies nothing.
        for (int i = 0; i < section.length; i++) {
            section[i] = dataall[i + start];
        }
    }

    /**
     * @return 数据总长度
     */
    public int getStaticLength() {
        // Equals leng_static plus the payload length, e.g. 6 + 20 = 26 for MsgDeviceID.
        return bytes_header.length + bytes_length.length + bytes_type.length + bytes_check.length + bytes_payload.length;
    }


    /**
     * Each unit has a display string vl_* and a byte code key_*; unitChange, MS2units and units2MS
     * take the key_* codes.
     */
    public static class Unit{
        //湿度单位
        public final static String vl_humidity_RH = "%RH";//%RH
        public final static int key_humidity_RH = 0x32;//%RH

        public final static String vl_humidity_ = "%";// %
        public final static int key_humidity_ = 0x33;// %
        //声音单位
        public final static String vl_sound_dBA = "dBA";
        public final static int key_sound_dBA = 0x3d;

        public final static String vl_sound_dBC = "dBC";
        public final static int key_sound_dBC = 0x3e;

        public final static String vl_sound_Slow = "slow";//	慢
        public final static int key_sound_Slow = 0x44;

        public final static String vl_sound_Fast = "fast";//	fast
        public final static int key_sound_Fast = 0x43;


        ///温度单位
        public final static String vl_C = "℃";// C
        public final static int key_C = 0x30;

        public final static String vl_F = "℉";// F
        public final static int key_F = 0x31;

        //风速单位
        public final static String vl_wind_ms = "m/s";
        public final static int key_wind_ms = 0x34;

        public final static String vl_wind_kmh = "km/h";
        public final static int key_wind_kmh = 0x35;

        public final static String vl_wind_ftm = "ft/min";
        public final static int key_wind_ftm = 0x36;

        public final static String vl_wind_knt = "knots";
        public final static int key_wind_knt = 0x37;

        public final static String vl_wind_mph = "mph";
        public final static int key_wind_mph = 0x38;

        //光照强度单位
        public final static String vl_light_LUX = "LUX";// LUX
        public final static int key_light_LUX = 0x3b;

        public final static String vl_light_FC = "FC";// FC
        public final static int key_light_FC = 0x3c;

        /**
         * @param tempValue 需要转换的值
         * @param type_from 原单位
         * @param typeTO    需要转成的 单位
         * @return 转换后的值
         */
        public static double unitChange(double tempValue, int type_from, int typeTO) {
            // Starts as the input, so a same-unit conversion, an unknown source code or a target
            // outside the source's group returns the value unchanged; e.g. 25 key_C to key_C gives
            // 25, while 25 key_C to key_F gives 25 × 1.8 + 32 = 77.
            double d = tempValue;
            switch (type_from) {
                case Unit.key_C://温度
                case Unit.key_F://温度
                    if(type_from == Unit.key_C){
                        if (Unit.key_C == typeTO) {
                            d = tempValue;
                        } else if (Unit.key_F == typeTO) {
                            d = tempValue * 1.8 + 32.0;
                        }
                    }else if(type_from == Unit.key_F){
                        if (Unit.key_C == typeTO) {
                            d = (tempValue - 32.0) / 1.8;
                        } else if (Unit.key_F == typeTO) {
                            d = tempValue;
                        }
                    }
                    break;
                // Lux and foot-candle differ by the factor 10.764263, so 107.64263 LUX becomes 10
                // FC.
                case Unit.key_light_LUX://light
                case Unit.key_light_FC://light
                    if (Unit.key_light_LUX == type_from) {
                        if (Unit.key_light_FC == typeTO) {
                            d = tempValue / 10.764263;
                        }
                    } else if (Unit.key_light_FC == type_from) {
                        if (Unit.key_light_LUX == typeTO) {
                            d = tempValue * 10.764263;
                        }
                    }
                    break;
                // Wind converts in two steps through m/s: 36 km/h gives 36 × 1000 / 3600 = 10 m/s,
                // then 10 × 60 / 0.3048 ≈ 1968.5 ft/min. A target code that MS2units does not
                // match leaves the m/s value.
                case Unit.key_wind_ms: //win 要转成标准单位
                case Unit.key_wind_kmh:
                case Unit.key_wind_ftm:
                case Unit.key_wind_knt:
                case Unit.key_wind_mph:

                    tempValue = Unit.units2MS(tempValue, type_from);
                    tempValue = Unit.MS2units(tempValue, typeTO);
                    d = tempValue;
                    break;
            }
            return d;
        }

        /**
         * @param value
         * @param wind_unit
         * @return 转成人类可读的值
         */
        public static double MS2units(double value, int wind_unit) {
            // The input is in m/s, and any code not matched returns it unchanged; 1 m/s gives 3.6
            // km/h, about 196.85 ft/min, about 1.944 knots and about 2.235 mph.
            double units = value;
            switch (wind_unit) {
                case BaseMsg.Unit.key_wind_ms:
                    break;
                case BaseMsg.Unit.key_wind_kmh:
                    units = value * 3600 / 1000;
                    break;
                case BaseMsg.Unit.key_wind_ftm:
                    units = value * 60 / 0.3048;
                    break;
                case BaseMsg.Unit.key_wind_knt:
                    units = value * 3600 / 1000 / 1.852;
                    break;
                case BaseMsg.Unit.key_wind_mph:
                    units = value * 3600 / 1000 * 1.15 / 1.852;
                    break;
            }
            return units;
        }


        /**
         * @param value
         * @param wind_unit
         * @return 转成 m/s 的值
         */
        public static double units2MS(double value, int wind_unit) {
            // Each case inverts its MS2units case: knots uses 1852 / 3600, and mph uses 1852 /
            // 4140, the reciprocal of 3600 × 1.15 / 1000 / 1.852, so 2.2354 mph gives back about 1
            // m/s.
            double units = value;
            switch (wind_unit) {
                case BaseMsg.Unit.key_wind_ms:
                    break;
                case BaseMsg.Unit.key_wind_kmh:
                    units = value * 1000 / 3600;
                    break;
                case BaseMsg.Unit.key_wind_ftm:
                    units = value * 0.3048 / 60;
                    break;
                case BaseMsg.Unit.key_wind_knt:
                    units = value * 1852 / 3600;
                    break;
                case BaseMsg.Unit.key_wind_mph:
                    units = value * 1852 / 4140;
                    break;
            }
            return units;
        }




        public static String getValueByKey(int scale_unit) {
            // Any code not listed, such as key_sound_Slow or key_sound_Fast, yields the empty
            // string.
            String uni = "";
            if (scale_unit == Unit.key_C) {
                uni = Unit.vl_C;
            } else if (scale_unit == Unit.key_F) {
                uni = Unit.vl_F;
            } else if (scale_unit == Unit.key_wind_ms) {
                uni = Unit.vl_wind_ms;
            } else if (scale_unit == Unit.key_wind_kmh) {
                uni = Unit.vl_wind_kmh;
            } else if (scale_unit == Unit.key_wind_ftm) {
                uni = Unit.vl_wind_ftm;
            } else if (scale_unit == Unit.key_wind_knt) {
                uni = Unit.vl_wind_knt;
            } else if (scale_unit == Unit.key_wind_mph) {
                uni = Unit.vl_wind_mph;
            }else if (scale_unit == Unit.key_humidity_RH) {
                uni = Unit.vl_humidity_RH;
            }else if (scale_unit == Unit.key_humidity_) {
                uni = Unit.vl_humidity_;
            }else if (scale_unit == Unit.key_light_LUX) {
                uni = Unit.vl_light_LUX;
            }else if (scale_unit == Unit.key_light_FC) {
                uni = Unit.vl_light_FC;
            }else if (scale_unit == Unit.key_sound_dBA) {
                uni = Unit.vl_sound_dBA;
            }else if (scale_unit == Unit.key_sound_dBC) {
                uni = Unit.vl_sound_dBC;
            }
            return uni;
        }
    }

    /**
     * Codes for messages sent to the device; the CONTEND_TEMP and CONTEND_WIN values equal the
     * matching Unit key_* codes, e.g. CONTEND_WIN_kmh and key_wind_kmh are both 0x35.
     */
    public static class ORDER_TYPE_TO {
        public static final int TYPE_SET = 0x30;
        public static final int TYPE_GET = 0x5e;
        public static final int TYPE_RESULT = 0xff;


        public final static int CONTEND_TEMP_C = 0x30;
        public final static int CONTEND_TEMP_F = 0x31;
        public final static int CONTEND_WIN_ms = 0x34;
        public final static int CONTEND_WIN_kmh = 0x35;
        public final static int CONTEND_WIN_mph = 0x38;
        public final static int CONTEND_WIN_ftm = 0x36;
        public final static int CONTEND_WIN_knots = 0x37;

        public final static int CONTEND_CTR_MAX = 0x3F;
        public final static int CONTEND_CTR_MIN = 0x40;
        public final static int CONTEND_CTR_AVG = 0x41;
        public final static int CONTEND_CTR_HOLD = 0x42;

        public final static int CONTEND_CTR_RECORD_START = 0x45;
        public final static int CONTEND_CTR_RECORD_END = 0x46;
    }

    /**
     * Codes for messages from the device; MsgDeviceID and MsgLiveData write TYPE_DeviceID and
     * TYPE_LiveData into bytes_type. The Funtion and Mode groups share values (0x30 is both
     * Funtion_temp_env and Mode_1), so a byte must be read against the field it came from.
     */
    public static class ORDER_TYPE_FROM {
        public static final int TYPE_DeviceID = 0x00;//获取设备id
        public static final int TYPE_LiveData = 0x01;//获取实时数据

        public static final int TYPE_BroaData = 0x05;


        public final static int Funtion_temp_env = 0x30; //环境温度
        public final static int Funtion_temp_shiqiu = 0x31;//水球温度
        public final static int Funtion_temp_fenhan = 0x33;
        public final static int Funtion_temp_loudian = 0x32;//露点

        public final static int Funtion_rate_humidity = 0x34;//湿度
        public final static int Funtion_rate_swin = 0x37;//风速
        public final static int Funtion_rate_sound = 0x3b;//声音
        public final static int Funtion_rate_light = 0x3a;//光照

        public final static int Mode_1 = 0x30;
        public final static int Mode_10 = 0x31;
        public final static int Mode_100 =0x32;

        public final static int Mode_Slow = 0x33;
        public final static int Mode_Fast = 0x34;

    }
}
