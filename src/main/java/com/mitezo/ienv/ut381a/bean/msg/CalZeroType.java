/*
 * Codes for the stage or outcome of a zero-calibration step.
 */
package com.mitezo.ienv.ut381a.bean.msg;

public class CalZeroType {
    public static int Type_Begin =0x00;//开始
    public static int Type_Yes =0x01;//成功
    public static int Type_No =0x02;//失败
}
