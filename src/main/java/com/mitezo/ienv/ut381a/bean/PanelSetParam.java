/*
 * Plain holder of six public int fields, each zero until assigned.
 */
package com.mitezo.ienv.ut381a.bean;

public class PanelSetParam {
	
	public int ccfType;
	public int unitType;
	
	public int autoPowerOff;
	public int battleStatus;
	public int mode;
	public int hold;
}
