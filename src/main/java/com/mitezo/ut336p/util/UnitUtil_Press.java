/*
 * Converts a pressure from bar into another unit by a fixed multiplication factor; target codes 1
 * to 6 select kPa, MPa, psi, kgf/cm², cmHg and inHg.
 */
package com.mitezo.ut336p.util;

//转换压力
public class UnitUtil_Press {


    /**
     * @param _val   输入值
     * @param type_src 输入单位
     * @param type_to 目标单位
     */
    public static double ChangeValue_Smart(float _val, int type_src, int type_to) {
        // Only a bar source (code 0) is converted. Any other source, a target of 0 or an unknown
        // target returns the input unchanged as a double. For example, 2 bar to code 1 gives 200,
        // and to code 3 about 29.0075.
        double res = _val;

        if (type_src == 0/*bar*/) {
            try {
                if (type_to == 4)//bar转千克力/平方厘米
                {
                    res = Change_bar2kgCm2(_val);
                } else if (type_to == 5)//bar转厘米汞柱
                {
                    res = Change_bar2cmHg(_val);
                } else if (type_to == 3)//bar转磅力/平方英寸
                {
                    res = Change_bar2psi(_val);
                } else if (type_to == 6)//bar转英寸汞柱
                {
                    res = Change_bar2inHg(_val);
                } else if (type_to == 1)//bar转kPa
                {
                    res = Change_bar2kPa(_val);
                } else if (type_to == 2)//bar转兆帕
                {
                    res = Change_bar2MPa(_val);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return res;
    }

    //bar转磅力/平方英寸
    public static double Change_bar2psi(double _val) {
        return _val * 14.5037744;
    }

    //bar转兆帕
    public static double Change_bar2MPa(double _val) {
        // 1 bar is 0.1 MPa, so 25 bar becomes 2.5.
        return _val * 0.1;
    }

    //bar转千克力/平方厘米
    public static double Change_bar2kgCm2(double _val) {
        return _val * 1.0197162;
    }

    //bar转厘米汞柱
    public static double Change_bar2cmHg(double _val) {
        return _val * 75.00616827;
    }

    //bar转英寸汞柱
    public static double Change_bar2inHg(double _val) {
        return _val * 29.5299875;
    }

    //bar转kPa
    public static double Change_bar2kPa(double _val) {
        return _val * 100.0;
    }
}
