/*
 * One row of values, each field a preformatted string ready to show.
 */
package com.mitezo.tu381pv.bean;

/**
 * 界面显示数据 封装类
 */
public class PageDataBean {
    public String num;
    public String timeStr;
    public String  irrValue;
    public String T1;
    public String T2;
    public String compass;
    public String angle;

}
