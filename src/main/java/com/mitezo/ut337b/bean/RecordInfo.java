/*
 * Describes one recording session: name, time span, point and count totals, units, sampling
 * settings, level and result, alarm channel, photos, folder and remark.
 */
package com.mitezo.ut337b.bean;

public class RecordInfo {

    /**
     * recName starts empty rather than null; the other strings and displayChannel start null.
     */
    public String recName = "";
    public long startTime;
    public long endTime;
    public int totalPoints;
    public int totalCount;

    public int particleUnit;
    public int areaUnit;
    public int volumeUnit;
    public int hotUnit;

    public int samplingMode;
    public int samplingTime;
    public int samplingTime_standard;
    public int samplingInterval;
    public int samplingDelay;
    public int countMode;
    public float samplingArea;

    public int levelType;
    public int checkStatus;
    public int alarmChannel;

    public int photoCount;
    public String folderId;
    public String remark;

    public int[] displayChannel;

}
