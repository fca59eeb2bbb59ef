/*
 * Integer codes marking a packet as first, middle or last.
 */
package com.mitezo.tu381pv.request.cmd;

public class FrameType {
	/**
	 * 开始数据包
	 */
	public static int First = 0x01;
	/**
	 * 中间数据包
	 */
	public static int Middle = 0x02;
	/**
	 * 结束数据包
	 */
	public static int End = 0x03;

}
