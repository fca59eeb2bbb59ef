/*
 * Plain mutable holder for a device type code and a name.
 */
package com.mitezo.ienv.mini.bean;

public class DeviceBean {
    public int type;
    public String name;
}
