/*
 * Marks each upgrade frame's position with 1, 2 or 3.
 */
package com.mitezo.ut336p.request.cmd;

public class FrameType {
    //升级时帧数据的类型
    public static int First = 1;
    public static int Middle = 2;
    public static int End = 3;
}
