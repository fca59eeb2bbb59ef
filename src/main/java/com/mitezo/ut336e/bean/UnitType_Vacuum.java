/*
 * Lists the eleven pressure-unit codes and finds a unit's display name by using its code as an
 * index into unitStr.
 */
package com.mitezo.ut336e.bean;

public class UnitType_Vacuum {
    /**
     * 压力单位
     * 0:mbar,1:pa,2:hPa,3:KPa,
     * 4:mTorr,5:Torr,6:micron,7:mmHg,8:inHg,9:inH2O,10:psia
     */
    public static final int UNIT_MBAR = 0;
    public static final int UNIT_PA = 1;
    public static final int UNIT_HPA = 2;
    public static final int UNIT_KPA = 3;
    public static final int UNIT_MTORR = 4;
    public static final int UNIT_TORR = 5;
    public static final int UNIT_MICRON = 6;
    public static final int UNIT_MMHG = 7;
    public static final int UNIT_INHG = 8;
    public static final int UNIT_INH2O = 9;
    public static final int UNIT_PSIA = 10;

    /**
     * 依次为 0 - 10 分别为：
     * mbar,Pa,
     * hPa,KPa,
     * mTorr,Torr,
     * micron,mmHg,
     * inHg,inH2O,
     * pisa
     */
    public static String[] unitStr = new String[]{
            "mbar","Pa",
            "hPa","KPa",
            "mTorr","Torr",
            "micron","mmHg",
            "inHg","inH2O",
            "psia"
    };
    /**
     * The order of unitStr must stay in step with the UNIT_ constants, because the code is the
     * index. For example, UNIT_INHG is 8 and unitStr[8] is "inHg".
     */
    public static String getUnitStr(int unit){
        // A code below 0 or above 10, such as 11, returns an empty string instead of throwing.
        if(unit < 0 || unit > unitStr.length - 1){
            return "";
        }
        return unitStr[unit];
    }

}
