/*
 * Holds one sampling preset: name, id, mode, timing, count mode, area, level, channels and point
 * count.
 */
package com.mitezo.ut337b.bean;

public class PreSettBean {
    public String name;
    public int presetID;
    public int samplingMode;
    public int samplingCount = 0;
    public int samplingInterval = 0;
    public int samplingTime = 0;
    public int samplingDelay = 0;
    public int countMode = 0;
    public float samplingArea = 0.00f;
    public int isoLevel;
    public int maxChannel;

    /**
     * Each per-channel array has six slots, allocated with the bean and filled with zeros.
     */
    public int[] displayChannel = new int[6];
    public int[] alarmChannel = new int[6];
    public int[] alarmChannelValue = new int[6];
    public int pointCount = 0;

}
