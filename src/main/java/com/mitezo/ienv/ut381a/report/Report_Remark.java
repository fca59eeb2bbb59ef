/*
 * Builds the remark section of a report. It inflates a small layout, fills its heading with the
 * Remark_title word for the configured language, and lets the caller put any remark text in the
 * body. updateTheme reads txt_headLab, so it only works once initView has assigned the two views.
 */
package com.mitezo.ienv.ut381a.report;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.ut381a.R;
import com.mitezo.ienv.ut381a.config.ModuleConfig;
import com.mitezo.ienv.ut381a.language.LangKey;
import com.mitezo.ienv.ut381a.language.LangUtil_ut381a;

public class Report_Remark extends BaseWidget {

    public Report_Remark(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
    }

    TextView txt_headLab;
    TextView txt_remark;

    @Override
    protected View initView() {
        View root = View.inflate(mContext, R.layout._381a_report_remark, null);

        txt_headLab = root.findViewById(R.id.txt_headLab);
        txt_remark = root.findViewById(R.id.txt_remark);

        return root;
    }

    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.get_langType(mContext);
        String word = LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.Remark_title);
        txt_headLab.setText(word);
        return false;
    }

    public void setTxt_remark(String remark) {
        txt_remark.setText(remark);
    }
}
