/*
 * Report section with a localized heading and a free-text remark supplied by the caller.
 */
package com.mitezo.ienv.ut325f.report;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.ut325f.R;
import com.mitezo.ienv.ut325f.config.ModuleConfig;
import com.mitezo.ienv.ut325f.language.LangKey;
import com.mitezo.ienv.ut325f.language.LangUtil_ut325f;

public class Report_Remark extends BaseWidget {
    TextView txt_headLab;
    TextView txt_remark;

    /**
     * The heading is filled right after super returns, so the views must already be bound. The
     * remark view is not touched until setTxt_remark is called.
     */
    public Report_Remark(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout._325f_report_remark, null);

        txt_headLab = (TextView) view.findViewById(R.id.txt_headLab);
        txt_remark = (TextView) view.findViewById(R.id.txt_remark);

        return view;
    }

    @Override
    protected boolean updateTheme() {

        // The language is read on each call, so calling updateTheme again after a language change
        // retitles the heading without touching the remark text.
        int langType = ModuleConfig.get_langType(mContext);

        String remarkStr = LangUtil_ut325f.getInstance().getWordStrByType(mContext, langType, LangKey.Remark_title);

        txt_headLab.setText(remarkStr);

        return false;
    }

    /**
     * The text is shown as given. A null remark shows as empty, because TextView treats null text
     * as empty.
     */
    public void setTxt_remark(String remark) {
        txt_remark.setText(remark);
    }
}
