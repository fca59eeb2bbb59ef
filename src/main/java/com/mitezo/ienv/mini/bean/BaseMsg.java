/*
 * Builds and parses framed byte messages: each frame is a two-byte header, a length byte, a type
 * byte, a payload and a two-byte checksum. Each subclass sizes bytes_payload and fills
 * bytes_length and bytes_type in its constructor. getSentByte then assembles an outgoing frame,
 * and each subclass's setData slices an incoming frame using getIndex_payload_start,
 * getStaticLength and setSectionByIndex. Nested classes hold the unit, command and incoming-type
 * codes, plus conversions between temperature, wind-speed and illuminance units.
 */
package com.mitezo.ienv.mini.bean;

import com.mitezo.common.util.ByteUtil;

public abstract class BaseMsg {
    /**
     * These are only the leading eight hex digits of the service, write and read UUIDs, not full
     * UUIDs.
     */
    public static final String TAG_UUID_SER = "0000ff12";
    public static final String TAG_UUID_write = "0000ff01";
    public static final String TAG_UUID_read = "0000ff02";

    /**
     * Device type codes; mDeviceType starts at -1, which matches neither.
     */
    public static final int DEV_TYPE_UT363 = 1;
    public static final int DEV_TYPE_UT353 = 2;

    public static final int PART_head = 0xAABB;//数据包头标识

    /**
     * Fixed overhead excluding payload; getSentByte sizes its array as this plus the payload
     * length, e.g. 6 + 1 = 7 for MsgSet.
     */
    public static final int leng_static = 6; //静态数据长度：包头2 + 长度1 + 类型1 + 校验2
    public byte[] bytes_header = new byte[2];
    public byte[] bytes_length = new byte[1];
    public byte[] bytes_type = new byte[1];
    /**
     * Null here; each subclass must allocate it in its constructor, or getStaticLength and
     * getSentByte throw NullPointerException.
     */
    public byte[] bytes_payload;
    public byte[] bytes_check = new byte[2];
    public int mDeviceType = -1;
    public String mDeviceMac = "";

    public BaseMsg() {
        super();

        // Both bytes come from ByteUtil conversions of the same constant, so every instance
        // carries the same header.
        bytes_header[0] = ByteUtil.intToByteArray(PART_head)[2];//取低两字节作为标识
        bytes_header[1] = ByteUtil.intToByteArray(PART_head)[3];
    }

    /**
     * 2 + 1 + 1 = 4, so the payload begins at byte offset 4 in every frame.
     */
    public int getIndex_payload_start() {
        return bytes_header.length + bytes_length.length + bytes_type.length;
    }

    /**
     * Despite the name, this includes the payload and gives the full frame size, 6 + payload
     * length: 26 for MsgDeviceID and 19 for MsgLiveData. Subclasses compare received lengths
     * against it.
     */
    public int getStaticLength() {
        return bytes_header.length + bytes_length.length + bytes_type.length + bytes_check.length + bytes_payload.length;
    }

    /**
     * Fields are copied in order; bytes_length is sent as the subclass set it, not recomputed from
     * the payload.
     */
    public byte[] getSentByte() {
        //                header,                 length,                    type                    payload                check,
        byte[] by = new byte[leng_static + bytes_payload.length];
        int index = 0;
        by[index++] = bytes_header[0];
        by[index++] = bytes_header[1];
        by[index++] = bytes_length[0];
        by[index++] = bytes_type[0];

        int len = bytes_payload.length;
        for (int i = 0; i < len; i++) {
            by[index++] = bytes_payload[i];
        }
        // The checksum is the plain sum of every preceding byte read as unsigned (0..255), header
        // included. For MsgSet with payload 0x30 and header 0xAA 0xBB: 170 + 187 + 4 + 48 + 48 =
        // 457 = 0x01C9.
        int sum = 0;
        for (int i = 0; i < index; i++) {
            sum += by[i] & 0xFF;
        }
        // 校验和放在负载之后
        by[index++] = ByteUtil.intToByteArray(sum)[2];
        by[index++] = ByteUtil.intToByteArray(sum)[3];
        // Only bytes 2 and 3 of ByteUtil's conversion of the sum are appended, so the frame
        // carries the sum's low 16 bits, e.g. 0x01 0xC9 for the example above.
        return by;
    }

    /**
     * Copies by.length bytes from datas, starting at index, into by, overwriting it. If datas is
     * shorter than index + by.length, this throws ArrayIndexOutOfBoundsException.
     */
    protected void setSectionByIndex(byte[] datas, byte[] by, int index) {
        for (int i = 0; i < by.length; i++) {
            by[i] = datas[i + index];
        }
    }

    /**
     * Fills the subclass's fields from a received frame.
     */
    public abstract void setData(byte[] datas);

    /**
     * Unit codes and their display labels, plus conversions within the temperature, wind and light
     * families.
     */
    public static class Unit {
        public static final int key_C = 0X30;
        public static final int key_F = 0X31;
        public static final int key_wind_ms = 0X34;
        public static final int key_wind_kmh = 0X35;
        public static final int key_wind_ftm = 0X36;//ft/min
        public static final int key_wind_knt = 0X37;//knots
        public static final int key_wind_mph = 0X38;
        public static final int key_sound_dBA = 0X3D;
        public static final int key_sound_dBC = 0X3E;
        public static final int key_humidity_RH = 0X32;
        public static final int key_humidity_ = 0X33;
        public static final int key_light_LUX = 0X3B;
        public static final int key_light_FC = 0X3C;
        public static final int key_sound_Fast = 0X43;
        public static final int key_sound_Slow = 0X44;


        public static final String vl_C = "℃";
        public static final String vl_F = "℉";
        public static final String vl_humidity_RH = "%RH";
        public static final String vl_wind_ms = "m/s";
        public static final String vl_wind_ftm = "ft/min";
        public static final String vl_wind_knt = "knots";
        public static final String vl_wind_mph = "mph";
        public static final String vl_wind_kmh = "km/h";
        public static final String vl_sound_dBA = "dBA";
        public static final String vl_sound_dBC = "dBC";
        public static final String vl_humidity_ = "%";
        public static final String vl_light_LUX = "LUX";
        public static final String vl_light_FC = "FC";

        public static final String vl_sound_Fast = "fast";
        public static final String vl_sound_Slow = "slow";

        /**
         * Linear lookup from code to label; a code outside the branches below returns the empty
         * string, not null.
         */
        public static String getValueByKey(int key) {
            if (key == key_C) {
                return vl_C;
            } else if (key == key_F) {
                return vl_F;
            } else if (key == key_wind_ms) {
                return vl_wind_ms;
            } else if (key == key_wind_kmh) {
                return vl_wind_kmh;
            } else if (key == key_wind_ftm) {
                return vl_wind_ftm;
            } else if (key == key_wind_knt) {
                return vl_wind_knt;
            } else if (key == key_wind_mph) {
                return vl_wind_mph;
            } else if (key == key_sound_dBA) {
                return vl_sound_dBA;
            } else if (key == key_sound_dBC) {
                return vl_sound_dBC;
            } else if (key == key_humidity_RH) {
                return vl_humidity_RH;
            } else if (key == key_humidity_) {
                return vl_humidity_;
            } else if (key == key_light_LUX) {
                return vl_light_LUX;
            } else if (key == key_light_FC) {
                return vl_light_FC;
            }
            return "";
        }

        /**
         * 将设备的温度、风速、照度单位转换成所需要的单位的值
         *
         * @param from  目前设备的单位 key
         * @param to    转换目标的单位 key
         * @param value 原始数值
         * @return 返回转换到目标的数值
         */
        public static double unitChange(double value, int from, int to) {

            // Dispatch is on from only. A to in the same family converts the value; any other to
            // leaves it unchanged. Example: 25 with C→F gives 77, but 25 with C→C or C→LUX stays
            // 25.
            if (from == key_C || from == key_F) {
                if (from == key_C) {
                    if (to == key_F) {
                        value = value * 1.8 + 32;
                    }
                } else if (from == key_F) {
                    if (to == key_C) {
                        value = (value - 32) / 1.8;
                    }
                }
            } else if (from == key_wind_ms || from == key_wind_kmh || from == key_wind_ftm || from == key_wind_knt || from == key_wind_mph) {
                // Wind speed goes through m/s in two steps, e.g. 36 km/h → 10 m/s → 19.44 knots.
                // If to is not a wind code, MS2units keeps the m/s value, so km/h→℃ returns 10,
                // not 36.
                value = MS2units(units2MS(value, from), to);

            } else if (from == key_light_LUX || from == key_light_FC) {
                if (from == key_light_LUX) {
                    if (to == key_light_FC) {
                        // Example: 1000 LUX gives about 92.9 FC.
                        value = value / 10.764263;//LUX转FC
                    }
                } else if (from == key_light_FC) {
                    if (to == key_light_LUX) {
                        value = value * 10.764263;//FC转LUX
                    }
                }

            }
            // Sound and humidity codes, and unknown from codes, reach this return unchanged.
            return value;
        }

        // m/s 转换为目标风速单位
        private static double MS2units(double value, int to) {

            double dat;
            // m/s is the identity branch, and an unknown to also returns the m/s input. From 1
            // m/s: 3.6 km/h, 196.85 ft/min, 1.944 knots or 2.235 mph.
            if (to == key_wind_ms) {
            } else if (to == key_wind_kmh) {
                dat = value * 3600 / 1000;
                value = dat;
            } else if (to == key_wind_ftm) {
                dat = value * 60 / 0.3048;//英尺/分钟
                value = dat;
            } else if (to == key_wind_knt) {
                dat = value * 3600 / 1000 / 1.852;//海里/小时
                value = dat;
            } else if (to == key_wind_mph) {
                dat = value * 3600 / 1000 * 1.15 / 1.852;//英里/小时
                value = dat;
            }
            return value;
        }

        // 风速单位转换为 m/s
        private static double units2MS(double value, int from) {
            double dat;
            // Each factor is the reciprocal of the matching one in MS2units, so a round trip
            // returns the input up to rounding. For mph, 1852 / 4140 = 0.4473 inverts 3.6 × 1.15 /
            // 1.852 = 2.2354.
            if (from == key_wind_ms) {
            } else if (from == key_wind_kmh) {
                dat = value * 1000 / 3600;
                value = dat;
            } else if (from == key_wind_ftm) {
                dat = value * 0.3048 / 60;//英尺/分钟
                value = dat;
            } else if (from == key_wind_knt) {
                dat = value * 1852 / 3600;//海里/小时
                value = dat;
            } else if (from == key_wind_mph) {
                dat = value * 1852 / 4140;//英里/小时
                value = dat;
            }
            return value;
        }
    }

    /**
     * Codes for outgoing commands. MsgSet sends TYPE_SET as its type byte; the CONTEND temperature
     * and wind codes share values with Unit's key_C through key_wind_mph.
     */
    public static class ORDER_TYPE_TO {
        public static final int TYPE_SET = 0X30;
        public static final int TYPE_GET = 0X5e;


        public static final int TYPE_RESULT = 0XFF;

        public static final int CONTEND_TEMP_C = 0X30;
        public static final int CONTEND_TEMP_F = 0X31;
        public static final int CONTEND_WIN_ms = 0X34;
        public static final int CONTEND_WIN_kmh = 0X35;
        public static final int CONTEND_WIN_ftm = 0X36;
        public static final int CONTEND_WIN_knots = 0X37;
        public static final int CONTEND_WIN_mph = 0X38;

        public static final int CONTEND_CTR_MAX = 0X3f;
        public static final int CONTEND_CTR_MIN = 0X40;
        public static final int CONTEND_CTR_AVG = 0X41;
        public static final int CONTEND_CTR_HOLD = 0X42;
        public static final int CONTEND_CTR_RECORD_START = 0X45;
        public static final int CONTEND_CTR_RECORD_END = 0X46;
    }

    /**
     * Type bytes of incoming frames (MsgDeviceID uses TYPE_DeviceID, MsgLiveData uses
     * TYPE_LiveData), plus mode and function codes; the Funtion values match those listed in
     * MsgLiveData.getFunction.
     */
    public static class ORDER_TYPE_FROM {

        public static final int TYPE_DeviceID = 0X00;
        public static final int TYPE_LiveData = 0X01;
        public static final int TYPE_BroaData = 0X05;

        public static final int Mode_1 = 0X30;
        public static final int Mode_10 = 0X31;
        public static final int Mode_100 = 0X32;
        public static final int Mode_Slow = 0X33;
        public static final int Mode_Fast = 0X34;

        public static final int Funtion_temp_env = 0X30;
        public static final int Funtion_temp_shiqiu = 0X31;
        public static final int Funtion_temp_loudian = 0X32;
        public static final int Funtion_temp_fenhan = 0X33;
        public static final int Funtion_rate_humidity = 0X34;
        public static final int Funtion_rate_swin = 0X37;
        public static final int Funtion_rate_light = 0X3a;
        public static final int Funtion_rate_sound = 0X3b;
    }
}
