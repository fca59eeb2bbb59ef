/*
 * Shows the user section of a report, with each row a RepValueItem label/value pair. Company, user
 * and contact rows sit in the left column and the remark row in the right. Labels come from
 * updateTheme in the current language. setData copies the matching fields of the report's
 * mReportParam into the values.
 */
package com.mitezo.ut336e.report;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.ReportInfo;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;

public class RepUserInfo extends BaseWidget{
    TextView txt_title;
    LinearLayout lay_left;
    LinearLayout lay_right;

    RepValueItem mItem_comp;
    RepValueItem mItem_user;
    RepValueItem mItem_phone;
    RepValueItem mItem_remark;

    public RepUserInfo(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
    }

    @Override
    protected View initView() {
        View view =View.inflate(mContext, R.layout.ut336e_rep_userinfo,null);
        lay_left = view.findViewById(R.id.lay_left);
        lay_right = view.findViewById(R.id.lay_right);
        txt_title = view.findViewById(R.id.txt_title);
        mItem_comp = new RepValueItem(mContext, mActivity);
        mItem_user = new RepValueItem(mContext, mActivity);
        mItem_phone = new RepValueItem(mContext, mActivity);
        mItem_remark = new RepValueItem(mContext, mActivity);
        // -1 and -2 give full width and wrap-content height, so rows grow with their text, unlike
        // the fixed-height rows of the measurement section.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        lay_left.addView(mItem_comp.getRoot(), params);
        lay_left.addView(mItem_user.getRoot(), params);
        lay_left.addView(mItem_phone.getRoot(), params);
        lay_right.addView(mItem_remark.getRoot(), params);
        return view;
    }

    /**
     * Reads the language type on each call. The remark label uses the same key as the remark
     * section's title.
     */
    @Override
    protected boolean updateTheme() {
        int langtype = ModuleConfig.getConfigBean(mContext).langType;
        String str_title = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langtype, LangKey.Sett_userInfo_title);
        String str_company = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langtype, LangKey.Sett_userInfo_company);
        String str_user = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langtype, LangKey.Sett_userInfo_user);
        String str_contact = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langtype, LangKey.Sett_userInfo_contact);
        String str_remark = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langtype, LangKey.Sett_userInfo_remark);

        txt_title.setText(str_title);
        mItem_comp.setTxt_label(str_company);
        mItem_user.setTxt_label(str_user);
        mItem_phone.setTxt_label(str_contact);
        mItem_remark.setTxt_label(str_remark);
        return false;
    }

    /**
     * Unlike the other report sections, this method has no null check or catch. reportInfo and its
     * mReportParam must both be non-null, or the exception reaches the caller before any value is
     * set.
     */
    public void setData(ReportInfo reportInfo) {
        mItem_comp.setTxt_value(reportInfo.mReportParam.company);
        mItem_user.setTxt_value(reportInfo.mReportParam.user);
        mItem_phone.setTxt_value(reportInfo.mReportParam.contact);
        mItem_remark.setTxt_value(reportInfo.mReportParam.remark);
    }

}
