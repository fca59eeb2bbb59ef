package com.mitezo.tu381pv.request.cmd;

/**
 * 升级的指令集合
 */
public class CmdCode_Upgrade {

	/**
	 * 升级指令
	 */
	public static int Cmd_Upgrade = 0x37;

	/**
	 * 开机启动状态和进程状态枚举值
	 */
	public static class StatusCode {
		/**
		 * Codes 0x00 to 0x06 describe the main system and 0x07 to 0x11 the bootloader, with 0x12
		 * after them. Unlike the other codes in these classes, these are final, so they can be
		 * used as switch case labels.
		 */
		public static final int enumMCUSystemStatusIdle = 0x00; // 系统启动初始状态 空闲
		public static final int enumMCUSystemStatusReceiving = 0x01; // 系统接收文件中
		public static final int enumMCUSystemStatusUpdateFailCRCError = 0x02; // 系统更新失败，文件
		public static final int enumMCUSystemStatusUpdateFailMagicStringError = 0x03; // 系统更新失败，文件
		public static final int enumMCUSystemStatusUpdateFailFliesToBig = 0x04; // 系统更新失败，文件太大
		public static final int enumMCUSystemStatusUpdateFailProgramError = 0x05; // 系统更新失败，系统程序烧写失败
		public static final int enumMCUSystemStatusReceiveDone = 0x06; // 默认系统接收文件完成
		/**
		 * From here on the values are bootloader states rather than main-system states.
		 */
		public static final int enumMCUBootloaderStatusIdle = 0x07; // bootloader 空闲
		public static final int enumMCUBootloaderStatusUpdateIng = 0x08; // bootloader
																					// 正在更新
		public static final int enumMCUBootloaderStatusUpdateSuccess = 0x09; // bootloader
																						// 更新成功
		public static final int enumMCUBootloaderStatusUpdateFailAddressError = 0x0a; // bootloader
																								// 更新失败，地址错误
		public static final int enumMCUBootloaderStatusUpdateFailCRCError = 0x0b; // bootloader
																							// 更新失败，CRC
																							// 错误
		public static final int enumMCUBootloaderStatusUpdateFailMagicStringError = 0x0c; // bootloader
																								// 更新失败，文件错误
		public static final int enumMCUBootloaderStatusUpdateFailFlashProgramError = 0x0d; // bootloader
																								// 更新失败，系统程序写入失败
		public static final int enumMCUBootloaderStatusUpdateFailSPIFlashMagicDataError = 0x0E; // bootloader
																								// 更新失败，SPI
																								// FLASH
																								// Magic
																								// Data
																								// 校验失败
		public static final int enumMCUBootloaderStatusUpdateFailSPIFlashFindNameError = 0x0F; // bootloader
																									// 更新失败，SPI
																									// FLASH
																									// 中没有找到文件
		public static final int enumMCUBootloaderStatusUpdateFailSPIFlashFindSizeError = 0x10; // bootloader
																									// 更新失败，文件大小错误
		public static final int enumMCUBootloaderStatusUpdateFailSystemFileError = 0x11; // bootloader
																							// 更新失败，系统程序错误
		public static final int enumCUUpdateFailFliesTooOld = 0x12; // 更新失败，文件太老
	}

	/**
	 * 设备工作模式
	 */
	public static class DevWorkMode {
		/**
		 * 工作模式：系统主程序<br>
		 * 一般工作模式
		 */
		public static int Mode_APP = 0x0001;
		/**
		 * 工作模式：系统升级app
		 */
		public static int Mode_Bootloader = 0x0000;
	}

	/**
	 * UPGRADE STATUS 消息中的请求类型
	 */
	public static class UpgradeStatusRequestType {
		/**
		 * These are request types, not work modes, even though their values match DevWorkMode (0
		 * and 1).
		 */
		public static int Cmd_getStatus = 0x0000;// 获取状态
		public static int Cmd_setWorkMode = 0x0001;// 设置系统角色（或模式），0:Bootloader 1:Application
	}

	/**
	 * 发送时的指令代码
	 */
	public static class Send {
		/**
		 * 准备好升级某文件.<br>
		 * <b>指令（0x20）</b>
		 */
		public static int Cmd_sendFileInfo = 0x20;

		/**
		 * 发送一帧数据。<br>
		 * <b>指令（0x30）</b>
		 */
		public static int Cmd_sendFrameData = 0x30;

		/**
		 * Hub 获取系统更新状态 <br>
		 * <b>指令（0x10）</b>
		 */
		public static int Cmd_UpgradeStatus = 0x10;

		/**
		 * Each request code is even, and its reply is the next odd code: 0x14 gets 0x15 (Cmd_UUID)
		 * and 0x12 gets 0x13 (Cmd_VersionInfo). The pairs 0x10/0x11, 0x20/0x21 and 0x30/0x31
		 * follow the same rule.
		 */
		public static int Cmd_getUUID = 0x14;
		public static int Cmd_getVersionInfo = 0x12;

	}

	/**
	 * 接收的指令代码
	 */
	public static class Received {
		/**
		 * 系统更新状态 <br>
		 * <b>指令（0x11）</b>
		 */
		public static int Cmd_UpgradeStatus = 0x11;

		/**
		 * 准备好文件之前，Bootloader通知PC 收文件的偏移地址<br>
		 * <b>指令（0x21）</b>
		 */
		public static int Cmd_SendFileInfo = 0x21;

		/**
		 * Bootloader收到一个包的数据后，请求PC再发送新数据<br>
		 * <b>指令（0x31）</b>
		 */
		public static int Cmd_ReqOneFrame = 0x31;
		/**
		 * UUID<br>
		 * ,Bootloader 返回<br>
		 * <b>指令（0x15）</b>
		 */
		public static int Cmd_UUID = 0x15;
		/**
		 * 设备版本信息，Bootloader 返回。<br>
		 * <b>指令（0x13）</b>
		 */
		public static int Cmd_VersionInfo = 0x13;
		/**
		 * 请求下一帧新地址，Bootloader 返回。<br>
		 * <b>指令（0x33）</b>
		 */
		public static int Cmd_ReqOneFrame_Address = 0x33;

	}

}
