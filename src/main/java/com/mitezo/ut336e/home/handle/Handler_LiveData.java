/*
 * Turns one raw live-data frame into the fields of a reusable RecordBean. The frame is parsed, and
 * both pressures are scaled and converted to kPa. The configured refrigerant then maps each
 * pressure to a saturation temperature through TmpCalculator. The probe temperatures are compared
 * against those values. handLiveData must return true before getRecordBean_copy reflects the new
 * frame. The copy hands callers a separate bean, so later frames, which overwrite recordBean_temp,
 * do not change it.
 */
package com.mitezo.ut336e.home.handle;

import android.content.Context;

import com.mitezo.ut336e.MainActy;
import com.mitezo.ut336e.bean.HotValueEffectMark;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.bean.RefrigerantBean;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.request.parser.LiveDataParser_Received;
import com.mitezo.ut336e.util.FileUtil_Refrigerant;
import com.mitezo.ut336e.util.TmpCalculator;
import com.mitezo.ut336e.util.UnitUtil_Press;

import java.util.ArrayList;
import java.util.List;

//for Handler: handle data

public class Handler_LiveData {
    MainActy mActivity;
    Context mContext;

    public Handler_LiveData(MainActy mActivity) {
        this.mActivity = mActivity;
        init(mActivity);
    }

    /**
     * The context is read from the activity already held in mActivity before the parameter is
     * stored. In the constructor both are the same object.
     */
    public void init(MainActy homeFragment_bluePh) {
        mContext = mActivity.the;
        this.mActivity = homeFragment_bluePh;
    }

    List<RecordBean> listData = new ArrayList<>();
    /**
     * Reused for every frame. A field that a call does not assign keeps its value from an earlier
     * frame.
     */
    RecordBean recordBean_temp = new RecordBean();

    /**
     * Returns false when the parser rejects the bytes, no refrigerant matches the configured id,
     * or any step throws. A failure before the assignments leaves recordBean_temp as it was.
     */
    public boolean handLiveData(byte[] data) {
        try {
            LiveDataParser_Received ldpr = new LiveDataParser_Received();
            if (!ldpr.parserData(data)) {
                return false;
            }
            float p1 = ldpr.getPressValue_L();
            float p2 = ldpr.getPressValue_H();
            float t1 = ldpr.getT1();
            float t2 = ldpr.getT2();
            int ft1 = ldpr.getT1Flag();
            int ft2 = ldpr.getT2Flag();
            int fp1 = ldpr.getPressLpFlag();
            int fp2 = ldpr.getPressHpFlag();
            int vacoflag = ldpr.getVacuumFlag();
            float vacoPa = ldpr.getVacuumValue();
            float tamb = ldpr.getTambValue();
            float th2o = ldpr.getTh2oValue();
            // The raw values are divided by 100 and then passed to Change_bar2kPa. A raw 250
            // becomes 2.5, which at 100 kPa per bar is 250 kPa.
            float pv1 = p1 / 100;
            float pv2 = p2 / 100;
            // initial saturation temperature, replaced by the calculated value below
            float sh1 = 1.0111F;
            float sh2 = 1.0111F;
            try {
                RefrigerantBean refrigerantBean = FileUtil_Refrigerant.getRefrigerantBean(
                        ModuleConfig.getConfigBean(mContext).mMeasureParam.refTypeId);
                // Without a refrigerant table no saturation temperature can be derived, so the
                // whole frame is rejected.
                if (refrigerantBean == null) {
                    return false;
                }
                float kpa1 = (float) UnitUtil_Press.Change_bar2kPa(pv1);
                float kpa2 = (float) UnitUtil_Press.Change_bar2kPa(pv2);
                sh1 = TmpCalculator.press_to_tmp_all(kpa1, refrigerantBean, 0);
                sh2 = TmpCalculator.press_to_tmp_all(kpa2, refrigerantBean, 0);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            // The left difference is probe minus saturation and the right is saturation minus
            // probe. For example, t1=10 with sh1=4 gives 6, and sh2=40 with t2=35 gives 5.
            float oh1 = t1 - sh1;
            float oh2 = sh2 - t2;
            recordBean_temp.createTime = System.currentTimeMillis();
            recordBean_temp.T1 = t1;
            recordBean_temp.T2 = t2;
            recordBean_temp.pressureLp = pv1;
            recordBean_temp.evaHot_left = sh1;
            // The difference is only written for a valid T1 flag. Otherwise overHot_left keeps the
            // previous frame's value.
            if (ft1 == HotValueEffectMark.T_OK) {
                recordBean_temp.overHot_left = oh1;
            }
            recordBean_temp.pressureHp = pv2;
            recordBean_temp.evaHot_right = sh2;
            if (ft2 == HotValueEffectMark.T_OK) {
                recordBean_temp.overHot_right = oh2;
            }
            recordBean_temp.effectPressureLp = fp1;
            recordBean_temp.effectPressureHp = fp2;
            recordBean_temp.effectT1 = ft1;
            recordBean_temp.effectT2 = ft2;

            recordBean_temp.effectVacuo = vacoflag;
            recordBean_temp.vacuoPa = vacoPa;

            recordBean_temp.tamb = tamb;
            recordBean_temp.th2o = th2o;


            return true;

        } catch (Exception e) {
            e.printStackTrace();
        }


        return false;
    }

    /**
     * Copies field by field into a new bean. Any RecordBean field not listed here, such as
     * pressType_left, keeps the new bean's default.
     */
    public RecordBean getRecordBean_copy() {
        RecordBean recordBean = new RecordBean();
        recordBean.createTime = recordBean_temp.createTime;
        recordBean.effectPressureLp = recordBean_temp.effectPressureLp;
        recordBean.effectPressureHp = recordBean_temp.effectPressureHp;
        recordBean.pressureLp = recordBean_temp.pressureLp;
        recordBean.evaHot_left = recordBean_temp.evaHot_left;
        recordBean.overHot_left = recordBean_temp.overHot_left;
        recordBean.pressureHp = recordBean_temp.pressureHp;
        recordBean.evaHot_right = recordBean_temp.evaHot_right;
        recordBean.overHot_right = recordBean_temp.overHot_right;
        recordBean.T1 = recordBean_temp.T1;
        recordBean.T2 = recordBean_temp.T2;
        recordBean.effectT1 = recordBean_temp.effectT1;
        recordBean.effectT2 = recordBean_temp.effectT2;
        recordBean.effectVacuo = recordBean_temp.effectVacuo;
        recordBean.vacuoPa = recordBean_temp.vacuoPa;

        recordBean.tamb = recordBean_temp.tamb;
        recordBean.th2o = recordBean_temp.th2o;

        return recordBean;
    }


}
