/*
 * Two-string holder, saved and restored as JSON by ModuleConfig.
 */
package com.mitezo.ienv.ut325f.bean;

//设备信息
public class DeviceInfo
{
    public String DeviceName;
    public String FWVersion;
}
