/*
 * Lists codes for how a value is displayed.
 */
package com.mitezo.ut336e.bean;

public class ValueEffectType {
    /**数值处理效果：
     * default: 默认不处理，直接显示，
     * Normal：直接显示，Invalid：无效，
     * 将数值转换为需要的字符串。Null：显示字符串"   "，
     */
    public static int T_default =   1;

    public static int T_Normal =   0;
    public static int T_Null =      2;
    public static int T_Invalid =   3;


    /**
     * Only T_Normal, code 0, counts as effective. T_default (1), T_Null and T_Invalid all return
     * false.
     */
    public static boolean checkValueEffect(int type){
        return (type == ValueEffectType.T_Normal);
    }
}
