/*
 * Builds the request for the count of used data frames: it carries only the command code and an
 * empty payload.
 */
package com.mitezo.ut336p.request.parser;

import com.mitezo.ut336p.request.cmd.CmdCode_Send;

/** UsedCountParser_Get <br/>
 [描        述]:[获取已使用数据帧数]<br/>
 */
public class UsedCountParser_Get extends BaseSendParser {

    @Override
    void initBytes_cmd() {
        this.bytes_Cmd[0] = (byte) CmdCode_Send.Cmd_getFlashUsedCount ;
    }

    @Override
    void initBytes_Payload() {
        /** Payload为空 */
        this.bytes_Payload = new byte [0] ;
    }


}
