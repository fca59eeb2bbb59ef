/*
 * One row for a pair of limits. It shows localized max and min labels, gives both inputs the same
 * hint, and takes a title from the caller. The two getters parse the fields as floats. A parse
 * failure, including an empty field, is logged and gives 0 instead of throwing, so a caller cannot
 * tell a blank field from a typed 0.
 */
package com.mitezo.ienv.ut381a.setting;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.ut381a.R;
import com.mitezo.ienv.ut381a.config.ModuleConfig;
import com.mitezo.ienv.ut381a.language.LangKey;
import com.mitezo.ienv.ut381a.language.LangUtil_ut381a;

public class AlarmSetItem extends BaseWidget {

    public AlarmSetItem(Context context, Activity activity) {
        super(context, activity);
        // updateTheme writes to the labels and inputs, so it depends on initView having assigned
        // them.
        updateTheme();
    }

    TextView txt_title;

    TextView txt_maxLab;

    TextView txt_minLab;

    EditText etx_max;
    EditText etx_min;

    @Override
    protected View initView() {
        View root = View.inflate(mContext, R.layout._381a_alarm_set_item, null);

        txt_title = root.findViewById(R.id.txt_title);

        txt_maxLab = root.findViewById(R.id.txt_maxLab);
        txt_minLab = root.findViewById(R.id.txt_minLab);

        etx_max = root.findViewById(R.id.etx_max);
        etx_min = root.findViewById(R.id.etx_min);

        return root;
    }

    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.get_langType(mContext);

        String maxStr = LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.SetAlarm_max);
        txt_maxLab.setText(maxStr);
        String minStr = LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.SetAlarm_min);
        txt_minLab.setText(minStr);

        String hintStr = LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.SetAlarm_inputHint);
        etx_max.setHint(hintStr);
        etx_min.setHint(hintStr);

        return false;
    }

    public void setLabStr(String labStr) {
        txt_title.setText(labStr);
    }

    /**
     * A null or empty argument leaves that field's current text as it is, because
     * TextUtils.isEmpty treats null as empty.
     */
    public void setValue(String max, String min) {
        if (!TextUtils.isEmpty(max)) {
            etx_max.setText(max);
        }

        if (!TextUtils.isEmpty(min)) {
            etx_min.setText(min);
        }

    }

    /**
     * Float.valueOf on the field text: "12.5" gives 12.5, while "" or "abc" throws
     * NumberFormatException, which is caught so 0 is returned.
     */
    public float getMaxValue() {
        float t = 0;
        try {
            t = Float.valueOf(etx_max.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return t;
    }

    /**
     * Same parsing as getMaxValue, applied to the min field.
     */
    public float getMinValue() {
        float t = 0;
        try {
            t = Float.valueOf(etx_min.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return t;
    }


}
