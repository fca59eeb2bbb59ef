/*
 * Turns a measurement record, or a single irradiance or temperature reading, into display text in
 * the units chosen in the module config. Each method reads the unit indices from ModuleConfig and
 * converts the stored value from unit index 0 through UnitUtil_Irr or UnitUtil_Hot. It then rounds
 * with MathUtil and, if asked, appends the unit name. The record method also formats the creation
 * time and replaces out-of-range readings with "OL", while the float method returns the stored
 * values unconverted.
 */
package com.mitezo.tu381pv.util;

import android.content.Context;

import com.mitezo.common.util.MathUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.tu381pv.bean.RecordBean;
import com.mitezo.tu381pv.bean.UnitType_Hot;
import com.mitezo.tu381pv.bean.UnitType_Irr;
import com.mitezo.tu381pv.bean.ValueKey;
import com.mitezo.tu381pv.config.ModuleConfig;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DisplayUtil {

    /**
     * Irradiance is rounded to one decimal place after conversion. The unit suffix comes from the
     * same configured index as the conversion, so the number and the label match.
     */
    public static String calDisplayValue_Irr(Context context, float irrValue, boolean addUnit){
        int unitIndex_Irr = ModuleConfig.getConfigBean(context).mMeasureParam.unitType_Irr;
        String unit_Irr = UnitType_Irr.getName(unitIndex_Irr);
        irrValue = (float) UnitUtil_Irr.ChangeValue_Smart(irrValue, 0, unitIndex_Irr);
        String display_Irr = "" +MathUtil.doubleValueChange(irrValue,1);
        if (addUnit){
            display_Irr += unit_Irr;
        }
        return display_Irr;
    }

    /**
     * Temperature gets two decimal places, one more than irradiance.
     */
    public static String calDisplayValue_Temp(Context context, float tempValue, boolean addUnit){
        int unitIndex_Hot = ModuleConfig.getConfigBean(context).mMeasureParam.unitType_hot;
        String unit_Hot = UnitType_Hot.getNameByType(unitIndex_Hot);
        tempValue = (float) UnitUtil_Hot.ChangeValue_Smart(tempValue, 0, unitIndex_Hot);
        String display_T = "" +MathUtil.doubleValueChange(tempValue,2);
        if (addUnit){
            display_T += unit_Hot;
        }
        return display_T;
    }

    /**
     * display string
     */
    public static Map<ValueKey, String> calDisplayValue(Context context, RecordBean recordBean, boolean addUnit){
        // Fills one entry for each of six keys: irradiance, T1, T2, compass, angle and time.
        Map<ValueKey, String> map = new HashMap<>();
        int unitIndex_Irr;
        int unitIndex_Hot;
        String unit_Irr = "";
        String unit_Hot = "";
        unitIndex_Irr = ModuleConfig.getConfigBean(context).mMeasureParam.unitType_Irr;
        unitIndex_Hot = ModuleConfig.getConfigBean(context).mMeasureParam.unitType_hot;

        unit_Irr = UnitType_Irr.getName(unitIndex_Irr);
        unit_Hot = UnitType_Hot.getNameByType(unitIndex_Hot);

        float irr = recordBean.irrValue;
        irr = (float) UnitUtil_Irr.ChangeValue_Smart(irr,0, unitIndex_Irr);
        float T1 = recordBean.T1;
        float T2 = recordBean.T2;
        T1 = (float) UnitUtil_Hot.ChangeValue_Smart(T1,0,unitIndex_Hot);
        T2 = (float) UnitUtil_Hot.ChangeValue_Smart(T2,0,unitIndex_Hot);
        float sensitivity_compass = recordBean.compass;
        float sensitivity_angle = recordBean.angle;

        String display_irr = "";
        String display_T1 = "";
        String display_T2 = "";
        String display_compass = "";
        String display_angle = "";
        String display_time = "";
        // Rounding happens here, before any unit text is appended, so the suffix never affects the
        // digits.
        display_irr += MathUtil.doubleValueChange(irr,1);
        display_T1 += MathUtil.doubleValueChange(T1,2);
        display_T2 += MathUtil.doubleValueChange(T2,2);
        display_compass += MathUtil.doubleValueChange(sensitivity_compass,2);
        display_angle += MathUtil.doubleValueChange(sensitivity_angle,2);

        // createTime is in epoch milliseconds. The first array element is written as it is and the
        // other five are padded to two digits, giving year/month/day hour:minute:second text.
        int[] timeArr = TimeUtil.date2StringArr(new Date(recordBean.createTime));
        display_time += "" + timeArr[0] + "/" + TimeUtil.gen2CharMode(timeArr[1]) + "/" + TimeUtil.gen2CharMode(timeArr[2])
                + " " + TimeUtil.gen2CharMode(timeArr[3]) + ":" + TimeUtil.gen2CharMode(timeArr[4]) + ":" + TimeUtil.gen2CharMode(timeArr[5]) ;

        if (addUnit){
            display_irr += unit_Irr;
            display_T1 += unit_Hot;
            display_T2 += unit_Hot;
            // With units, the compass and angle text is rebuilt from the raw float's default
            // string, so the two-decimal rounding above does not carry into these two entries.
            display_compass = sensitivity_compass + "°";
            display_angle = sensitivity_angle + "°";
        }

        // The range check uses the stored value before unit conversion, so a T2 outside -40..130
        // shows "OL" in every display unit. "OL" also replaces any unit suffix added above.
        if (recordBean.T2<-40||recordBean.T2>130){
            display_T2 = "OL";
        }

        // An angle outside ±90 is shown as "OL" in the same way.
        if (recordBean.angle<-90 || recordBean.angle>90){
            display_angle = "OL";
        }

        map.put(ValueKey.VK_Irr, display_irr);
        map.put(ValueKey.VK_T1, ""+display_T1);
        map.put(ValueKey.VK_T2, ""+display_T2);
        map.put(ValueKey.VK_Compass, ""+display_compass);
        map.put(ValueKey.VK_Angle, ""+display_angle);
        map.put(ValueKey.VK_Time, ""+display_time);

        return map;
    }

    /**
     * raw data
     */
    public static Map<ValueKey, Float> calDisplayValue_float(Context context, RecordBean recordBean){
        // Returns the five stored readings as they are, with no unit conversion and no time entry.
        Map<ValueKey, Float> map = new HashMap<>();
        float irr = recordBean.irrValue;
        float T1 = recordBean.T1;
        float T2 = recordBean.T2;
        float sensitivity_compass = recordBean.compass;
        float sensitivity_angle = recordBean.angle;
        int unitIndex_Irr;
        int unitIndex_Hot;
        unitIndex_Irr = ModuleConfig.getConfigBean(context).mMeasureParam.unitType_Irr;
        unitIndex_Hot = ModuleConfig.getConfigBean(context).mMeasureParam.unitType_hot;
        map.put(ValueKey.VK_Irr, irr);
        map.put(ValueKey.VK_T1, T1);
        map.put(ValueKey.VK_T2, T2);
        map.put(ValueKey.VK_Compass, sensitivity_compass);
        map.put(ValueKey.VK_Angle, sensitivity_angle);
        return map;
    }



    /**
     * Pads the fractional part of the float's string form with zeros up to decimalCount digits;
     * for example, 1.5f with 3 gives "1.500". Longer fractions are kept, not cut. Strings without
     * exactly one dot, such as "NaN", come back unchanged.
     */
    private static String reTagString(float value, int decimalCount){
        String str = value + "";
        String newStr = str;
        try{
            String[] decimalArr = str.split("\\.");
            String decimalStr ;
            if (decimalArr.length == 2){
                decimalStr = decimalArr[1];
                int lengthDistance = decimalCount - decimalStr.length();
                if (lengthDistance>0){
                    for (int k=0;k<lengthDistance;k++){
                        decimalStr += "0";
                    }
                }
                newStr = decimalArr[0] + "." + decimalStr;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return newStr;
    }


}
