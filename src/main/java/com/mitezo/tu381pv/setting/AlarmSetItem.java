/*
 * One alarm row: a caption plus max and min text fields whose input is filtered against limits
 * held in the item. The owner sets the caption and limits with setLabStr and setValueLimit, fills
 * the fields with setValue, and reads them back as floats with getMaxValue and getMinValue. The
 * filters read the limit fields on every edit, so limits set after construction apply straight
 * away.
 */
package com.mitezo.tu381pv.setting;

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
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;

public class AlarmSetItem extends BaseWidget {
    /**
     * updateTheme depends on the text views and fields that initView creates.
     */
    public AlarmSetItem(Context context, Activity mActivity) {
        super(context, mActivity);

        updateTheme();

        bindClick();
    }

    TextView txt_title, txt_maxLab, txt_minLab;
    EditText etx_max, etx_min;
    int dotLength = 2;
    /**
     * Limits default to 100 and 0 until setValueLimit replaces them; dotLength is passed unchanged
     * to the float filter.
     */
    float maxValueLimit = 100, minValueLimit = 0;

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut381pv_alarm_set_item, null);

        txt_title = (TextView) view.findViewById(R.id.txt_title);

        txt_maxLab = (TextView) view.findViewById(R.id.txt_maxLab);
        txt_minLab = (TextView) view.findViewById(R.id.txt_minLab);

        etx_max = (EditText) view.findViewById(R.id.etx_max);
        etx_min = (EditText) view.findViewById(R.id.etx_min);


        return view;
    }

    /**
     * 绑定输入过滤
     */
    private void bindClick() {
        // Both filters call the same check with the same limits, so the max and min fields accept
        // the same range. Whether max is at least min is left to the caller.
        InputFilter inputFilter_max = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return InputFilterUtil_Float.doFilter_float(source, start, end, dest, dstart, dend, dotLength, maxValueLimit, minValueLimit);
            }
        };
        InputFilter inputFilter_min = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return InputFilterUtil_Float.doFilter_float(source, start, end, dest, dstart, dend, dotLength, maxValueLimit, minValueLimit);
            }
        };

        etx_max.setFilters(new InputFilter[]{inputFilter_max});
        etx_min.setFilters(new InputFilter[]{inputFilter_min});
    }

    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String alarm_upSetLab = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_upSetLab);
        String alarm_downSetLab = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_downSetLab);
        String alarm_inputHint = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_inputHint);

        txt_maxLab.setText(alarm_upSetLab);
        txt_minLab.setText(alarm_downSetLab);
        etx_max.setHint(alarm_inputHint);
        etx_min.setHint(alarm_inputHint);

        return false;
    }

    /**
     * The maximum comes first and the minimum second; nothing here checks their order.
     */
    public void setValueLimit(float maxValueLimit, float minValueLimit) {
        this.maxValueLimit = maxValueLimit;
        this.minValueLimit = minValueLimit;
    }

    public void setLabStr(String title) {
        txt_title.setText(title);
    }

    /**
     * A null or empty string leaves that field's current text in place.
     */
    public void setValue(String maxStr, String minStr) {
        if (!TextUtils.isEmpty(maxStr)) {
            etx_max.setText(maxStr);
        }
        if (!TextUtils.isEmpty(minStr)) {
            etx_min.setText(minStr);
        }
    }

    /**
     * Parses the field text. Empty or unparsable text prints the exception and returns 0, so a
     * blank field cannot be told apart from an entered 0; getMinValue does the same for the lower
     * field.
     */
    public float getMaxValue() {
        try {
            return Float.valueOf(etx_max.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public float getMinValue() {
        try {
            return Float.valueOf(etx_min.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
