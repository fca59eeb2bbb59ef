/*
 * Plain holder pairing a DeviceName string with an FWVersion string.
 */
package com.mitezo.ienv.ut381a.bean;

public class DeviceInfo {
	public String DeviceName;
	public String FWVersion;
}
