package com.mitezo.tu381pv.request.cmd;

/**
 * 主动发送的指令集合
 */
public class CmdCode_Send {
	/**
	 * 获得设备类型
	 */
	public static int Cmd_getDeviceInfo = 0x30;

	/**
	 * 设置日期<br>
	 * <b>指令(1)</b>
	 */
	public static int Cmd_setDateTime = 0x31;

	/**
	 * 获得EE信息<br>
	 * <b>指令(2)</b>
	 */
	public static int Cmd_getEEData = 0x32;

	/**
	 * 获得已使用的Flash数量<br>
	 * <b>指令(3)</b>
	 */
	public static int Cmd_getFlashUsedCount = 0x33;

	/**
	 * 清除Flash重置log<br>
	 * <b>指令(4)</b>
	 */
	public static int Cmd_cleanFlash = 0x34;

	/**
	 * 获得面板设备<br>
	 * <b>指令(5)</b>
	 */
	public static int Cmd_getPanelSettings = 0x35;

	/**
	 * 设置面板设置<br>
	 * <b>指令(6)</b>
	 */
	public static int Cmd_setPanelSettings = 0x36;

	/**
	 * 获得时间<br>
	 * <b>指令(7)</b>
	 */
	public static int Cmd_getDateTime = 0x37;

	/**
	 * 待确认。<br>
	 */
	public static int Cmd_XXXXXX38 = 0x38;

	/**
	 * 获得系统配置<br>
	 * <b>指令(9)</b>
	 */
	public static int Cmd_getSystemSettings = 0x39;

	/**
	 * 设置Device的名字<br>
	 * <b>指令(:)</b>
	 */
	public static int Cmd_setDeviceName = 0x3A;

	/**
	 * 重启<br>
	 * <b>指令(;)</b>
	 */
	public static int Cmd_setReset = 0x3B;

	/**
	 * 设告报警温度<br>
	 * <b>指令(&lt;)</b>
	 */
	public static int Cmd_AlarmSet = 0x3C;

	/**
	 * 获告报警温度<br>
	 * <b>指令(=)</b>
	 */
	public static int Cmd_AlarmGet = 0x3D;

	/**
	 * 获取系统模式<br>
	 * <b>指令(&lt;)</b>
	 */
	public static int Cmd_getSystemMode = 0x3C;

	/**
	 * 设置系统模式<br>
	 * <b>指令(=)</b>
	 */
	public static int Cmd_setSystemMode = 0x3D;

	/**
	 * 获得校准状态<br>
	 * <b>指令(@)</b>
	 */
	public static int Cmd_getCalStatus = 0x40;

	/**
	 * 设置校准状态<br>
	 * <b>指令(A)</b>
	 */
	public static int Cmd_setCalStatus = 0x41;

	/**
	 * 取消发送数据<br>
	 * <b>指令(B)</b>
	 */
	public static int Cmd_cancelSendData = 0x42;

	/**
	 * 设置设备系统参数Panel Settings<br>
	 * <b>指令(C)</b>
	 */
	public static int Cmd_setPanelSettings_B = 0x43;

	/**
	 * 设置压力模式 1字节 既SI,还是Eng单位<br>
	 * <b>指令(H)</b>
	 */
	public static int Cmd_setPressMode = 0x48;

	/**
	 * 设置归零模式<br>
	 * <b>指令(G)</b>
	 */
	public static int Cmd_setZero = 0x47;

}
