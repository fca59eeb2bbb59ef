/*
 * Holds the device and app settings as plain public fields: language, alarm and tip switches,
 * power timers, clock sync, storage, display units and identity strings, plus one owned user
 * profile.
 */
package com.mitezo.ut337b.bean;

public class ConfigBean {
    public int langType;

    public boolean ledAlarmAble;
    public boolean buzzerAlarmAble;
    public boolean ledRecTipsAble;
    public boolean buzzerRecTipsAble;

    public boolean autoOffScreen; //屏幕无操作时自动关闭
    public long autoOffScreenTime;
    public boolean autoShutdown;
    public long autoShutdownTime;
    public boolean isFollowAppTime; //Bool-是否同步手机时间
    public long deviceTime;
    public long devTime_localCounter;
    public boolean devTime_followMark; //Bool-跟随手机还是跟随设备计时
    public int freeStore; //int-当前可用存储
    public int totalStore; //int-总存储空间

    public int areaUnit; //面积单位
    public int hotUnit; //温度单位
    public int particleUnit; //粒子浓度单位
    public int volumeUnit; //采样体积单位
    public long calDataTime; //校准时间

    public boolean showHum;
    public boolean showHot;
    public boolean showDrew;

    public int lightProcess; //背光亮度

    public String softVer;
    public String hardVer;
    public String snCode;
    public String wifiName;
    public String wifiPwd;
    public int devType;

    /**
     * Created together with the bean, so mUserInfo is non-null unless reassigned, while its own
     * string fields start null.
     */
    public UserInfo mUserInfo = new UserInfo();
}
