/*
 * Display values for one list item, all held as preformatted strings. They cover left and right
 * pressures with their types and derived temperatures, delta values, T1 and T2, the 336V readings,
 * refrigerant type and time. The int fields at the top are marked test-only.
 */
package com.mitezo.ut336e.bean;

/**
 * 每个Item 的数据源
 */

public class PageDataBean {

    //-----------------测试 only---
    public int num;
    public int alarmHp;
    public int alarmLp;
    public int alarmT1;
    public int alarmT2;
    public int alarmStatus;
    //-----------------测试 only---

    public String deltaT;//相变
    public String deltaPress;//泄露
    public String vacuumPercent;


    public String press_left;   // 左压力
    public String pressType_left;
    public String evaHot_left;  // 蒸发温度
    public String superHot_left;  // 过热
    public String preHot_right;//预热


    public  String press_right;   // 右压力
    public String pressType_right;
    public  String evaHot_right;  // 蒸发温度
    public  String superHot_right;  // 过热
    public String preHot_left;//预热


    public String currentPress;
    public String T1;
    public String T2;
    public String startPress;     // 起始

    public String delta_336V;


    public String refType;
    public String timeStr;

    public String vacuum_336V;
    public String tamb_336V;
    public String th2o_336V;

}
