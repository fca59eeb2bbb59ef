package com.mitezo.tu381pv.bean;

public class HotValueEffectMark {
//0:valid Hot T1/T2 effect data, valid display
//1:-OL
//2:OL
//3:invalid Hot T1/T2 effect data, can't display
    public static int T_OK=0;
    public static int T_OL_=1;
    public static int T_OL=2;
    public static int T_Bad=3;
    public static String Name_OK="OK";
    public static String Name_OL_="-OL";
    public static String Name_OL="OL";
    public static String Name_Bad="--";

    /**
     * Maps a mark code to its display label, e.g. 1 gives "-OL"; any code outside 0..3 gives an
     * empty string.
     */
    public static String getName(int markType){
        String name="";
        if (markType==T_OK){
            name= Name_OK;
        }else if (markType==T_OL_){
            name=Name_OL_;
        }else if (markType==T_OL){
            name=Name_OL;
        }else if (markType==T_Bad){
            name=Name_Bad;
        }
        return name;
    }

}
