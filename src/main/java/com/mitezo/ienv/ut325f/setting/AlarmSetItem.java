/*
 * One alarm row with a title, labelled upper and lower input fields and language-based hints.
 * setValue fills the fields, and the getters parse them back into floats, giving 0 when the text
 * is not a number.
 */
package com.mitezo.ienv.ut325f.setting;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.ut325f.R;
import com.mitezo.ienv.ut325f.config.ModuleConfig;
import com.mitezo.ienv.ut325f.language.LangKey;
import com.mitezo.ienv.ut325f.language.LangUtil_ut325f;

public class AlarmSetItem extends BaseWidget {
    TextView txt_maxLab, txt_minLab, txt_title;
    EditText etx_max, etx_min;

    public AlarmSetItem(Context context, Activity mAty) {
        super(context, mAty);
        updateTheme();
    }

    @Override
    protected boolean updateTheme() {
        int type = ModuleConfig.get_langType(mContext);
        txt_maxLab.setText(LangUtil_ut325f.getInstance().getWordStrByType(mContext, type, LangKey.SetAlarm_max));
        txt_minLab.setText(LangUtil_ut325f.getInstance().getWordStrByType(mContext, type, LangKey.SetAlarm_min));
        etx_max.setHint(LangUtil_ut325f.getInstance().getWordStrByType(mContext, type, LangKey.SetAlarm_inputHint));
        etx_min.setHint(LangUtil_ut325f.getInstance().getWordStrByType(mContext, type, LangKey.SetAlarm_inputHint));
        return false;
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout._325f_alarm_set_item, null);
        txt_title = view.findViewById(R.id.txt_title);
        txt_maxLab = view.findViewById(R.id.txt_maxLab);
        txt_minLab = view.findViewById(R.id.txt_minLab);
        etx_max = view.findViewById(R.id.etx_max);
        etx_min = view.findViewById(R.id.etx_min);
        return view;
    }

    public void setLabStr(String title) {
        txt_title.setText(title);
    }

    /**
     * An empty or null string leaves that field's current text as it is.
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
     * Float.valueOf throws for empty or non-numeric text; that is caught and 0 is returned. For
     * example "12.5" gives 12.5, and "" or "abc" gives 0.
     */
    public float getMaxValue(){
        try{
            return Float.valueOf(etx_max.getText().toString());
        }catch (Exception e){e.printStackTrace();}
        return 0;
    }
    public float getMinValue(){
        try{
            return Float.valueOf(etx_min.getText().toString());
        }catch (Exception e){e.printStackTrace();}
        return 0;
    }
}
