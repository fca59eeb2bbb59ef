/*
 * Vibrates the device for the given number of milliseconds through the system vibrator service.
 */
package com.mitezo.common.util;

import android.content.Context;
import android.os.Vibrator;

public class VibratorUtil
{

    public static boolean vibrate(Context cxt,long lTime)
    {
        try {
            // 获取系统震动服务
            Vibrator vibrator=(Vibrator)cxt.getSystemService(Context.VIBRATOR_SERVICE);//震动

            // Any exception is printed and reported as false; true only means the call was made.
            vibrator.vibrate(lTime);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
