/*
 * Builds the user-information block of a report. The left column holds three single-line
 * label/value rows for company, user and contact, and the right column holds one taller remark
 * row. initView inflates the layout and adds the rows, updateTheme labels them in the configured
 * language, and setData copies the matching fields of the report's mReportParam into the values.
 */
package com.mitezo.ut336p.report;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.bean.ReportInfo;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;

/**
 * 用户信息
 */
public class RepUserInfo extends BaseWidget {
    LinearLayout lay_left,lay_right;
    TextView txt_title;

    RepValueItem mItem_comp,mItem_user,mItem_phone;
    /**
     * The remark uses RepValueItem_Remark, which inflates its own layout instead of the plain row
     * layout.
     */
    RepValueItem_Remark mItem_remark;

    public RepUserInfo(Context context, Activity activity) {
        super(context, activity);

        updateTheme();

    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336p_rep_userinfo, null);

        lay_left=view.findViewById(R.id.lay_left);
        lay_right=view.findViewById(R.id.lay_right);
        txt_title=view.findViewById(R.id.txt_title);


        mItem_comp=new RepValueItem(mContext,mActivity);
        mItem_user=new RepValueItem(mContext,mActivity);
        mItem_phone=new RepValueItem(mContext,mActivity);
        mItem_remark=new RepValueItem_Remark(mContext,mActivity);

        int mHeight_value= DeviceUtil.dip2px(mContext,15);
        LinearLayout.LayoutParams layoutParams_Value=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mHeight_value);

        lay_left.addView(mItem_comp.getRoot(),layoutParams_Value);
        lay_left.addView(mItem_user.getRoot(),layoutParams_Value);
        lay_left.addView(mItem_phone.getRoot(),layoutParams_Value);

        // The remark row is 50 high through dip2px, against 15 for each row on the left.
        int mHeight_remark= DeviceUtil.dip2px(mContext,50);
        LinearLayout.LayoutParams layoutParams_remark=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mHeight_remark);

        lay_right.addView(mItem_remark.getRoot(),layoutParams_remark);


        return view;
    }

    @Override
    protected boolean updateTheme() {
        int langType= ModuleConfig.getConfigBean(mContext).langType;


        // The title is kept without a colon, while each row label gets ':' appended, as in
        // RepMeasureInfo.
        String rec_info_title = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_userInfo_title);
        String rec_info_company = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_userInfo_company)+":";
        String rec_info_user = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_userInfo_user)+":";
        String rec_info_phone = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_userInfo_contact)+":";
        String rec_info_remark = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_userInfo_remark)+":";

        txt_title.setText(rec_info_title);
        mItem_comp.setTxt_label(rec_info_company);
        mItem_user.setTxt_label(rec_info_user);
        mItem_phone.setTxt_label(rec_info_phone);
        mItem_remark.setTxt_label(rec_info_remark);
        return false;
    }

    /**
     * Needs a non-null report with a non-null mReportParam. There is no null check or catch here,
     * so a null in either throws out of this method.
     */
    public void setData(ReportInfo report){

        mItem_comp.setTxt_value(report.mReportParam.company);
        mItem_user.setTxt_value(report.mReportParam.user);
        mItem_phone.setTxt_value(report.mReportParam.contact);
        mItem_remark.setTxt_value(report.mReportParam.remark);


    }
}
