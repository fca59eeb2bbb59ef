/*
 * Static helpers that change the unit of one sensor quantity in stored settings. Each reads that
 * sensor's parameter object from ModuleConfig, writes the new unit id and name, and saves it back
 * in a single call. The converting helpers first pass the stored max and min thresholds through
 * BaseMsg.Unit.unitChange from the old unit id to the new one, so the limits are stored in the new
 * unit. changeBigUnit_Humidity and the two sound "fast" helpers only replace unit fields; nothing
 * is kept between calls.
 */
package com.mitezo.ienv.mini.setting;

import android.content.Context;

import com.mitezo.ienv.mini.bean.BaseMsg;
import com.mitezo.ienv.mini.bean.SysParam.MeasureParam_Humidity;
import com.mitezo.ienv.mini.bean.SysParam.MeasureParam_Light;
import com.mitezo.ienv.mini.bean.SysParam.MeasureParam_Sound;
import com.mitezo.ienv.mini.bean.SysParam.MeasureParam_Winder;
import com.mitezo.ienv.mini.config.ModuleConfig;

public class SettingHelper {
    /**
     * Light stores its unit in unitId and its thresholds in value_max/value_min; the old id is
     * read before it is overwritten because unitChange needs both old and new ids.
     */
    public static void changeHotUnit_Light(Context mContext,int hotUnitId, String hotUnitName){
            MeasureParam_Light msg = ModuleConfig.get_MeasureParam_Light(mContext);
            int hotUnitId_old = msg.unitId;
            String hotUnitName_old = msg.unitName;

            double hotValue_max_old = msg.value_max;
            double hotValue_min_old = msg.value_min;

            double hotValue_max_new = BaseMsg.Unit.unitChange (hotValue_max_old,hotUnitId_old,hotUnitId);
            double hotValue_min_new = BaseMsg.Unit.unitChange (hotValue_min_old,hotUnitId_old,hotUnitId);

            // Converted thresholds and the new unit are written together before one save, so after
            // the call the stored values are in the stored unit.
            msg.value_max = hotValue_max_new;
            msg.value_min = hotValue_min_new;
            msg.unitId = hotUnitId;
            msg.unitName = hotUnitName;

            ModuleConfig.set_MeasureParam_Light(mContext,msg);
    }

    /**
     * Converts only the wind sensor's second quantity (the hot fields); the speed fields are left
     * as stored.
     */
    public static void changeHotUnit_Wind(Context mContext,int hotUnitId, String hotUnitName){
        MeasureParam_Winder msg = ModuleConfig.get_MeasureParam_Winder(mContext);
        int hotUnitId_old = msg.hotUnitId;
        String hotUnitName_old = msg.hotUnitName;

        double hotValue_max_old = msg.hotValue_max;
        double hotValue_min_old = msg.hotValue_min;

        double hotValue_max_new = BaseMsg.Unit.unitChange (hotValue_max_old,hotUnitId_old,hotUnitId);
        double hotValue_min_new = BaseMsg.Unit.unitChange (hotValue_min_old,hotUnitId_old,hotUnitId);

        msg.hotValue_max = hotValue_max_new;
        msg.hotValue_min = hotValue_min_new;
        msg.hotUnitId = hotUnitId;
        msg.hotUnitName = hotUnitName;

        ModuleConfig.set_MeasureParam_Winder(mContext,msg);

    }

    /**
     * Same conversion for the wind speed thresholds and unit; SettPanel_Wind re-reads the
     * parameters after this call to show the converted values.
     */
    public static void changeSpeedUnit_Wind(Context mContext,int speedUnitId, String speedUnitName){
        MeasureParam_Winder msg = ModuleConfig.get_MeasureParam_Winder(mContext);
        int oldId = msg.speedUnitId;
        String oldName = msg.speedUnitName;

        double oldMax = msg.speedValue_max;
        double oldMin = msg.speedValue_min;

        double newMax = BaseMsg.Unit.unitChange (oldMax,oldId,speedUnitId);
        double newMin = BaseMsg.Unit.unitChange (oldMin,oldId,speedUnitId);

        msg.speedValue_max = newMax;
        msg.speedValue_min = newMin;
        msg.speedUnitId = speedUnitId;
        msg.speedUnitName = speedUnitName;

        ModuleConfig.set_MeasureParam_Winder(mContext,msg);

    }

    /**
     * For humidity only the hot thresholds and hot unit are converted here.
     */
    public static void changeHotUnit_Humidity(Context mContext,int hotUnitId, String hotUnitName){
        MeasureParam_Humidity msg = ModuleConfig.get_MeasureParam_Humidity(mContext);
        int hotUnitId_old = msg.hotUnitId;
        String hotUnitName_old = msg.hotUnitName;

        double hotValue_max_old = msg.hotValue_max;
        double hotValue_min_old = msg.hotValue_min;

        double hotValue_max_new = BaseMsg.Unit.unitChange (hotValue_max_old,hotUnitId_old,hotUnitId);
        double hotValue_min_new = BaseMsg.Unit.unitChange (hotValue_min_old,hotUnitId_old,hotUnitId);

        msg.hotValue_max = hotValue_max_new;
        msg.hotValue_min = hotValue_min_new;
        msg.hotUnitId = hotUnitId;
        msg.hotUnitName = hotUnitName;

        ModuleConfig.set_MeasureParam_Humidity(mContext,msg);

    }

    /**
     * Swaps the humidity unit id and name without converting any value.
     */
    public static void changeBigUnit_Humidity(Context mContext,int humUnitId, String humUnitName){
        MeasureParam_Humidity msg = ModuleConfig.get_MeasureParam_Humidity(mContext);
        msg.humUnitId = humUnitId;
        msg.humUnitName = humUnitName;

        ModuleConfig.set_MeasureParam_Humidity(mContext,msg);
    }

    /**
     * Converts the sound thresholds value_max/value_min from the old unitId to the new one before
     * storing the new unit.
     */
    public static void changeSoundUnit_Sound(Context mContext,int unitId, String unitName){
        MeasureParam_Sound msg = ModuleConfig.get_MeasureParam_Sound(mContext);
        int oldId = msg.unitId;
        String oldName = msg.unitName;

        double oldMax = msg.value_max;
        double oldMin = msg.value_min;

        double newMax = BaseMsg.Unit.unitChange (oldMax,oldId,unitId);
        double newMin = BaseMsg.Unit.unitChange (oldMin,oldId,unitId);

        msg.value_max = newMax;
        msg.value_min = newMin;
        msg.unitId = unitId;
        msg.unitName = unitName;

        ModuleConfig.set_MeasureParam_Sound(mContext,msg);

    }

    /**
     * Stores the second sound unit exactly as given, with no id mapping and no conversion.
     */
    public static void changeFastUnit_Sound_Local(Context mContext,int unitId_2, String unitName_2){
        MeasureParam_Sound msg = ModuleConfig.get_MeasureParam_Sound(mContext);
        msg.unitId_2 = unitId_2;
        msg.unitName_2 = unitName_2;

        ModuleConfig.set_MeasureParam_Sound(mContext,msg);

    }

    // Remote ids 52 (fast) and 51 (slow) map to local unit ids 67 and 68
    public static void changeFastUnit_Sound(Context mContext,int unitId, String unitName){
        // Any id other than 51 or 52 returns before anything is read or saved, so the stored
        // settings stay as they were.
        if (unitId!=51 && unitId!=52){
            return;
        }
        // The stored name is a fixed string chosen from the id; the unitName argument is not used.
        String name ;
        int idNew2;
        if(unitId==52){
            name = "fast";
            idNew2 = 67;
        }else {
            name = "slow";
            idNew2 = 68;
        }

        MeasureParam_Sound msg = ModuleConfig.get_MeasureParam_Sound(mContext);

        msg.unitId_2 = idNew2;
        msg.unitName_2 = name;

        ModuleConfig.set_MeasureParam_Sound(mContext,msg);
    }

    /**
     * Only 52 gives "fast"; every other id, not just 51, gives "slow".
     */
    public static String getFastUnitName_Remote(int  id){
        if (id==52) return "fast";
        else return "slow";
    }
}
