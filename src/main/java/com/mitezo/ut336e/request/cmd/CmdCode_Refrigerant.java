package com.mitezo.ut336e.request.cmd;

public class CmdCode_Refrigerant {



    /**
     * 0x0C here is also CmdCode_Received.Cmd_CurRefType.
     */
    public static class Received {
        public static int Cmd_ReqOneFrame = 0x0A;//  设备请求一帧数据包
        public static int Cmd_FrameSendResult = 0x0B;//  帧数据返回结果
        public static int Cmd_RefrigerantTypes = 0x0C;//  冷媒类型返回
    }

    public static class Send {
        /**
         * The letter in each comment is the ASCII character of the code, e.g. 0x45 is 'E'.
         */
        public static int Cmd_gotoUpdate = 0x45;//E 跳转到Bootloader  升级                  不需要回复
        public static int Cmd_getRefrigerantTypes = 0x44;//D 获得冷媒列表                 需要回复
        public static int Cmd_sendFrameData = 0x46;//F  发送数据包                 不需要回复
        public static int Cmd_setCurType = 0x49;//I  设置当前冷媒类型
    }

}
