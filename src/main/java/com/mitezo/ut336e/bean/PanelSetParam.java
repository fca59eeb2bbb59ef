/*
 * Holds panel settings as ints. Most have a matching EF_ field holding Effect_true (1) or
 * Effect_false (0), and every EF_ flag starts false. The constructor sets each setting with an EF_
 * flag, plus the three interval parts, to 1. mDurationTime and intervalTime keep their default of
 * 0.
 */
package com.mitezo.ut336e.bean;

import android.util.Log;

/**
 * 面板测量设置参数
 */
public class PanelSetParam {

    public static int Effect_true = 1;
    public static int Effect_false = 0;
    public int mDurationTime;//间隔 触发时间

    /**
     * 面板设置
     */
    public int printOutLive;//测试 周期打印
    public int bleAble;
    public int pressUnit;//压力单位
    public int hotUnit;//温度单位
    public int vacuumUnit;//真空度单位
    public int intervalTime;// 周期打印时间间隔 秒
    public int interval_hh,interval_min,interval_ss;
    public int brightness;//亮度
    public int autoScreenOff;//自动息屏时间
    public int autoPowerOff;//自动关机时间
    public int autoScreenOn;//自动亮屏时间
    public int alarmAble_LED;//LED 灯 亮
    public int alarmAble_Beep;//蜂鸣 声音
    public int hotCompensateAble;//补偿
    public int languageType;//系统语言


    /**
     * Builds two eight-character mark strings, each reversed before return, and logs them under
     * tag "xx". With the constant input both come out as eight 1s, and the fallback after a caught
     * exception returns the same pair.
     */
    public String[] genMarkBitStr() {
        ///----------------------------------------------倒序处理
        String mark1_;
        String mark2_;
        try {
            mark1_ = reverse("11111111");
            mark2_ = reverse("11111111");

            Log.w("xx", ">>>>>>>>>>>genMarkBitStr:" + mark1_ + "," + mark2_);
            return new String[]{mark1_, mark2_};
        } catch (Exception e) {
            e.printStackTrace();
        }
        String mark1_tmp = "11111111";
        String mark2_tmp = "11111111";

        return new String[]{mark1_tmp, mark2_tmp};
    }

    /**
     * Sets the value and its EF_ flag together; the other settings and flags are assigned field by
     * field.
     */
    public void setPrintOutLive_Mark(int printOutLive, int effect) {
        this.printOutLive = printOutLive;
        this.EF_printOutLive = effect;
    }

    public int EF_printOutLive = Effect_false;
    public int EF_bleAble = Effect_false;
    public int EF_pressUnit = Effect_false;
    public int EF_hotUnit = Effect_false;
    public int EF_vacuumUnit = Effect_false;
    public int EF_brightness = Effect_false;
    public int EF_autoScreenOff = Effect_false;
    public int EF_autoPowerOff = Effect_false;
    public int EF_autoScreenOn = Effect_false;
    public int EF_alarmAble_LED = Effect_false;
    public int EF_alarmAble_Beep = Effect_false;
    public int EF_hotCompensateAble = Effect_false;
    public int EF_languageType = Effect_false;


    /**
     * Reverses character order; for example, "10000000" becomes "00000001". A null input throws
     * NullPointerException from StringBuilder.
     */
    public static String reverse(String str) {
        return new StringBuilder(str).reverse().toString();
    }

    public PanelSetParam() {
        this.printOutLive = 1;
        this.bleAble = 1;
        this.pressUnit = 1;
        this.hotUnit = 1;
        this.vacuumUnit = 1;

        //----
        this.interval_hh=1;
        this.interval_min=1;
        this.interval_ss=1;
        //
        this.brightness = 1;
        this.autoScreenOff = 1;
        this.autoPowerOff = 1;
        this.autoScreenOn = 1;
        this.alarmAble_LED = 1;
        this.alarmAble_Beep = 1;
        this.hotCompensateAble = 1;
        this.languageType = 1;
    }
}
