/*
 * Command numbers for listing, choosing and updating refrigerant types, split into codes sent to
 * the device and codes received from it; received values 10 and 11 equal those in
 * CmdCode_Received.
 */
package com.mitezo.ut336p.request.cmd;

public class CmdCode_Refrigerant {
    public static class Send {
        public static int Cmd_getRefrigerantTypes = 68;//获取冷媒型号
        public static int Cmd_gotoUpdate = 69;//跳转到升级模式
        public static int Cmd_sendFrameData = 70;//发送帧数据
        public static int Cmd_setCurType = 73;//选择当前的冷媒型号
    }

    public static class Received {
        public static int Cmd_ReqOneFrame = 10;//请求发送下一帧
        public static int Cmd_FrameSendResult = 11;//一帧数据的发送结果
        public static int Cmd_RefrigerantTypes = 12;//设备的冷媒型号
    }
}
