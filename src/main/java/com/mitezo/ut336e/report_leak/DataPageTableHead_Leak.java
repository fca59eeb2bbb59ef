/*
 * Builds the header row of the leak data table: a time column plus eight value columns in two
 * groups of four (1–4 left, 5–8 right). Each label is a localized value-type name followed by the
 * temperature or pressure unit name from the module config. A group shows low-side labels when its
 * pressure type is PressureType.T_Low and high-side labels otherwise. setPlateMode stores the
 * plate mode and both pressure types, shows eight columns in double mode or four otherwise, then
 * rebuilds the labels.
 */
package com.mitezo.ut336e.report_leak;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.PlateMode;
import com.mitezo.ut336e.bean.PressureType;
import com.mitezo.ut336e.bean.UnitType_Hot;
import com.mitezo.ut336e.bean.UnitType_Pressure;
import com.mitezo.ut336e.bean.ValueType;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;

/**
 * 记录列表头
 * 
 *
 */
public class DataPageTableHead_Leak extends BaseWidget {
    TextView txt_time;
    TextView txt_value_1;
    TextView txt_value_2;
    TextView txt_value_3;
    TextView txt_value_4;
    TextView txt_value_5;
    TextView txt_value_6;
    TextView txt_value_7;
    TextView txt_value_8;
    
    /**
     * These stay 0 until setPlateMode sets them. The constructor's updateTheme call uses those
     * initial values to choose between high and low labels.
     */
    int plateMode;
    int pressType_left;
    int pressType_right;
    public DataPageTableHead_Leak(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
    }

    @Override
    protected View initView() {
        
        View btn_root = View.inflate(mContext, R.layout.ut336e_rep_listitem, null);
        txt_time = btn_root.findViewById(R.id.txt_time);
        txt_value_1 = btn_root.findViewById(R.id.txt_value_1);
        txt_value_2 = btn_root.findViewById(R.id.txt_value_2);
        txt_value_3 = btn_root.findViewById(R.id.txt_value_3);
        txt_value_4 = btn_root.findViewById(R.id.txt_value_4);
        txt_value_5 = btn_root.findViewById(R.id.txt_value_5);
        txt_value_6 = btn_root.findViewById(R.id.txt_value_6);
        txt_value_7 = btn_root.findViewById(R.id.txt_value_7);
        txt_value_8 = btn_root.findViewById(R.id.txt_value_8);
        
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1,DeviceUtil.dip2px(mContext, 50));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        return btn_root;
    }
 


    @Override
    protected boolean updateTheme() {
        
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String text_time = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_data_time);
        // Both unit types are read fresh from the config on each call, so calling updateTheme
        // again picks up any unit change.
        int type_hot = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_hot;
        int type_press = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_press;
        String hot = UnitType_Hot.getNameByType(type_hot);
        String press = UnitType_Pressure.getName(type_press);
        
        // The unit name is joined straight onto the type name with no separator. Each pressure
        // column gets the pressure unit, and the three temperature-type columns get the
        // temperature unit.
        String pressLow = ValueType.getName(mContext , ValueType.T_Low_press) + press;
        String evaHotLow = ValueType.getName(mContext , ValueType.T_Low_evaHot) + hot;
        String hotLow = ValueType.getName(mContext , ValueType.T_Low_hot) + hot;
        String exceedHotLow = ValueType.getName(mContext , ValueType.T_Low_exceedHot) + hot;
        
        String pressHeigh = ValueType.getName(mContext , ValueType.T_Height_press) + press;
        String evaHotHeigh = ValueType.getName(mContext , ValueType.T_Height_evaHot) + hot;
        String hotHeigh = ValueType.getName(mContext , ValueType.T_Height_hot) + hot;
        String exceedHotHeigh = ValueType.getName(mContext , ValueType.T_Height_exceedHot) + hot;
        
        // Both groups start with high-side labels. Only a pressure type equal to T_Low switches a
        // group, so any other value, including the initial 0 unless it equals T_Low, keeps the
        // high labels.
        String value_1 = pressHeigh;
        String value_2 = evaHotHeigh;
        String value_3 = hotHeigh;
        String value_4 = exceedHotHeigh;
        String value_5 = pressHeigh;
        String value_6 = evaHotHeigh;
        String value_7 = hotHeigh;
        String value_8 = exceedHotHeigh;
        
        // The left pressure type decides the labels for columns 1–4.
        if(pressType_left == PressureType.T_Low) {
            value_1 = pressLow;
            value_2 = evaHotLow;
            value_3 = hotLow;
            value_4 = exceedHotLow;
        }
       // The right pressure type decides columns 5–8 on its own, so the two sides can show
       // different label sets.
       if (pressType_right == PressureType.T_Low) {
            value_5 = pressLow;
            value_6 = evaHotLow;
            value_7 = hotLow;
            value_8 = exceedHotLow;
        } 
       
        txt_time.setText(text_time);
        txt_value_1.setText(value_1);
        txt_value_2.setText(value_2);
        txt_value_3.setText(value_3);
        txt_value_4.setText(value_4);
        txt_value_5.setText(value_5);
        txt_value_6.setText(value_6);
        txt_value_7.setText(value_7);
        txt_value_8.setText(value_8);
        return false;
    }
    
    /**
     * Records the mode and pressure types, then updates column visibility and labels together, so
     * the header matches the new configuration.
     */
    public void setPlateMode(int plateMode, int pressureType_left, int pressureType_right) {
        this.plateMode = plateMode;
        this.pressType_left = pressureType_left;
        this.pressType_right = pressureType_right;
        
        // Hiding every column first means switching from double to single mode hides columns 5–8
        // again instead of leaving them visible.
        txt_value_1.setVisibility(View.GONE);
        txt_value_2.setVisibility(View.GONE);
        txt_value_3.setVisibility(View.GONE);
        txt_value_4.setVisibility(View.GONE);
        txt_value_5.setVisibility(View.GONE);
        txt_value_6.setVisibility(View.GONE);
        txt_value_7.setVisibility(View.GONE);
        txt_value_8.setVisibility(View.GONE);
        
        // Double mode shows all eight value columns. Any other plate mode shows only columns 1–4,
        // so the right-side labels are set but not visible.
        if (plateMode == PlateMode.T_Double) {
            txt_value_1.setVisibility(View.VISIBLE);
            txt_value_2.setVisibility(View.VISIBLE);
            txt_value_3.setVisibility(View.VISIBLE);
            txt_value_4.setVisibility(View.VISIBLE);
            txt_value_5.setVisibility(View.VISIBLE);
            txt_value_6.setVisibility(View.VISIBLE);
            txt_value_7.setVisibility(View.VISIBLE);
            txt_value_8.setVisibility(View.VISIBLE);
        } else {
            txt_value_1.setVisibility(View.VISIBLE);
            txt_value_2.setVisibility(View.VISIBLE);
            txt_value_3.setVisibility(View.VISIBLE);
            txt_value_4.setVisibility(View.VISIBLE);
        } 
        
        // Labels are rebuilt last because updateTheme reads the pressure-type fields assigned
        // above.
        this.updateTheme();
    }
 
}
