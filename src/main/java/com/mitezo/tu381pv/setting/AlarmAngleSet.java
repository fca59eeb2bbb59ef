/*
 * Popup page for the tilt-angle alarm, holding an on/off switch and an upper limit field. On
 * confirm, input between 0 and 90 is written into the shared config, saved, and the listener is
 * told. Then saveData sends the alarm settings of all five channels in one request. Closing
 * removes the page without saving.
 */
package com.mitezo.tu381pv.setting;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.InputFilterUtil_Float;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.bean.MeasureParam;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;
import com.mitezo.tu381pv.setting.handle.Handle_SetAlarm;

/**
 * 报警设置页面
 */
public class AlarmAngleSet extends BaseWidget {
    /**
     * updateTheme and initData use views and the title bar that initView sets. The filter is bound
     * after initData sets the text, so it applies only to later edits, not to the stored value
     * shown at first.
     */
    public AlarmAngleSet(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
        initData();
        bindFilter();
    }

    LinearLayout lay_title;
    ComTitleBar mComTitleBar;
    @Override
    protected View initView() {
        // initTitleBar needs lay_title, so it must run after the views are looked up.
        View root = View.inflate(mContext, R.layout.ut381pv_alarm_set_angle, null);
        switch_open=root.findViewById(R.id.switch_open);
        etx_input=root.findViewById(R.id.etx_input);
        lay_title=root.findViewById(R.id.lay_title);
        txt_openLab=root.findViewById(R.id.txt_openLab);
        initTitleBar();
        return root;
    }

    @Override
    protected boolean updateTheme() {
        // The config's language type picks the title and switch label strings; the method always
        // returns false.
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String title = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_AngleAlarm);
        String openLab = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_alarm);
        mComTitleBar.setTitle(title);
        txt_openLab.setText(openLab);
        return false;
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(getmContext());
        // A width and height of -1 mean MATCH_PARENT, so the title bar fills lay_title.
        lay_title.addView(mComTitleBar.getRoot(), -1,-1);
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.ut381pv_titleBar));
        int size = DeviceUtil.dip2px(mContext, 30);
        mComTitleBar.setBtnBack_Drawable(mContext.getDrawable(com.mitezo.common.R.drawable.com_ic_close), size, size);
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close removes the page and notifies the listener, and nothing is saved.
                LayoutUtil.removeView(getRoot());
                if(mMyListener!=null){mMyListener.onClickBlank();}
            }
        });
        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_confirm));
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View v) {
            }
            @Override
            protected void onSingleClick(View v) {
                float input = getInputValue();
                // An empty or unparsable field reads as 0, which is in range and is saved. A value
                // such as 95 shows a toast and keeps the page open.
                if(input>Max_Angle||input<Min_Angle){
                    int langType = ModuleConfig.getConfigBean(mContext).langType;
                    String msg = "倾角限值不能超出范围";
                    ToastUtil.showShortMsg(mContext,msg);
                    return;
                }
                LayoutUtil.removeView(getRoot());
                // Both the limit and the switch state go into the config's MeasureParam before
                // saveConfigBean persists them.
                mMeasureParam.param_Angle.alarm_max=input;
                mMeasureParam.param_Angle.alarmOn=switch_open.isChecked()?1:0;
                ModuleConfig.saveConfigBean(mContext);
                if(mMyListener!=null){mMyListener.onClickBlank();}
                // saveData reads the params again from the config bean, so the device gets the
                // values just stored.
                saveData();
            }
        });
    }

    Switch switch_open;
    EditText etx_input;
    MeasureParam mMeasureParam;
    TextView txt_openLab;
    private void initData() {
        mMeasureParam = ModuleConfig.getConfigBean(mContext).mMeasureParam;
        etx_input.setText(""+mMeasureParam.param_Angle.alarm_max);
        switch_open.setChecked(mMeasureParam.param_Angle.alarmOn==1);
    }
    /**
     * These bounds are used both by the input filter and by the confirm check.
     */
    float Max_Angle = 90;
    float Min_Angle = 0;
    /**
     * Returns 0 when the text is not a valid float.
     */
    private float getInputValue() {
        try{
            return Float.valueOf(etx_input.getText().toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }
    private void bindFilter() {
        // The bounds are copied into locals captured by the filter, so later changes to Max_Angle
        // or Min_Angle do not affect the bound filter.
        float maxValue = Max_Angle;
        float minValue = Min_Angle;
        InputFilter limit = new InputFilter(){
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return InputFilterUtil_Float.doFilter_float(source,start,end,dest,dstart,dend,2,maxValue,minValue);
            }
        };
        etx_input.setFilters(new InputFilter[]{limit});
    }

    private void saveData() {
        // If the params are null, no request is sent. Otherwise the switch state and the upper and
        // lower limits of the Irr, Angle, T1, T2 and Compass channels are gathered and sent
        // together.
        MeasureParam param = ModuleConfig.getConfigBean(mContext).mMeasureParam;
        if (param != null) {
            int irr_OpenValue = param.param_Irr.alarmOn;
            int angle_OpenValue = param.param_Angle.alarmOn;
            int temperature_1_OpenValue = param.param_T1.alarmOn;
            int temperature_2_OpenValue = param.param_T2.alarmOn;
            int compass_OpenValue = param.param_Compass.alarmOn;

            float irr_UpValue = param.param_Irr.alarm_max;
            float irr_DownValue = param.param_Irr.alarm_min;
            float angle_UpValue = param.param_Angle.alarm_max;
            float angle_DownValue = param.param_Angle.alarm_min;
            float temperature_1_UpValue = param.param_T1.alarm_max;
            float temperature_1_DownValue = param.param_T1.alarm_min;
            float temperature_2_UpValue = param.param_T2.alarm_max;
            float temperature_2_DownValue = param.param_T2.alarm_min;
            float compass_UpValue = param.param_Compass.alarm_max;
            float compass_DownValue = param.param_Compass.alarm_min;

            Handle_SetAlarm handle_setAlarm=new Handle_SetAlarm(0);
            handle_setAlarm.setData(irr_OpenValue, angle_OpenValue, temperature_1_OpenValue, temperature_2_OpenValue, compass_OpenValue
            ,irr_UpValue, irr_DownValue, angle_UpValue, angle_DownValue, temperature_1_UpValue, temperature_1_DownValue
            ,temperature_2_UpValue,temperature_2_DownValue,compass_UpValue,compass_DownValue);
            handle_setAlarm.doRequest();
        }
    }

    /**
     * Notified both when the page is closed and after a valid confirm.
     */
    MyListener mMyListener;
    public void setMyListener(MyListener listener) {
        this.mMyListener=listener;
    }

    public interface MyListener{
        void onClickBlank();
    }
}
