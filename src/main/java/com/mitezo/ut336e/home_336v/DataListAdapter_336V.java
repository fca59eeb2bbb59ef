/*
 * Binds each RecordBean to one list row: creation time, vacuum converted to the configured unit
 * with two decimals, ambient and water temperatures converted to the configured temperature unit
 * with one decimal, and their difference. When the record's vacuum is invalid according to
 * ValueEffectType, the vacuum, water-temperature and difference cells show "---", and ambient
 * temperature is still shown. Unit settings are read from ModuleConfig on every bind, so a change
 * shows on the next rebind.
 */
package com.mitezo.ut336e.home_336v;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.MeasureParam;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.bean.ValueEffectType;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.util.DateUtils_336V;
import com.mitezo.ut336e.util.UnitTempUtils_336V;
import com.mitezo.ut336e.util.UnitUtils_Vacuo_336V;

public class DataListAdapter_336V extends BaseQuickAdapter<RecordBean, BaseViewHolder> {
    Context context;

    public DataListAdapter_336V(Context context) {
        super(R.layout.ut336e_listitem_336v);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordBean item) {
        int vacuum_type = ModuleConfig.getConfigBean(context).mMeasureParam.unitType_vacuum;
        int hot_type = ModuleConfig.getConfigBean(context).mMeasureParam.unitType_hot;
        // Same conversion call as the gauge's target labels, so list and gauge show vacuum in the
        // same unit.
        float vaVal = UnitUtils_Vacuo_336V.smartTransfer(item.vacuoPa, 1, vacuum_type);
        String vacuoPa = getVacuoStr(vaVal) + "";

        float tamb_val = UnitTempUtils_336V.smartTransfer(item.tamb, 0, hot_type);
        String tamb_str = getTempStr(tamb_val) + "";


        float th2o_val = UnitTempUtils_336V.smartTransfer(item.th2o, 0, hot_type);
        String th2o_str = getTempStr(th2o_val) + "";

        // The difference is taken on the converted values.
        float delta_val = tamb_val - th2o_val;
        String delta_str = getTempStr(delta_val)+"";

        // Validity is judged by effectVacuo, yet it also blanks the water temperature and the
        // difference.
        if (!ValueEffectType.checkValueEffect(item.effectVacuo)) {
            vacuoPa = "---";
            th2o_str = "---";
            delta_str = "---";
        }

        MeasureParam mMeasureParam = ModuleConfig.getConfigBean(context).mMeasureParam;
        // Colouring only happens in warm mode; it compares the raw stored vacuoPa with the raw
        // alarm_targetVacuo, so the display unit does not affect it. Readings below the target
        // turn vacuum, ambient and water cells #4CAF50, others #050316; the difference cell is not
        // coloured.
        if(mMeasureParam.isWarmMode_336V){
            float target = mMeasureParam.alarm_targetVacuo;
            if(item.vacuoPa >= target){
                helper.setTextColor(R.id.tv_vacuo,Color.parseColor("#050316"));
                helper.setTextColor(R.id.tv_tamb,Color.parseColor("#050316"));
                helper.setTextColor(R.id.tv_th2o,Color.parseColor("#050316"));
            }
            else {
                helper.setTextColor(R.id.tv_vacuo,Color.parseColor("#4CAF50"));
                helper.setTextColor(R.id.tv_tamb,Color.parseColor("#4CAF50"));
                helper.setTextColor(R.id.tv_th2o,Color.parseColor("#4CAF50"));
            }
        }

        helper.setText(R.id.tv_time, getTimestampStr(item.createTime))
                .setText(R.id.tv_vacuo, vacuoPa)
                .setText(R.id.tv_tamb, tamb_str)
                .setText(R.id.tv_th2o, th2o_str)
                .setText(R.id.tv_diff, delta_str);
    }

    /**
     * Two decimals with the default locale, e.g. 0.456 gives "0.46".
     */
    public static String getVacuoStr(float v) {
        return String.format("%.2f", v);
    }

    /**
     * One decimal with the default locale, e.g. 6.54 gives "6.5".
     */
    public static String getTempStr(float v) {
        return String.format("%.1f", v);
    }

    private int getColor(int id){
        return getContext().getResources().getColor(id);
    }

    private String getTimestampStr(long timestamp) {
        String timestampStr = DateUtils_336V.formatDate(timestamp, "yyyy-MM-dd HH:mm:ss");
        return timestampStr;
    }

    /**
     * True only when effectVacuo is valid and lies below the configured target.
     */
    private boolean isVacuoPass(RecordBean item) {
        if (ValueEffectType.checkValueEffect(item.effectVacuo)) {
            float target = ModuleConfig.getConfigBean(context).mMeasureParam.alarm_targetVacuo;
            if (item.effectVacuo < target) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses exactly the same effectVacuo test as isVacuoPass.
     */
    private boolean isTambPass(RecordBean item) {
        if (ValueEffectType.checkValueEffect(item.effectVacuo)) {
            float target = ModuleConfig.getConfigBean(context).mMeasureParam.alarm_targetVacuo;
            if (item.effectVacuo < target) {
                return true;
            }
        }
        return false;
    }

    private boolean isTh2oPass(RecordBean item) {
        ValueEffectType.checkValueEffect(item.effectVacuo);
        return false;
    }
}
