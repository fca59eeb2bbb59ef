/*
 * Shows the three column labels, number, time and value, for imported records, in the language
 * currently set in ModuleConfig. updateTheme looks up that language once, fetches one word per
 * column from LangUtil_ut381a and writes them into the text views; the constructor calls it so the
 * labels are filled at creation.
 */
package com.mitezo.ienv.ut381a.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.ut381a.R;
import com.mitezo.ienv.ut381a.config.ModuleConfig;
import com.mitezo.ienv.ut381a.language.LangKey;
import com.mitezo.ienv.ut381a.language.LangUtil_ut381a;

public class RecordHeader_import extends BaseWidget {
    TextView txt_number;
    TextView txt_time;
    TextView txt_value;

    public RecordHeader_import(Context context, Activity mActivity) {
        super(context, mActivity);
        // The text views from initView must already exist here, or the setText calls in
        // updateTheme throw.
        updateTheme();
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout._381a_record_head_import, null);
        txt_number = view.findViewById(R.id.txt_number);
        txt_time = view.findViewById(R.id.txt_time);
        txt_value = view.findViewById(R.id.txt_contend);
        return view;
    }

    /**
     * 设置界面label的显示。
     */
    @Override
    protected boolean updateTheme() {

        int curLang = ModuleConfig.get_langType(mContext);
        String txt_Number = LangUtil_ut381a.getInstance().getWordStrByType(mContext, curLang, LangKey.Excel_number);
        String txt_Time = LangUtil_ut381a.getInstance().getWordStrByType(mContext, curLang, LangKey.Excel_time);
        String txt_Content = LangUtil_ut381a.getInstance().getWordStrByType(mContext, curLang, LangKey.Excel_value);

        txt_number.setText(txt_Number);
        txt_time.setText(txt_Time);
        txt_value.setText(txt_Content);

        // Always false, whatever the labels were set to.
        return false;
    }
}
