/*
 * Shows the report's free-text remark under a localized title taken from the user-info remark key.
 */
package com.mitezo.ut336e.report;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.config.ModuleConfig;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.ReportInfo_Comment;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;

public class RepRemark extends BaseWidget {
    TextView txt_title;
    TextView txt_remark;

    public RepRemark(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336e_rep_remark, null);
        txt_title = view.findViewById(R.id.txt_title);
        txt_remark = view.findViewById(R.id.txt_remark);
        return view;
    }

    @Override
    protected boolean updateTheme() {
        // The language type comes from the common ModuleConfig, not the ut336e one.
        int langtype = ModuleConfig.get_langType(mContext);
        String str_title = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langtype, LangKey.Sett_userInfo_remark);

        txt_title.setText(str_title);
        return false;
    }

    /**
     * A null comment throws inside the try and is caught, so the previous remark text stays in
     * place.
     */
    public void setData(ReportInfo_Comment reportInfo_comment) {
        try {
            txt_remark.setText(reportInfo_comment.textComment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
