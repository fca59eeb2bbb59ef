/*
 * Int codes for battery level bands, from 0 for the lowest band up to 5 for the top band while
 * charging.
 */
package com.mitezo.ut336e.bean;

public class BATT_Status {
    public static int T_0 =0;	// < 10%
    public static int T_1 =1;	// 10~25%
    public static int T_2 =2;	// 25~50%
    public static int T_3 =3;	// 50~75%
    public static int T_4 =4;	// >75%	 未充电
    public static int T_5 =5;	// >75%	 充电中

    public BATT_Status() {
    }
}
