/*
 * Holds the meter panel settings, each as a value field paired with an Effect_ flag. The
 * genMarkBitStr method packs the flags into two eight-character strings of digits.
 */
package com.mitezo.ut336p.bean;

import android.util.Log;

public class PanelSetParam {
    public int Unit_Mark;
    public int IntervalTime;
    public int Log_Mark;
    public int AutoPowerOff_Mark;
    public int Ble_Mark;
    public int Hold_Mark;
    public int PrintOutLive_Mark;
    public int LED_Mark;//0: ON  1:OFF
    public int BackLight;
    public int PressUnit;
    public int BATT_Status;

    public int Effect_Unit;
    public int Effect_IntervalTime;
    public int Effect_Log;
    public int Effect_AutoPowerOff;
    public int Effect_Ble;
    public int Effect_Hold;
    public int Effect_PrintOutLive;
    public int Effect_LED;
    public int Effect_PressUnit;

    public static int Effect_false = 0;
    public static int Effect_true = 1;

    /**
     * Returns str reversed; for example, "10000000" becomes "00000001". A null str makes the
     * StringBuilder constructor throw a NullPointerException.
     */
    public static String reverse(String str){
        return new StringBuilder(str).reverse().toString();
    }

    /**
     * Concatenates the flags in the order PrintOutLive, Hold, Ble, AutoPowerOff, Log,
     * IntervalTime, Unit, LED, then reverses the result, so LED ends at index 0 and PrintOutLive
     * at index 7. For example, setting only Effect_Unit to 1 gives "00000010", which reverses to
     * "01000000". The second string puts Effect_PressUnit first, then reverses it to last place,
     * so Effect_PressUnit = 1 gives "00000001". Each string keeps eight characters only when every
     * flag is a single digit.
     */
    public String[] genMarkBitStr(){
        String mark = "00000000";
        String effect = "00000000";
        try {
            effect = "" + Effect_PrintOutLive + Effect_Hold + Effect_Ble + Effect_AutoPowerOff
                    + Effect_Log + Effect_IntervalTime + Effect_Unit + Effect_LED;
            effect = reverse(effect);
            mark = Effect_PressUnit+"0000000";
            mark = reverse(mark);
            Log.w("xx", ">>>>>>>>>>>genMarkBitStr:"+effect+","+mark);
        }catch (Exception e){
            e.printStackTrace();
        }
        return new String[]{effect,mark};
    }

    /**
     * Sets the live printout value and its effect flag in one call, so the two stay in step.
     */
    public void setPrintOutLive_Mark(int tag,int effect){
        PrintOutLive_Mark = tag;
        Effect_PrintOutLive = effect;
    }

    public PanelSetParam() {

    }

}
