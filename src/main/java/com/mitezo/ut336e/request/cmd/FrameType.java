/*
 * Place of a packet within a multi-packet transfer: first, middle or last.
 */
package com.mitezo.ut336e.request.cmd;

public class FrameType {
    public static int First = 0x01;//第一包
    public static int Middle = 0x02;//中间包
    public static int End = 0x03;//结束包
}
