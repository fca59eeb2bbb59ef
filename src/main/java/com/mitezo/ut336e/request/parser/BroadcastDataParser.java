/*
 * Decodes a fixed 19-byte frame into display strings. parserData copies two pressures, two
 * temperatures, a flag byte and two unit codes into the field arrays in order. getBroadcastData
 * then turns those arrays into a BroadcastInfo, so it shows whatever the last successful
 * parserData left there. The header and length arrays are empty, so no framing bytes are read and
 * the header check passes. parserDevName stands apart and splits an advertised name into a first
 * token and a serial part.
 */
package com.mitezo.ut336e.request.parser;

import android.content.Context;
import android.util.Log;

import com.mitezo.common.util.ByteUtil_Float;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.common.util.MathUtil;
import com.mitezo.ut336e.bean.BroadcastInfo;
import com.mitezo.ut336e.bean.UnitType_Hot;
import com.mitezo.ut336e.bean.UnitType_Pressure;
import com.mitezo.ut336e.util.UnitUtil_Hot;
import com.mitezo.ut336e.util.UnitUtil_Press;

public class BroadcastDataParser extends BaseReceiveParser {
    public static String HeadStr = "aa55";
    /**
     * Count of leading bytes to skip: parsing starts at this offset, and the required length grows
     * by the same amount.
     */
    int dirtySize = 0;
    /**
     * Empty, so it adds nothing to getDesireLength and checkHeader skips the comparison; with two
     * bytes here the check against PkgHead_0 and PkgHead_1 would apply.
     */
    protected byte[] bytes_header = new byte[]{};
    protected byte[] bytes_length = new byte[]{};

    //以上为包头结构

    byte[] bytes_LP = new byte[4];
    byte[] bytes_HP = new byte[4];
    byte[] bytes_T1 = new byte[4];
    byte[] bytes_T2 = new byte[4];
    /**
     * Bits 0-1 mark the second temperature as not shown and bits 2-3 the first; getBroadcastData
     * reads them.
     */
    byte[] bytes_Flag = new byte[1];
    byte[] bytes_Unit_P = new byte[1];
    byte[] bytes_Unit_Hot = new byte[1];
    boolean hasMoreData = false;

    @Override
    public boolean parserData(byte[] datas) {
        try {
            // With dirtySize 0 this is 16 + 3 = 19, so an 18-byte buffer is rejected before any
            // field is read.
            int desireSize = this.getDesireLength() + dirtySize;
            if (datas.length < desireSize) {
                Log.d("addDevice", ">>>>>>>>>>>>>>>parserData false 1:");
                return false;
            }
            // Field reads go on from this start, one call after another, so the order of the calls
            // below is the packet layout.
            index_begin = dirtySize;
            if (!parserPart(datas, bytes_header)) {
                Log.d("addDevice", ">>>>>>>>>>>>>>>parserData false 2:");
                return false;
            }
            if (!parserPart(datas, bytes_length)) {
                Log.d("addDevice", ">>>>>>>>>>>>>>>parserData false 3:");
                return false;
            }
            if (!parserPart(datas, bytes_LP)) {
                Log.d("addDevice", ">>>>>>>>>>>>>>>parserData false 4:");
                return false;
            }
            if (!parserPart(datas, bytes_HP)) {
                Log.d("addDevice", ">>>>>>>>>>>>>>>parserData false 5:");
                return false;
            }
            if (!parserPart(datas, bytes_T1)) {
                Log.d("addDevice", ">>>>>>>>>>>>>>>parserData false 6:");
                return false;
            }
            if (!parserPart(datas, bytes_T2)) {
                Log.d("addDevice", ">>>>>>>>>>>>>>>parserData false 7:");
                return false;
            }
            if (!parserPart(datas, bytes_Flag)) {
                Log.d("addDevice", ">>>>>>>>>>>>>>>parserData false 8:");
                return false;
            }
            if (!parserPart(datas, bytes_Unit_P)) {
                Log.d("addDevice", ">>>>>>>>>>>>>>>parserData false 9:");
                return false;
            }
            if (!parserPart(datas, bytes_Unit_Hot)) {
                Log.d("addDevice", ">>>>>>>>>>>>>>>parserData false 10:");
                return false;
            }
            // Runs after all fields are read because it inspects the copied header bytes, not
            // datas itself.
            if (!checkHeader()) {
                Log.d("addDevice", ">>>>>>>>>>>>>>>parserData false 11:");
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
        // Sums the field sizes: 0 + 0 + 4 * 4 + 1 + 1 + 1 = 19.
        return bytes_header.length + bytes_length.length + bytes_LP.length + bytes_HP.length + bytes_T1.length + bytes_T2.length + bytes_Flag.length + bytes_Unit_P.length + bytes_Unit_Hot.length;
    }

    private boolean checkHeader() {
        if (bytes_header.length == 0)//不需要检查
        {
            return true;
        }
        // Masking turns the signed byte into 0..255 so it can equal the int constants.
        int header_1 = 0xff & bytes_header[0];
        int header_2 = 0xff & bytes_header[1];
        if (header_1 == PkgHead_0 && header_2 == PkgHead_1) {
            return true;
        } else {
            Log.d("addDevice", ">>>>>>>>>>>>>>>parserData false checkHeader:" + ByteUtil_String.bytesToHexString(bytes_header) + (0xff & bytes_header[0]));
            return false;
        }
    }

    /**
     * Splits on spaces, so "Meter SN:0042" gives {"Meter", "0042"}. A null or space-free name
     * comes back whole with an empty serial, and tokens after the second are ignored. If no second
     * token exists, the exception is caught and result[1] stays null.
     */
    public static String[] parserDevName(String name) {
        String[] result = new String[2];
        try {
            if (name != null && name.contains(" ")) {
                String[] infos = name.split(" ");
                result[0] = infos[0];
                result[1] = infos[1].replace("SN:", "");
            } else {
                result[0] = name;
                result[1] = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public BroadcastInfo getBroadcastData(Context context) {
        BroadcastInfo broadcastInfo = new BroadcastInfo();
        float LP = ByteUtil_Float.bytesToFloat(bytes_LP, true);
        float HP = ByteUtil_Float.bytesToFloat(bytes_HP, true);

        float T1 = ByteUtil_Float.bytesToFloat(bytes_T1, true);
        float T2 = ByteUtil_Float.bytesToFloat(bytes_T2, true);

        int flags = bytes_Flag[0];
        int pressureState = flags & 0b00000011;

        // Unit codes are masked to 0..255 and choose both the label appended and the conversion
        // applied.
        int pressureUnitType = bytes_Unit_P[0] & 0xff;
        int hotUnitType = bytes_Unit_Hot[0] & 0xff;


        String p_unitName = UnitType_Pressure.getName(pressureUnitType);
        String t_unitName = UnitType_Hot.getNameByType(hotUnitType);

        // Pressures go to the converter with the constant 1 and temperatures below with 0, each
        // with its own unit code. Pressures are then formatted with the decimal count that the
        // pressure unit gives.
        float LP_value = (float) UnitUtil_Press.ChangeValue_Smart(LP, 1, pressureUnitType);
        float HP_value = (float) UnitUtil_Press.ChangeValue_Smart(HP, 1, pressureUnitType);


        int decimalPlaces = UnitUtil_Press.getDecimalPlaces(pressureUnitType);
        String newLP = MathUtil.format(LP_value, decimalPlaces) + p_unitName;
        String newHP = MathUtil.format(HP_value, decimalPlaces) + p_unitName;

        float t1_value = (float) UnitUtil_Hot.ChangeValue_Smart(T1, 0, hotUnitType);
        float t2_value = (float) UnitUtil_Hot.ChangeValue_Smart(T2, 0, hotUnitType);
        // Temperatures always get one decimal place, whatever the unit.
        String newT1 = MathUtil.doubleValueChange(t1_value, 1) + t_unitName;
        String newT2 = MathUtil.doubleValueChange(t2_value, 1) + t_unitName;

        // Masking before the shift keeps a set bit 7 from sign-extending, and bits 2-3 become the
        // first temperature's state. Example: flags 0x04 gives State_TT1 1 and pressureState 0, so
        // T1 shows "---" and T2 shows its value.
        int T1flage = (flags & 0xFF) >> 2;
        int State_TT1 = T1flage & 0b011;

        // The second temperature's state comes from the same low two bits held in pressureState.
        int State_TT2 = pressureState;

        // Pressure strings are always set; only a temperature with a nonzero state is replaced by
        // "---".
        broadcastInfo.pressureLp = newLP;
        broadcastInfo.pressureHp = newHP;
        broadcastInfo.T1 = State_TT1 != 0 ? "---" : newT1;
        broadcastInfo.T2 = State_TT2 != 0 ? "---" : newT2;

        return broadcastInfo;
    }
}
