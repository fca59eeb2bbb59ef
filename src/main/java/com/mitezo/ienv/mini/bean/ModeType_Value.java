package com.mitezo.ienv.mini.bean;

public class ModeType_Value {

    public static int M_Live = 0;// 实时数据

    public static int M_Max = 1;

    public static int M_Min = 2;

    public static int M_Avg = 3;


    /**
     *
     * @param max 1表示最大值模式
     * @param min 1表示最小值模式
     * @param avg 1表示平均值模式
     * @return 对应的模式，优先级 avg > min > max，都不是则为实时数据
     */
    public static int getValueMode_Real(int max,int min,int avg){
         // Later checks overwrite earlier ones, so max=1 with avg=1 yields M_Avg (3). Only the
         // value 1 counts as set.
         int value = ModeType_Value.M_Live;
         if(max == 1){
         value =ModeType_Value.M_Max;
         }
         if(min == 1){
         value =ModeType_Value.M_Min;
         }
         if(avg == 1){
         value =ModeType_Value.M_Avg;}
        return value;
    }
}
