package com.mitezo.tu381pv.request.cmd;

/**
 * 冷媒数据通讯
 */
public class CmdCode_Refrigerant {
	/**
	 * 发送时的指令代码
	 */
	public static class Send {
		/**
		 * 获取冷媒种类,Android 发； PC 回复<br>
		 * <b>指令（D）</b>
		 */
		public static int Cmd_getRefrigerantTypes = 0x44;
		/**
		 * 切换到更新模式，进入更新工作模式，准备升级文件。
		 */
		public static int Cmd_gotoUpdate = 0x45;
		/**
		 * 发送文件
		 */
		public static int Cmd_sendFrameData = 0x46;

		/**
		 * 选择冷媒，发Select指令，表明xx号冷媒为当前使用的冷媒<br>
		 * <b>指令（I）</b>
		 */
		public static int Cmd_setCurType = 0x49;

	}

	/**
	 * 接收的指令
	 */
	public static class Received {
		/**
		 * 请求一帧数据和当前文件包个数。Bootloader 返回。
		 */
		public static int Cmd_ReqOneFrame = 0x0A;

		/**
		 * 发送第N包package状态（1 字节）成功或失败， Bootloader 返回。
		 */
		public static int Cmd_FrameSendResult = 0x0B;

		/**
		 * 返回冷媒种类
		 */
		public static int Cmd_RefrigerantTypes = 0x0C;

	}
}
