/*
 * Provides one alarm row: a title plus max and min EditTexts whose input is filtered by
 * InputFilterUtil_Float against a decimal length and a value range. The constructor sets the
 * language labels and then installs the filters. The owner then sets the title with setLabStr, the
 * range with setValueLimit and the starting text with setValue, and later reads the typed numbers
 * back as floats.
 */
package com.mitezo.ut336p.setting;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mitezo.common.util.InputFilterUtil_Float;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;

public class AlarmSetItem extends BaseWidget {

    TextView txt_title;
    TextView txt_maxLab;
    TextView txt_minLab;
    EditText etx_max;
    EditText etx_min;


    public AlarmSetItem(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
        bindClick();
    }

    @Override
    protected View initView() {
        View mView = View.inflate(mContext, R.layout.ut336p_alarm_set_item, null);
        txt_title = mView.findViewById(R.id.txt_title);
        txt_maxLab = mView.findViewById(R.id.txt_maxLab);
        txt_minLab = mView.findViewById(R.id.txt_minLab);
        etx_max = mView.findViewById(R.id.etx_max);
        etx_min = mView.findViewById(R.id.etx_min);
        return mView;
    }

    private void bindClick() {
        InputFilter filter_max = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Reads dotLength, maxValueLimit and minValueLimit from the item on each call, so
                // a later setValueLimit takes effect without rebinding.
                return InputFilterUtil_Float.doFilter_float(source, start, end, dest, dstart, dend, dotLength, maxValueLimit, minValueLimit);
            }
        };

        InputFilter filter_min = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The min field is filtered against the same range as the max field.
                return InputFilterUtil_Float.doFilter_float(source, start, end, dest, dstart, dend, dotLength, maxValueLimit, minValueLimit);
            }
        };

        etx_max.setFilters(new InputFilter[]{filter_max});
        etx_min.setFilters(new InputFilter[]{filter_min});
    }

    /** 更新语言 .*/
    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String wordStr_maxLab = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_upSetLab);
        String wordStr_minLab = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_downSetLab);
        String wordStr_hint = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_inputHint);

        txt_maxLab.setText(wordStr_maxLab);
        txt_minLab.setText(wordStr_minLab);

        etx_max.setHint(wordStr_hint);
        etx_min.setHint(wordStr_hint);
        return false;
    }


    /**
     * Defaults until setValueLimit is called: two decimals and a range of 0 to 100.
     */
    int dotLength = 2;
    float maxValueLimit = 100;
    float minValueLimit = 0;

    /**
     * Takes the max first; the two values are stored without checking them against each other.
     */
    public void setValueLimit(float max, float min){
        this.maxValueLimit = max;
        this.minValueLimit = min;
    }

    public void setLabStr(String str_title) {
        txt_title.setText(str_title);
    }

    /**
     * Null or empty text leaves a field unchanged. EditText.setText runs the filters from
     * bindClick, so the limits in force at that moment apply.
     */
    public void setValue(String str_max, String str_min) {
        if (!TextUtils.isEmpty(str_max)){
            etx_max.setText(str_max);
        }

        if (!TextUtils.isEmpty(str_min)){
            etx_min.setText(str_min);
        }

    }


    /**
     * Returns 0 whenever the text does not parse, e.g. an empty field, "-" or ".", so callers
     * cannot tell an empty field from a typed 0.
     */
    public float getMaxValue(){
        try {
            return  Float.valueOf(etx_max.getText().toString());
        }catch (Exception e){
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Same parsing and 0 fallback as getMaxValue, applied to the min field.
     */
    public float getMinValue(){

        try {
            return  Float.valueOf(etx_min.getText().toString());
        }catch (Exception e){
            e.printStackTrace();
        }

        return 0;
    }

}
