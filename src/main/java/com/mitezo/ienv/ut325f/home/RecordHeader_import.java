/*
 * Builds the header row for the imported-record table: it inflates a two-column layout and fills
 * the number and time captions with words for the language type held in ModuleConfig.
 */
package com.mitezo.ienv.ut325f.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.ut325f.R;
import com.mitezo.ienv.ut325f.config.ModuleConfig;
import com.mitezo.ienv.ut325f.language.LangKey;
import com.mitezo.ienv.ut325f.language.LangUtil_ut325f;

public class RecordHeader_import extends BaseWidget{

    TextView txt_number;
    TextView txt_time;

    public RecordHeader_import(Context context,Activity activity) {
        super(context,activity);
        // updateTheme writes into txt_number and txt_time, which only initView assigns, so those
        // views must already be found when this runs.
        updateTheme();
    }

    @Override
    protected View initView() {

        View v = LayoutInflater.from(mContext).inflate(R.layout._325f_record_head_import, null);
        txt_number = v.findViewById(R.id.txt_number);
        txt_time = v.findViewById(R.id.txt_time);

        return v;
    }

    @Override
    protected boolean updateTheme() {

        int langType = ModuleConfig.get_langType(mContext);

        String txt_num = LangUtil_ut325f.getInstance().getWordStrByType(mContext,langType, LangKey.Excel_number);
        String txt_time2 = LangUtil_ut325f.getInstance().getWordStrByType(mContext,langType, LangKey.Excel_time);

        txt_number.setText(txt_num);
        txt_time.setText(txt_time2);


        return false;
    }



}
