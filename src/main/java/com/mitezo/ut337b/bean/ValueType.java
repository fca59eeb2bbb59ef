/*
 * Tags a value as plain data, 0, or an average, 90.
 */
package com.mitezo.ut337b.bean;

public class ValueType {
    public static int Type_Data = 0;
    public static int Type_Avg = Type_Data + 90;
}
