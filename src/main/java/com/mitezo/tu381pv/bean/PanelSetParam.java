/*
 * Holds panel settings as int marks, each paired with an Effect_ flag (1 valid, 0 invalid, per
 * Effect_true and Effect_false), and turns the flags into two 8-character bit strings for a
 * packet. Fields are set directly, except the print-out pair, which has its own setter.
 */
package com.mitezo.tu381pv.bean;

import android.util.Log;

public class PanelSetParam{

    public int PrintOutLive_Mark = 0;//0 :off 	1 :on  打印输出模式
    public int Hold_Mark = 0;//0 :nonCover 	1 :cover
    public int RecMode;//记录模式
    public int AutoPowerOff_Mark = 0;//0:N 	1:Y
    public int Log_Mark = 0;//0:close 	1:open
    public int LED_Mark = 0;//0:off 	1:on
    public int Buzzer_Mark = 0;//0 :off 	1:on
    public int HotUnit;//  温度单位
    public int IrrUnit;//  辐照度单位
    public int IntervalTime;
    public int BATT_Status;

    public static int Effect_true = 1;
    public static int Effect_false = 0;

    public int Effect_PrintOutLive;
    public int Effect_Hold;
    public int Effect_RecMode;
    public int Effect_AutoPowerOff;
    public int Effect_Log;
    public int Effect_LED;
    public int Effect_Buzzer;
    public int Effect_HotUnit;
    public int Effect_IrrUnit;
    public int Effect_IntervalTime;
    public int Effect_BATT_Status;

    /**
     *     修改打印输出模式
     * @param type 0：off  1:on
     * @param status 0：无效  1：有效
     */
    public void setPrintOutLive_Mark(int type, int status) {
        PrintOutLive_Mark = type;
        Effect_PrintOutLive = status;
    }

    /*
     * 生成组包数据--标志位
     */
    public String[] genMarkBitStr(){
        // These defaults are returned if building the strings fails.
        String A0 = "00000000";
        String B0="00000000";
        try {
            // Effect digits are joined in bit order, PrintOutLive first; the string is eight
            // characters only when each flag is a single digit, and B0 pads IrrUnit and
            // IntervalTime with six zeros.
            A0 = "" + Effect_PrintOutLive + Effect_Hold + Effect_RecMode
                    + Effect_AutoPowerOff + Effect_Log + Effect_LED
                    + Effect_Buzzer + Effect_HotUnit ;
            B0 = "" + Effect_IrrUnit + Effect_IntervalTime + "000000";
            // 所有标志位均置为有效
            A0 = "11111111";
            B0 = "11111111";

            // Reversing moves the first flag to the rightmost position; for example, "10000000"
            // would become "00000001".
            A0 = reverse(A0);
            B0 = reverse(B0);
            Log.w("xx",">>>>>>>>>>>genMarkBitStr:"+A0+","+B0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    return new String[]{A0,B0};
    }

    //字符串反转
    public static String reverse(String s) {
        // StringBuilder.reverse keeps surrogate pairs together; a null argument throws
        // NullPointerException.
        return new StringBuilder(s).reverse().toString();
    }

}
