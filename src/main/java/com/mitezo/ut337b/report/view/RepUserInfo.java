/*
 * Shows the user-details block of a report: a title, a gray divider, then company, user, contact
 * and remark rows. Each row is a RepKVItem with a localized label and a value. The constructor
 * calls updateTheme to set the labels in the language chosen in the module configuration, and
 * setData fills the values from a UserInfo. Labels and values are set separately, so a later
 * updateTheme call relabels the rows without clearing their data.
 */
package com.mitezo.ut337b.report.view;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut337b.R;
import com.mitezo.ut337b.bean.UserInfo;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;

public class RepUserInfo extends BaseWidget {
    LinearLayout linearLayout;
    TextView txt_title;

    RepKVItem item_company;
    RepKVItem item_user;
    RepKVItem item_contactType;
    RepKVItem item_remark;

    public RepUserInfo(Context c, Activity a) {
        super(c, a);
        updateTheme();
    }


    @Override
    protected View initView() {
        LinearLayout.LayoutParams fm_we = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, DeviceUtil.dip2px(mContext, 20));
        // Twice the normal row height, used only for the remark row, so it gets 40 dip instead of
        // 20.
        LinearLayout.LayoutParams fm_we_x2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, DeviceUtil.dip2px(mContext, 40));

        linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);


        txt_title = new TextView(mContext);
        txt_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);

        View view = new View(mContext);
        view.setBackgroundColor(getmContext().getColor(R.color.ut337b_gray));

        item_company = new RepKVItem(mContext, mActivity);
        item_user = new RepKVItem(mContext, mActivity);
        item_contactType = new RepKVItem(mContext, mActivity);
        item_remark = new RepKVItem(mContext, mActivity);


        linearLayout.addView(txt_title, fm_we);
        // Height 1 is in pixels, giving a thin divider across the full width.
        linearLayout.addView(view, LinearLayout.LayoutParams.FILL_PARENT, 1);

        linearLayout.addView(item_company.getRoot(), fm_we);
        linearLayout.addView(item_user.getRoot(), fm_we);
        linearLayout.addView(item_contactType.getRoot(), fm_we);
        linearLayout.addView(item_remark.getRoot(), fm_we_x2);
        return linearLayout;
    }

    @Override
    protected boolean updateTheme() {
        // lang is read from ModuleConfig on each call, so running updateTheme again after the
        // language setting changes picks up the new words.
        int lang = ModuleConfig.getConfigBean(mContext).langType;

        String userinfo_title = LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.UserInfo_title);
        String userinfo_company = LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.UserInfo_company);
        String userinfo_user = LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.UserInfo_user);
        String userinfo_contact = LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.UserInfo_contact);
        String userinfo_remark = LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.UserInfo_remark);



        txt_title.setText(userinfo_title);
        item_company.setTxt_title(userinfo_company);
        item_user.setTxt_title(userinfo_user);
        item_contactType.setTxt_title(userinfo_contact);
        item_remark.setTxt_title(userinfo_remark);


        return false;
    }

    /**
     * There is no try/catch here, so a null obj throws NullPointerException to the caller. Each
     * field is passed to setTxt_value as it is, including a null one.
     */
    public void setData(UserInfo obj) {
        item_company.setTxt_value(obj.company);
        item_user.setTxt_value(obj.user);
        item_contactType.setTxt_value(obj.contact);
        item_remark.setTxt_value(obj.remark);
    }
}
