/*
 * Builds the request that asks the device for its panel settings: only the command byte is set and
 * the payload is empty.
 */
package com.mitezo.tu381pv.request.parser;

import com.mitezo.tu381pv.request.cmd.CmdCode_Send;

/**
 * 获取界面参数
 * @see com.mitezo.tu381pv.request.cmd.CmdCode_Send.Cmd_getPanelSettings
 */
public class PanelSettingParser_SendGet extends BaseSendParser {

    @Override
    void initBytes_cmd() {
        bytes_Cmd[0] = (byte) CmdCode_Send.Cmd_getPanelSettings;
    }

    @Override
    void initBytes_Payload() {
        bytes_Payload = new byte[0];
    }
}
