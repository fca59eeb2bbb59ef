/*
 * Holds one refrigerant table: its name and file paths, a checksum and status flags, pressure
 * limits and range fields, dew and bubble temperature tables, and polynomial parameters that
 * convert dew and bubble temperatures to pressure.
 */
package com.mitezo.ut336p.bean;

public class RefrigerantBean {
    public String ref_name;
    public String filePath;
    public String filePath_native;
    //简单校验和
    public int checksum;
    public float bubble_max_limt;
    public float dew_max_limt;

    //校验标志，0：校验失败；1：校验成功
    public int is_dew_bubble_com_flg;

    //准备好的标志。1 OK 0:fail -1:readData
    public int ready_flg;


    public int HP_max_limt;
    public int LP_max_limt;

    //对应制冷剂的类型
    public int ref_type_number;

    public int listNum;

    public boolean isCheck;

    public int pressure_start;
    public int pressure_last;

    //有效数据的个数
    public int vail_num;

    public int index_step;

    //露点温度表
    public int[] dew = new int[85];
    /**
     * Both tables are allocated at 85 entries, whatever the value of vail_num.
     */
    public int[] bubble = new int[85];

    //露点温度值转换为压力值的拟合多项式的参数
    public float[] dew_poly6_500_to_1000 = new float[7];
    /**
     * Seven coefficients per set give a sixth-degree polynomial, with one set for each of the two
     * ranges named in the field.
     */
    public float[] dew_poly6_1000_to_end = new float[7];
    //气泡温度值转换为压力值的拟合多项式的参数
    public float[] bubble_poly6_500_to_1000 = new float[7];
    public float[] bubble_poly6_1000_to_end = new float[7];

    public byte[] unused = new byte[20];


}
