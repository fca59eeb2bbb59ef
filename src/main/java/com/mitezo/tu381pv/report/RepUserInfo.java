/*
 * Builds the report's user-info block under a localized title, with company, user and contact rows
 * in the left column and a remark row in the right. initView creates the rows. updateTheme labels
 * them in the configured language. setData copies the values from a ReportInfo's report
 * parameters. The constructor calls updateTheme, so the rows from initView must exist by then.
 */
package com.mitezo.tu381pv.report;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.bean.ReportInfo;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;

public class RepUserInfo extends BaseWidget {
    LinearLayout lay_left,lay_right;

    RepValueItem mItem_comp,mItem_user,mItem_phone,mItem_remark;
    TextView txt_title;

    public RepUserInfo(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
    }

    @Override
    protected View initView() {
        View v = View.inflate(mContext, R.layout.ut381pv_rep_userinfo, null);
        lay_left = v.findViewById(R.id.lay_left);
        lay_right = v.findViewById(R.id.lay_right);
        txt_title = v.findViewById(R.id.txt_title);
        mItem_comp =new RepValueItem(mContext,mActivity);
        mItem_user =new RepValueItem(mContext,mActivity);
        mItem_phone =new RepValueItem(mContext,mActivity);
        mItem_remark =new RepValueItem(mContext,mActivity);
        // Rows are 15 dp high, converted to pixels. The three left rows share one LayoutParams
        // object.
        int dip2px = DeviceUtil.dip2px(mContext, 15);

        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip2px);
        lay_left.addView(mItem_comp.getRoot(),llp);
        lay_left.addView(mItem_user.getRoot(),llp);
        lay_left.addView(mItem_phone.getRoot(),llp);
        LinearLayout.LayoutParams llp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The remark row on the right reuses the same 15 dp params as the left rows, so it is a
        // fixed-height row like the others.
        lay_right.addView(mItem_remark.getRoot(),llp);

        return v;
    }

    @Override
    protected boolean updateTheme() {
        // All five strings use one langType read once per call, so calling this again after a
        // language change relabels everything. It always returns false.
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String userinfo =     LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_userInfo_title);
        String comp =   LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_userInfo_company);
        String user =   LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_userInfo_user);
        String contact =  LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_userInfo_contact);
        String remark =   LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_userInfo_remark);
        txt_title.setText(userinfo);
        mItem_comp.setTxt_label(comp);
        mItem_user.setTxt_label(user);
        mItem_phone.setTxt_label(contact);
        mItem_remark.setTxt_label(remark);
        return false;
    }

    /**
     * There is no null check or catch here, unlike RepMeasureInfo.setData. A null reportInfo or
     * mReportParam throws to the caller before any row changes.
     */
    public void setData(ReportInfo reportInfo) {
        mItem_comp.setTxt_value(reportInfo.mReportParam.company);
        mItem_user.setTxt_value(reportInfo.mReportParam.user);
        mItem_phone.setTxt_value(reportInfo.mReportParam.contact);
        mItem_remark.setTxt_value(reportInfo.mReportParam.remark);
    }
}
