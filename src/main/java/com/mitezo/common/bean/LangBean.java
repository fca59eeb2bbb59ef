package com.mitezo.common.bean;

/**
 * A language the app offers: its language type (0 automatic, 1 English, 10 Chinese...) and name.
 */
public class LangBean {
    public int id;
    public String name;
}
