package com.mitezo.tu381pv.bean;

/**关联的设备信息
 */
public class DeviceInfo{
    /**
     * No field has a default value, so each stays null until set.
     */
    public String modeType;//设备型号
    public  String macAdd;//mac地址
    public  String SN;
    public String name;//设备名称


}
