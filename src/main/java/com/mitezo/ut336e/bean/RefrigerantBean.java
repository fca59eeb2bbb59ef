/*
 * Holds one refrigerant table: type number, name, paths, checksum, dew and bubble arrays of 85
 * ints each, and four sets of seven float coefficients. It also holds pressure limits, the start
 * and last pressures, the curve step, and 20 reserved bytes.
 */
package com.mitezo.ut336e.bean;

public class RefrigerantBean {

    public int ref_type_number;
    public String ref_name;
    public String filePath;

    public int ready_flg;//准备标志
    public int checksum;//累加和
    ///--------------辅助
    public int listNum;//编号
    public boolean isCheck;//勾选

    public String filePath_native;

    public int vail_num;//有效数量

    public float dew_max_limt;//露点上限，单位C
    public float bubble_max_limt;//气泡点上限，单位C
    public int is_dew_bubble_com_flg;//露点和气泡点标志

    public int[] dew = new int[85];

    public int[] bubble = new int[85];

    public int LP_max_limt;//低压上限
    public int HP_max_limt;//高压上限

    /**
     * Seven slots fit the coefficients of a sixth-degree polynomial, one set per pressure span.
     */
    public float[] dew_poly6_500_to_1000 = new float[7];
    public float[] dew_poly6_1000_to_end = new float[7];
    public float[] bubble_poly6_500_to_1000 = new float[7];
    public float[] bubble_poly6_1000_to_end = new float[7];

    public int index_step;//拟合曲线步进间隔

    public int pressure_start;
    public int pressure_last;

    public byte[] unused = new byte[20];//预留

}
