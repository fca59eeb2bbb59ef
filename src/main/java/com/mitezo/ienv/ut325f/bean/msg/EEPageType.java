package com.mitezo.ienv.ut325f.bean.msg;

//返回的EE页类型
public class EEPageType
{
    /**
     * Codes start at 1, so a 0 matches no page type.
     */
    public static int Type_begin = 1;//开始页
    public static int Type_normal_ = 2;//普通页
    public static int Type_end = 3;//结束页
}
