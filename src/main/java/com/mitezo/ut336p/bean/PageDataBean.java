/*
 * Text values for one displayed row of readings for the left and right channels, plus an active
 * flag and alarm flags for each channel.
 */
package com.mitezo.ut336p.bean;

public class PageDataBean {
    public int num;
    public String press_left;
    public String press_right;
    public String preHot_left;
    public String preHot_right;
    public String evaHot_left;
    public String evaHot_right;
    public String superHot_left;
    public String superHot_right;
    public String pressType_left;
    public String pressType_right;
    public String refType;
    public String timeStr;

    //for broadcast
    public boolean onWork_left = true;
    /**
     * Both channels start active and every alarm flag starts false, so a row that never sets them
     * shows both sides with no alarm.
     */
    public boolean onWork_right = true;
    //报警状态标志
    public boolean alarmed_press_left = false;
    public boolean alarmed_hot_left = false;
    public boolean alarmed_press_right = false;
    public boolean alarmed_hot_right = false;


    /**
     * Leaves every String field null and num at 0 until a caller sets them.
     */
    public PageDataBean(){

    }
}
