/*
 * Shows a form with five labelled text inputs for report details (report name, company, user,
 * contact, remark) under a title bar. setData copies an existing ReportParam into the inputs, and
 * updateTheme sets the title and field labels in the configured language. Pressing back removes
 * the form and builds a new ReportParam from whatever is currently typed, handing it to
 * MyCallback. There is no separate cancel path, so closing always returns the current input
 * values.
 */
package com.mitezo.ut336p.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.bean.ReportParam;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;

public class UserInfoSet extends BaseWidget {
    LinearLayout lay_container;
    LinearLayout lay_title;
    ComTitleBar mComTitleBar;
    /**
     * One LayoutParams instance is shared by all five rows, so they all get the same height and
     * margins.
     */
    LinearLayout.LayoutParams layoutParams_item;

    SettingItem_Input item_repName;
    SettingItem_Input item_company;
    SettingItem_Input item_user;
    SettingItem_Input item_contact;
    SettingItem_Input item_remark;

    /**
     * Receives the filled-in ReportParam when the form is closed; if it is not set, the values are
     * dropped.
     */
    MyCallback mMyCallback;

    public interface MyCallback {
        void onResult(ReportParam reportParam);
    }

    public UserInfoSet(Context context, Activity activity) {
        super(context, activity);

        // updateTheme writes to the input items and the title bar, so it relies on initView having
        // created them first.
        updateTheme();
    }

    @Override
    protected View initView() {
        // Each row is full width and 80 dp high, with a 5 dp margin on every side.
        layoutParams_item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 80));
        int margin = DeviceUtil.dip2px(mContext, 5);
        layoutParams_item.setMargins(margin, margin, margin, margin);

        // The inflated layout must contain lay_title and lay_container, because the title bar and
        // the input rows are added into them.
        View view = View.inflate(mContext, R.layout.ut336p_sett_userinfo, null);
        lay_title = view.findViewById(R.id.lay_title);
        lay_container = view.findViewById(R.id.lay_container);

        item_repName = new SettingItem_Input(mContext);
        item_company = new SettingItem_Input(mContext);
        item_user = new SettingItem_Input(mContext);
        item_contact = new SettingItem_Input(mContext);
        item_remark = new SettingItem_Input(mContext);

        lay_container.addView(item_repName.getRoot(), layoutParams_item);
        lay_container.addView(item_company.getRoot(), layoutParams_item);
        lay_container.addView(item_user.getRoot(), layoutParams_item);
        lay_container.addView(item_contact.getRoot(), layoutParams_item);
        lay_container.addView(item_remark.getRoot(), layoutParams_item);
        initTitle();

        return view;
    }

    @Override
    protected boolean updateTheme() {

        //multi language
        int langType = ModuleConfig.getConfigBean(mContext).langType;

        //title
        String strTitle = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_userInfo_title);

        // Each label is fetched with the same langType, so all five rows and the title switch
        // language together.
        String strRepName = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_userInfo_repName);
        String strCompany = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_userInfo_company);
        String strUser = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_userInfo_user);
        String strContact = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_userInfo_contact);
        String strRemark = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_userInfo_remark);


        item_repName.setTxt_lab(strRepName);
        item_company.setTxt_lab(strCompany);
        item_user.setTxt_lab(strUser);
        item_contact.setTxt_lab(strContact);
        item_remark.setTxt_lab(strRemark);

        // This replaces the fixed literal title set in initTitle with the localized one.
        mComTitleBar.setTitle(strTitle);

        return false;
    }

    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        lay_title.addView(mComTitleBar.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // This literal is shown only until updateTheme runs and sets the localized title.
        mComTitleBar.setTitle("用户信息");
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.ut336p_titleBar));

        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The form is removed before the values are read; the input views still hold their
                // text, so reading them afterwards works.
                LayoutUtil.removeView(getRoot());

                // A new ReportParam is built on every close rather than changing the object passed
                // to setData, so the caller decides whether to keep it.
                ReportParam reportParam = new ReportParam();
                reportParam.repName = item_repName.getInputValue();
                reportParam.company = item_company.getInputValue();
                reportParam.user = item_user.getInputValue();
                reportParam.contact = item_contact.getInputValue();
                reportParam.remark = item_remark.getInputValue();
                if (mMyCallback != null) {
                    mMyCallback.onResult(reportParam);
                }

            }
        });

        // Hiding the right button leaves back as the only way to close the form.
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }

    public void setData(final ReportParam param) {
        // A null param is ignored, leaving the inputs unchanged rather than clearing them.
        if (param != null) {
            item_company.setEtx_value(param.company);
            item_user.setEtx_value(param.user);
            item_contact.setEtx_value(param.contact);
            item_remark.setEtx_value(param.remark);
            item_repName.setEtx_value( param.repName);
        }
    }

    public void setMyCallback(MyCallback mCallback) {
        this.mMyCallback = mCallback;
    }
}
