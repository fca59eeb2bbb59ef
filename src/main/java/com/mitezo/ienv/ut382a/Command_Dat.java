/*
 * Holds the instrument's command frames and its last known settings as shared static state, and
 * builds the frames whose bytes depend on that state. Fixed commands are constant arrays, while
 * set_setting_command, recStartCommand and setDateTimeCommand assemble a frame from current fields
 * or arguments and end it with a two-byte sum. Some fields are volatile so that writes from one
 * thread are seen by others, but the builders read several fields without locking, so callers set
 * the state before building.
 */
package com.mitezo.ienv.ut382a;

import android.util.Log;

public class Command_Dat {
    public static String Sn_Number;

    public static final byte[] HOLD = {(byte) 0xAA, (byte) 0xBB, (byte) 0X04, (byte) 0x31, (byte) 0x01, (byte) 0x01, (byte) 0x9B};
    public static final byte[] UND_HOLD = {(byte) 0xAA, (byte) 0xBB, (byte) 0X04, (byte) 0x31, (byte) 0x00, (byte) 0x01, (byte) 0x9A};
    public static final byte[] STAR_DAT = {(byte) 0xAA, (byte) 0xBB, (byte) 0X04, (byte) 0x39, (byte) 0x00, (byte) 0x01, (byte) 0xA2};
    public static final byte[] STOP_DAT = {(byte) 0xAA, (byte) 0xBB, (byte) 0X04, (byte) 0x3E, (byte) 0x00, (byte) 0x01, (byte) 0xA7};
    public static final byte[] CHECK_STATUS = {(byte) 0xAA, (byte) 0xBB, (byte) 0X04, (byte) 0x40, (byte) 0x00, (byte) 0x01, (byte) 0xA9};
    public static final byte[] SUM_MODE_COMMAND = {(byte) 0xAA, (byte) 0xBB, (byte) 0X04, (byte) 0x3F, (byte) 0x00, (byte) 0x01, (byte) 0xA8};
    public static final byte[] SUM_MODE_AVG = {(byte) 0xAA, (byte) 0xBB, (byte) 0X04, (byte) 0x3F, (byte) 0x01, (byte) 0x01, (byte) 0xA9};
    public static final byte[] ENTER_ZERRO = {(byte) 0xAA, (byte) 0xBB, (byte) 0X04, (byte) 0x34, (byte) 0x00, (byte) 0x01, (byte) 0x9D};
    public static final byte[] START_ZERRO = {(byte) 0xAA, (byte) 0xBB, (byte) 0X04, (byte) 0x34, (byte) 0x01, (byte) 0x01, (byte) 0x9E};
    public static final byte[] EXTIT_ZERRO = {(byte) 0xAA, (byte) 0xBB, (byte) 0X04, (byte) 0x34, (byte) 0x02, (byte) 0x01, (byte) 0x9F};
    public static final byte[] INIT = {(byte) 0xAA, (byte) 0xBB, (byte) 0X03, (byte) 0x37, (byte) 0x01, (byte) 0x9C};
    public static final byte[] DIS_CONNECT = {(byte) 0xAA, (byte) 0xBB, (byte) 0X03, (byte) 0x3A, (byte) 0x01, (byte) 0xA2};
    public static final byte[] CLEAR_STORTAGE_DATA = {(byte) 0xAA, (byte) 0xBB, (byte) 0X03, (byte) 0x36, (byte) 0x01, (byte) 0x9E};
    public static final byte[] GET_STORTAGE_CNT = {(byte) 0xAA, (byte) 0xBB, (byte) 0X03, (byte) 0x35, (byte) 0x01, (byte) 0x9D};
    public static final byte[] GET_STORTAGE_DATA = {(byte) 0xAA, (byte) 0xBB, (byte) 0X03, (byte) 0x38, (byte) 0x01, (byte) 0xA0};
    public static final byte[] GET_Version = {(byte) 0xAA, (byte) 0xBB, (byte) 0X03, (byte) 0x3D, (byte) 0x01, (byte) 0xA5};
    public static final byte[] exit = {(byte) 0xAA, (byte) 0xBB, (byte) 0X03, (byte) 0x41, (byte) 0x01, (byte) 0xA9};

    public static final byte[] GET_SN = {(byte) 0xAA, (byte) 0xBB, (byte) 0X03, (byte) 0x3C, (byte) 0x01, (byte) 0xA4};

    public static final byte[] SHOU_DONG_T = {(byte) 0xAA, (byte) 0xBB, (byte) 0X42, (byte) 0X01, (byte) 0X01, (byte) 0xA8};
    public static final byte[] SHOU_DONG_F = {(byte) 0xAA, (byte) 0xBB, (byte) 0X42, (byte) 0X00, (byte) 0X01, (byte) 0xA7};


    /**
     * These settings flags are packed into byte 5 of the settings frame by set_setting_command;
     * hold_status is not part of it.
     */
    public static boolean hold_status = false;
    public static boolean unit_status = false;
    public static boolean auto_close_status = false;
    public static boolean auto_bacLight_status = false;
    public static boolean bee_status = false;
    public static boolean rate_status = false;
    public static byte CCF_status = (byte) 0x00;


    /**
     * Sent as the single byte 7, so only its low 8 bits reach the frame.
     */
    public static int JianGeTime_status = 1;
    /**
     * Split into two big-endian bytes, 8 and 9; for example 300 gives 0x01, 0x2C.
     */
    public static int Uer_CCF_status = 0;

    public static volatile byte Mode_status = 0X10;

    public static volatile byte Sum_Mode = 0X00;

    public static boolean over_status = false;
    public static boolean erro_status = false;
    public static boolean symbol_status = false;
    public static float ligjt_vaule2;
    public static int power_status = 0;

    public static volatile float ligjt_vaule = 0;

    public static volatile float zero_vaule = 0;

    public static float chazhi_initValue=0f;
    public static int hour_time = 0;
    public static int minute_time = 0;
    public static int second_time = 0;

    /**
     * These fields feed recStartCommand; set_rec_Extra fills the last four, so call it before
     * building that frame.
     */
    public static byte start_rec = 0;
    public static byte JiFen_mode = 0;
    public static int start_rec_Extra_Data = 0;
    public static byte start_rec_Extra_Time1 = (byte) 0x00;
    public static byte start_rec_Extra_Time2 = (byte) 0x00;
    public static byte start_rec_Extra_Time3 = (byte) 0x00;

    public static int stroage_Cnt = -1;
    public static int version_Number = -1;

    public static boolean reroad =false;

    public static boolean save_flag = false;


    public static byte[] set_setting_command() {
        byte[] command = {(byte) 0xAA, (byte) 0xBB, (byte) 0X09, (byte) 0x30, Mode_status, (byte) 0X00, CCF_status, (byte) JianGeTime_status, (byte) (Uer_CCF_status >> 8 & 0xFF), (byte) (Uer_CCF_status & 0xFF), (byte) 0X00,  (byte) 0X00};

        // The array index equals the bit number: auto_close_status is bit 0, unit_status is bit 7,
        // and bits 4 to 6 are always 0. With only those two set, the byte is 0x81.
        boolean[] bits = {auto_close_status, bee_status, auto_bacLight_status, rate_status, false, false, false, unit_status};

        byte byteValue = 0;
        for (int i = 0; i < 8; i++) {
            if (bits[i]) {
                byteValue |= (1 << i);
            }
        }

        command[5] = byteValue;

        // Every byte except the last two is added as a signed int, so 0xAA adds -86, not 170. The
        // high and low bytes of the int sum go into the two tail slots; a negative sum such as -5
        // yields 0xFF, 0xFB.
        int sum = 0;
        for (int i = 0; i < command.length - 2; i++) {
            sum += (int) command[i];
        }
        byte checkSum = 0;
        checkSum = (byte) ((sum >> 8) & 0xFF);
        command[10] = checkSum;
        checkSum = (byte) (sum & 0xFF);
        command[11] = checkSum;
        return command;
    }

    public static byte[] recStartCommand() {
        // Extra_Data is written big-endian into bytes 6 to 9, followed by the three time bytes;
        // bytes 13 and 14 hold the sum.
        byte[] command = {(byte) 0xAA, (byte) 0xBB, (byte) 0X12, (byte) 0x32, start_rec, JiFen_mode, (byte) (start_rec_Extra_Data >> 24 & 0xFF), (byte) (start_rec_Extra_Data >> 16 & 0xFF), (byte) (start_rec_Extra_Data >> 8 & 0xFF), (byte) (start_rec_Extra_Data  & 0xFF), start_rec_Extra_Time1, start_rec_Extra_Time2, start_rec_Extra_Time3, (byte) 0X00, (byte) 0X00};

        int sum = 0;
        for (int i = 0; i < command.length - 2; i++) {
            sum += (int) command[i];
        }
        // 校验和按长度字节 0x12 计算，发送时长度字节为 0x0C
        command[2] = (byte) 0X0C;
        // Because byte 2 changes after summing, the checksum sent is 6 higher (0x12 minus 0x0C)
        // than a sum over the bytes actually sent.
        byte checkSum = 0;
        checkSum = (byte) ((sum >> 8) & 0xFF);
        command[13] = checkSum;
        checkSum = (byte) (sum & 0xFF);
        command[14] = checkSum;
        return command;

    }

    public static byte[] setDateTimeCommand(byte year, byte month, byte day) {
        // year, month and day go out as given, one byte each, and bytes 7 and 8 take the sum.
        byte[] command = {(byte) 0xAA, (byte) 0xBB, (byte) 0X06, (byte) 0x33, year, month, day, (byte) 0X00, (byte) 0X00};

        int sum = 0;
        for (int i = 0; i < command.length - 2; i++) {
            sum += (int) command[i];
        }
        byte checkSum = 0;
        checkSum = (byte) ((sum >> 8) & 0xFF);
        command[7] = checkSum;
        checkSum = (byte) (sum & 0xFF);
        command[8] = checkSum;
        return command;
    }

    /**
     * The values stay in static fields and are used by every later recStartCommand until they are
     * set again.
     */
    public static void set_rec_Extra(int data, byte time1, byte time2, byte time3) {
        start_rec_Extra_Data = data;
        start_rec_Extra_Time1 = time1;
        start_rec_Extra_Time2 = time2;
        start_rec_Extra_Time3 = time3;
    }
    /**
     * Logs at error level only the settings flags and CCF_status, not the mode, timing or
     * readings.
     */
    public static void printf_Status(){
        Log.e("Command_Dat","当前状态:hold_status="+hold_status);
        Log.e("Command_Dat","当前状态:unit_status="+unit_status);
        Log.e("Command_Dat","当前状态:auto_close_status="+auto_close_status);
        Log.e("Command_Dat","当前状态:auto_bacLight_status="+auto_bacLight_status);
        Log.e("Command_Dat","当前状态:bee_status="+bee_status);
        Log.e("Command_Dat","当前状态:rate_status="+rate_status);
        Log.e("Command_Dat","当前状态:CCF_status="+CCF_status);
    }

}
