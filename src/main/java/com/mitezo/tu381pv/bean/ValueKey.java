/*
 * Seven value keys: Num, Time, Irr, T1, T2, Compass, Angle.
 */
package com.mitezo.tu381pv.bean;

public enum  ValueKey {
    VK_Num,
    VK_Time,
    VK_Irr,
    VK_T1,
    VK_T2,
    VK_Compass,
    VK_Angle;

}
