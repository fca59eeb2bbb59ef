/*
 * Shows a settings page with five text inputs for the report's user details, filled from the
 * UserInfo object held in the module config. initView builds the title bar and the five input
 * rows; after that the constructor labels them in the current language and copies the stored
 * values in. The back button only detaches the page, so edits are dropped. The confirm button
 * detaches it, writes every input back into that same config object, saves the config and then
 * notifies the optional listener.
 */
package com.mitezo.ut337b.setting.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut337b.R;
import com.mitezo.ut337b.bean.UserInfo;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;

/**
 * 设置界面-用户信息（报告标题、公司、用户、联系方式、备注）
 * Edits ConfigBean.mUserInfo, which the report pages show. Back closes without saving; confirm
 * saves the config and calls onSavedBack.
 */
public class UserInfoSet extends BaseWidget {
    LinearLayout lay_title;
    LinearLayout lay_container;
    /**
     * One LayoutParams object is shared by all five rows, so each gets the same 80 dp height and a
     * 5 dp margin on every side; changing it changes all of them.
     */
    LinearLayout.LayoutParams layoutParams_item;
    ComTitleBar mComTitleBar;

    SettingItem_Input item_repName;
    SettingItem_Input item_company;
    SettingItem_Input item_user;
    SettingItem_Input item_contact;
    SettingItem_Input item_remark;

    MyListener mMyListener;

    public UserInfoSet(Context context, Activity activity) {
        super(context, activity);
        // updateTheme and initData use the title bar and input rows that initView creates, so they
        // can only run once those exist; initData comes last so the labelled inputs show the saved
        // values.
        updateTheme();
        initData();
    }

    @Override
    protected View initView() {
        layoutParams_item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 80));
        int margin = DeviceUtil.dip2px(mContext, 5);
        layoutParams_item.setMargins(margin, margin, margin, margin);

        View view = View.inflate(mContext, R.layout.ut337b_sett_userinfo, null);
        lay_title = view.findViewById(R.id.lay_title);
        lay_container = view.findViewById(R.id.lay_container);
        initTitle();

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
        return view;
    }

    @Override
    protected boolean updateTheme() {
        // The language type is read from the config on every call, so calling this again after the
        // language changes relabels the title and all five rows.
        int lang = ModuleConfig.getConfigBean(mContext).langType;
        mComTitleBar.setTitle(LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.UserInfo_title));
        item_repName.setTxt_lab(LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.UserInfo_repTitle));
        item_company.setTxt_lab(LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.UserInfo_company));
        item_user.setTxt_lab(LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.UserInfo_user));
        item_contact.setTxt_lab(LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.UserInfo_contact));
        item_remark.setTxt_lab(LangUtil_ut337b.getInstance().getWordStrByType(mContext, lang, LangKey.UserInfo_remark));
        return false;
    }

    private void initTitle() {
        mComTitleBar = new ComTitleBar(mContext);
        lay_title.addView(mComTitleBar.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.ut337b_titleBar));
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut337b_txtColor_title));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back detaches the page without touching the config, so any typed values are
                // discarded.
                LayoutUtil.removeView(getRoot());
            }
        });
        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        // The right button's text is cleared so that only the confirm icon shows on it.
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_confirm));
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The page is detached before the save; the values are still read from the row
                // objects, which this widget keeps referencing.
                LayoutUtil.removeView(getRoot());
                saveData();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    private void initData() {
        // Only fills the inputs; the config object itself stays unchanged until saveData runs.
        UserInfo info = ModuleConfig.getConfigBean(mContext).mUserInfo;
        item_repName.setEtx_value(info.repName);
        item_company.setEtx_value(info.company);
        item_user.setEtx_value(info.user);
        item_contact.setEtx_value(info.contact);
        item_remark.setEtx_value(info.remark);
    }

    private void saveData() {
        // The fields are written into the config's own UserInfo instance, so any code holding that
        // instance sees the new values even before the save below.
        UserInfo info = ModuleConfig.getConfigBean(mContext).mUserInfo;
        info.repName = item_repName.getInputValue();
        info.company = item_company.getInputValue();
        info.user = item_user.getInputValue();
        info.contact = item_contact.getInputValue();
        info.remark = item_remark.getInputValue();
        // Persisting comes before the callback, so a listener that reads the stored config gets
        // the new values.
        ModuleConfig.saveConfigBean(mContext);
        // The listener is optional; with none set, the values are still written and saved.
        if (mMyListener != null) {
            mMyListener.onSavedBack();
        }
    }

    /**
     * Only one listener is kept, and a later call replaces it; it must be set before the user
     * confirms to be called.
     */
    public void setMyListener(MyListener listener) {
        mMyListener = listener;
    }

    public interface MyListener {
        void onSavedBack();
    }
}
