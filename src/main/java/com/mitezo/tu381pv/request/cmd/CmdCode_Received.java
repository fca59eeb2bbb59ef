package com.mitezo.tu381pv.request.cmd;

/**
 * 接收的指令集合
 */
public class CmdCode_Received {
	/**
	 * 设备ID
	 */
	public static int Cmd_DeviceID;

	/**
	 * 实时数据
	 */
	public static final int Cmd_LiveData = 0x01;
	/**
	 * EE数据
	 */
	public static int Cmd_EEData = 0x02;

	/**
	 * 进度
	 */
	public static int Cmd_Progress = 0x03;
	/**
	 * 发送完成<br>
	 * 指令(DONE)
	 */
	public static int Cmd_SendEnd = 0x04;

	/**
	 * 闪存信息
	 */
	public static int Cmd_FlashInfo = 0x05;
	/**
	 * 面板设备
	 */
	public static int Cmd_PanelSettings = 0x06;

	/**
	 * 设备日期
	 */
	public static int Cmd_DateTime = 0x07;

	/**
	 * 系统设置
	 */
	public static int Cmd_SystemSettings = 0x08;

	/**
	 * 报警温度
	 */
	public static int Cmd_AlarmSet = 0x0A;

	/**
	 * 工作模式
	 */
	public static int Cmd_SystemMode = 0x09;

	/**
	 * 更新冷媒
	 */
	public static int Cmd_UpdateRefrigerant = 0x0A;
	/**
	 * 冷媒更新状态
	 */
	public static int Cmd_UpdateRefrigerantStatus = 0x0B;
}
