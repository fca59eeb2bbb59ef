/*
 * Plain holder of public fields with no behaviour; callers fill and read them directly.
 */
package com.mitezo.ienv.ut382a.seting_win;

public class stroge_List {

    public byte flag;
    public int number;
    public int hour;
    public int minute;
    public int seconds;
    public float LuxValue;
    public float fcValue;
    public int ccfTpye;
}
