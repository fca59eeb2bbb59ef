/*
 * Shows a form of five labelled text inputs (report name, company, user, contact and remark, top
 * to bottom) under a title bar that has only a back button. setData fills the inputs from a
 * ReportParam, and updateTheme sets the localized labels and title. Pressing back is the only way
 * the edits leave this widget: it removes the view and hands MyCallback a new ReportParam built
 * from the current input values.
 */
package com.mitezo.ut336e.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.ReportParam;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;

/**
 * 用户信息
 */
public class UserInfoSet extends BaseWidget {

    /**
     * Receives the edited values on back; if it is null the values are simply dropped.
     */
    MyCallback mMyCallback;

    LinearLayout lay_title;
    LinearLayout lay_container;
    SettingItem_Input item_repName;
    SettingItem_Input item_company;
    SettingItem_Input item_user;
    SettingItem_Input item_contact;
    SettingItem_Input item_remark;
    LinearLayout.LayoutParams layoutParams_item;
    ComTitleBar mComTitleBar;

    public UserInfoSet(Context context, Activity activity) {
        super(context, activity);
        // Sets text on the rows and on the title bar, which initView creates, so those must
        // already exist when this runs.
        updateTheme();
    }

    @Override
    protected View initView() {
        // One LayoutParams object is shared by all five rows: full width, 80 dp tall, with a 5 dp
        // margin on every side.
        layoutParams_item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 80));
        int padding_item = DeviceUtil.dip2px(mContext, 5);
        layoutParams_item.setMargins(padding_item, padding_item, padding_item, padding_item);

        View view = View.inflate(mContext, R.layout.ut336e_sett_userinfo, null);

        lay_title = view.findViewById(R.id.lay_title);
        lay_container = view.findViewById(R.id.lay_container);

        item_repName = new SettingItem_Input(mContext);
        item_company = new SettingItem_Input(mContext);
        item_user = new SettingItem_Input(mContext);
        item_contact = new SettingItem_Input(mContext);
        item_remark = new SettingItem_Input(mContext);

        // The order of these calls sets the top-to-bottom order of the rows on screen.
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
        // Every label is looked up by LangKey for the configured language, so a language change
        // appears here only when this method runs again.
        int langType = ModuleConfig.getConfigBean(mContext).langType;

        String txt_title = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_userInfo_title);


        String txt_lab_repName = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_userInfo_repName);
        String txt_lab_company = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_userInfo_company);
        String txt_lab_user = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_userInfo_user);
        String txt_lab_contact = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_userInfo_contact);
        String txt_lab_remark = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_userInfo_remark);


        item_repName.setTxt_lab(txt_lab_repName);
        item_company.setTxt_lab(txt_lab_company);
        item_user.setTxt_lab(txt_lab_user);
        item_contact.setTxt_lab(txt_lab_contact);
        item_remark.setTxt_lab(txt_lab_remark);

        mComTitleBar.setTitle(txt_title);
        return false;
    }


    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        lay_title.addView(mComTitleBar.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // This fixed title is replaced by the localized one whenever updateTheme runs.
        mComTitleBar.setTitle("用户信息");
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.ut336e_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view is removed first. A fresh ReportParam is then built from what the
                // inputs hold at this moment, so the caller gets the edited values even if setData
                // was never called.
                LayoutUtil.removeView(getRoot());

                ReportParam reportParam = new ReportParam();
                reportParam.repName = item_repName.getInputValue();
                reportParam.company = item_company.getInputValue();
                reportParam.user = item_user.getInputValue();
                reportParam.contact = item_contact.getInputValue();
                reportParam.remark = item_remark.getInputValue();
                if (mMyCallback != null) mMyCallback.onResult(reportParam);
            }
        });
        // With the right button hidden there is no separate save or cancel, and back always
        // returns the values.
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }

    public void setData(ReportParam reportParam) {
        // A null argument leaves the inputs as they are; otherwise each field is written into its
        // own row, whatever its value.
        if (reportParam != null) {
            item_company.setEtx_value(reportParam.company);
            item_user.setEtx_value(reportParam.user);
            item_contact.setEtx_value(reportParam.contact);
            item_remark.setEtx_value(reportParam.remark);
            item_repName.setEtx_value(reportParam.repName);
        }
    }

    public void setMyCallback(MyCallback callback) {
        this.mMyCallback = callback;
    }

    public interface MyCallback {
        void onResult(ReportParam reportParam);
    }
}
