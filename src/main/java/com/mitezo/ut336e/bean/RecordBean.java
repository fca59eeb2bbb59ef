/*
 * One recorded sample: mode, per-channel validity codes, left and right pressures with their
 * derived temperatures, chart values for vacuum, leak and 336V modes, pass flags and creation
 * time. It is Serializable without a declared serialVersionUID. The JVM therefore derives one from
 * the class shape, and adding or removing fields changes it.
 */
package com.mitezo.ut336e.bean;

import com.mitezo.ut336e.util.FileUtil_Refrigerant;

import java.io.Serializable;

public class RecordBean implements Serializable {

    public int refType;


    //------------------0. mode
    public int mode;

    //----------------1. effect/eva/overheat
    public int effectPressureLp;
    public int effectPressureHp;
    public int effectT1;
    public int effectT2;
    public int effectVacuo;
    /**
     * Starts true, so a fresh record counts as effective data until it is cleared.
     */
    public boolean isEffectData = true;


    //------------------2.A/B/C/D
    public final int pressType_left = PressureType.T_Low;
    public final int pressType_right = PressureType.T_Height;

    public float pressureLp;
    public float evaHot_left;
    public float overHot_left;

    public float pressureHp;
    public float evaHot_right;
    public float overHot_right;
    public float T1;
    public float T2;
    //------------------3 chartValue
    public float startPress;
    public float currentPress;
    public int Ev_Lt_start;
    public float Ev_Lt_startValue;
    /**
     * Starts at 0 until a timing value is stored.
     */
    public long Ev_Lt_TimeS = 0;
    public float vacuoPa;
    public int evPercent;
    public float tamb;
    public float th2o;
    public float tDiff;//相变
    //------------------0. selected
    public boolean isCheck;
    //------------------0. isEvPass
    public boolean isVacuoPass;
    public boolean isVacuoValid;
    public boolean isTambPass;
    public boolean isTh2oPass;
    //------------------0. createTime
    public long createTime;


    /**
     * The refrigerant is looked up by refType through FileUtil_Refrigerant. If no bean is found
     * for that code, an empty string is returned.
     */
    public String getRefTypeName() {
        RefrigerantBean bean = FileUtil_Refrigerant.getRefrigerantBean(refType);
        if (bean != null) {
            return bean.ref_name;
        }
        return "";
    }


    /**
     * Lists fields in their declaration groups; tDiff and the pass and valid flags are not
     * included.
     */
    @Override
    public String toString() {
        return "RecordBean{" +
                "createTime=" + createTime +
                ", isCheck=" + isCheck +
                ", refType=" + refType +
                ", mode=" + mode +
                //----------------------------------------
                ", effectPressureLp=" + effectPressureLp +
                ", effectPressureHp=" + effectPressureHp +
                ", effectT1=" + effectT1 +
                ", effectT2=" + effectT2 +
                ", effectVacuo=" + effectVacuo +
                ", isEffectData=" + isEffectData +
                //----------------------------------------
                ", pressType_left=" + pressType_left +
                ", pressType_right=" + pressType_right +
                ", pressureLp=" + pressureLp +
                ", evaHot_left=" + evaHot_left +
                ", overHot_left=" + overHot_left +
                ", pressureHp=" + pressureHp +
                ", evaHot_right=" + evaHot_right +
                ", overHot_right=" + overHot_right +
                ", T1=" + T1 +
                ", T2=" + T2 +
                //--------------------
                ", startPress=" + startPress +
                ", currentPress=" + currentPress +
                ", Ev_Lt_start=" + Ev_Lt_start +
                ", Ev_Lt_startValue=" + Ev_Lt_startValue +
                ", Ev_Lt_TimeS=" + Ev_Lt_TimeS +
                ", vacuoPa=" + vacuoPa +
                ", evPercent=" + evPercent +
                ", tamb=" + tamb +
                ", th2o=" + th2o +
                '}';
    }
}
