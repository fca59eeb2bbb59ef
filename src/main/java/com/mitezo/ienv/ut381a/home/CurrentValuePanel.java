/*
 * Displays the latest light reading with its unit, the CCF setting, a scale image and three mode
 * labels (max, min, avg). showMsg takes a RecordBean, formats its value through UnitChangHelper,
 * picks the scale drawable from the raw value and highlights the label that matches the record's
 * mode. Tapping a mode label saves that mode in ModuleConfig, calls RequestUtil.SettingParam and
 * highlights the label at once. The next showMsg then recolours the labels from the mode carried
 * by the record.
 */
package com.mitezo.ienv.ut381a.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ienv.ut381a.R;
import com.mitezo.ienv.ut381a.bean.RecordBean;
import com.mitezo.ienv.ut381a.bean.msg.CcfType;
import com.mitezo.ienv.ut381a.bean.msg.ModeType;
import com.mitezo.ienv.ut381a.config.ModuleConfig;
import com.mitezo.ienv.ut381a.util.RequestUtil;
import com.mitezo.ienv.ut381a.util.UnitChangHelper;

public class CurrentValuePanel extends BaseWidget {

    TextView txt_value_current;
    TextView txt_unit;
    TextView txt_ccr;

    TextView txt_value_max;
    TextView txt_value_min;
    TextView txt_value_avg;

    ImageView img_unit;


    public CurrentValuePanel(Context context, Activity activity) {
        super(context, activity);
        // bindClick sets listeners on the mode labels, so initView must have assigned them before
        // this call.
        bindClick();
    }

    @Override
    protected View initView() {
        View v = LayoutInflater.from(mContext).inflate(R.layout._381a_currentvalue,null) ;
        this.txt_ccr = (TextView) v.findViewById( R.id.txt_ccr);
        this.txt_value_current = (TextView) v.findViewById( R.id.txt_value_current);
        this.txt_unit = (TextView) v.findViewById( R.id.txt_unit);
        this.txt_value_max = (TextView) v.findViewById( R.id.txt_value_max);
        this.txt_value_min = (TextView) v.findViewById( R.id.txt_value_min);
        this.txt_value_avg = (TextView) v.findViewById( R.id.txt_value_avg);
        this.img_unit = (ImageView) v.findViewById( R.id.img_unit);
        return v;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    /**
     * All three handlers run in the same order: store the mode, send the settings, then recolour
     * the labels. Only the ModeType constant differs between them.
     */
    private void bindClick() {
        this.txt_value_max.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                int mode = ModeType.M_Max;
                ModuleConfig.set_Mode(mContext,mode);
                RequestUtil.SettingParam(mContext);
                setMode(mode);
            }

            @Override
            protected void onFastClick(View view) {

            }
        });
        this.txt_value_min.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                int mode = ModeType.M_Min;
                ModuleConfig.set_Mode(mContext,mode);
                RequestUtil.SettingParam(mContext);
                setMode(mode);

            }

            @Override
            protected void onFastClick(View view) {

            }
        });
        this.txt_value_avg.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                int mode = ModeType.M_Avg;
                ModuleConfig.set_Mode(mContext,mode);
                RequestUtil.SettingParam(mContext);
                setMode(mode);
            }

            @Override
            protected void onFastClick(View view) {

            }
        });
    }
    /**
     * 显示数据
     * @param record
     */
    public void showMsg(RecordBean record) {
        if(record==null){
            return;
        }
        // The value is formatted with argument 1 and shown with the unit name from
        // UnitChangHelper, both taken from the current context settings.
        String value = UnitChangHelper.getDisplayValue_Light(mContext,record.value,1);
        String unit = UnitChangHelper.getDisplayUnitName_Light( mContext);
        txt_value_current.setText( value);
        txt_unit.setText( unit);

        // The CCF label comes from the stored ModuleConfig setting, not from the record, so it
        // changes only when that setting changes.
        String temp = "" + CcfType.getName( ModuleConfig.get_CCFType( mContext));
        String CCF = "CCF " + temp;
        txt_ccr.setText( CCF);

        // The scale uses the raw record.value, not the formatted string, so unit conversion does
        // not shift the bands.
        showValueScale( record.value);

        // The highlight follows the record, so a label tapped locally is replaced by whatever mode
        // the next record reports.
        setMode( record.mode);

    }

    /**
     * Picks a _381_valuescale drawable by band. Below 100 the cut points are 30 and 60: under 30
     * gives 0, under 60 gives 1, under 100 gives 2. Each later hundred splits at +30 and +60; for
     * example 145 is at least 130 but under 160, so it gives 4. Negatives give 0. Values of 500 or
     * more give 10, and so does NaN, because every comparison on it is false.
     */
    private void showValueScale(float value) {
        if(value<100){
            if(value<30){
                img_unit.setBackground( mContext.getDrawable( R.drawable._381_valuescale_0));
            }else if(value<60){
                img_unit.setBackground( mContext.getDrawable( R.drawable._381_valuescale_1));
            }else if(value<100){
                img_unit.setBackground( mContext.getDrawable( R.drawable._381_valuescale_2));
            }else{
                img_unit.setBackground( mContext.getDrawable( R.drawable._381_valuescale_2));
            }
            return ;
        }

        // The band from 100 to under 200 maps to 3, 4 and 5, with cuts at 130 and 160.
        if(value<200){
            if(value<130){
                img_unit.setBackground( mContext.getDrawable( R.drawable._381_valuescale_3));
            }else if(value<160){
                img_unit.setBackground( mContext.getDrawable( R.drawable._381_valuescale_4));
            }else if(value<200){
                img_unit.setBackground( mContext.getDrawable( R.drawable._381_valuescale_5));
            }else{
                img_unit.setBackground( mContext.getDrawable( R.drawable._381_valuescale_5));
            }
            return ;
        }

        // The band from 200 to under 300 maps to 6, 7 and 8.
        if(value<300){
            if(value<230){
                img_unit.setBackground( mContext.getDrawable( R.drawable._381_valuescale_6));
            }else if(value<260){
                img_unit.setBackground( mContext.getDrawable( R.drawable._381_valuescale_7));
            }else if(value<300){
                img_unit.setBackground( mContext.getDrawable( R.drawable._381_valuescale_8));
            }else{
                img_unit.setBackground( mContext.getDrawable( R.drawable._381_valuescale_8));
            }
            return ;
        }

        // The band from 300 to under 400 starts again at 8, so drawable 8 covers both 260–299 and
        // 300–329.
        if(value<400){
            if(value<330){
                img_unit.setBackground( mContext.getDrawable( R.drawable._381_valuescale_8));
            }else if(value<360){
                img_unit.setBackground( mContext.getDrawable( R.drawable._381_valuescale_9));
            }else if(value<400){
                img_unit.setBackground( mContext.getDrawable( R.drawable._381_valuescale_10));
            }else{
                img_unit.setBackground( mContext.getDrawable( R.drawable._381_valuescale_10));
            }
            return ;
        }


        // The band from 400 to under 500 repeats the 300 band's drawables 8, 9 and 10.
        if(value<500){
            if(value<430){
                img_unit.setBackground( mContext.getDrawable( R.drawable._381_valuescale_8));
            }else if(value<460){
                img_unit.setBackground( mContext.getDrawable( R.drawable._381_valuescale_9));
            }else if(value<500){
                img_unit.setBackground( mContext.getDrawable( R.drawable._381_valuescale_10));
            }else{
                img_unit.setBackground( mContext.getDrawable( R.drawable._381_valuescale_10));
            }
            return ;
        }

        img_unit.setBackground( mContext.getDrawable( R.drawable._381_valuescale_10));
    }

    /**
     * 设置 模式
     * @param mode
     */
    private void setMode(int mode) {
        // All three labels are reset to gray first, so a mode that matches no ModeType constant
        // leaves every label gray.
        txt_value_max.setTextColor(mContext.getColor(R.color.m381a_gray));
        txt_value_min.setTextColor(mContext.getColor(R.color.m381a_gray));
        txt_value_avg.setTextColor(mContext.getColor(R.color.m381a_gray));
        if(ModeType.M_Max==mode){
            txt_value_max.setTextColor(mContext.getColor(R.color.m381a_orange));
        }
        if(ModeType.M_Min==mode){
            txt_value_min.setTextColor(mContext.getColor(R.color.m381a_orange));
        }
        if(ModeType.M_Avg==mode){
            txt_value_avg.setTextColor(mContext.getColor(R.color.m381a_orange));
        }
    }
}
