/*
 * Edits five report-header texts (report name, company, user, contact and remark), each shown as a
 * labelled input row under a title bar. setData copies an existing ReportParam into the rows. The
 * back button is the way out and also acts as save: it detaches the view, gathers the current row
 * values into a new ReportParam and passes it to MyCallback.onResult. updateTheme fills the row
 * labels and the title from the language table once initView has built the rows.
 */
package com.mitezo.tu381pv.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.bean.ReportParam;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;

public class UserInfoSet extends BaseWidget {

    /**
     * One LayoutParams instance, 80 dp high with a 5 dp margin on every side, is shared by all
     * five rows.
     */
    LinearLayout.LayoutParams layoutParams_item;
    LinearLayout lay_title;
    LinearLayout lay_container;
    ComTitleBar mComTitleBar;
    SettingItem_Input item_repName, item_company, item_user, item_contact, item_remark;

    public UserInfoSet(Context context, Activity activity) {
        super(context, activity);
        // updateTheme sets labels on the rows and the title bar created in initView, so those must
        // already exist.
        updateTheme();
    }

    @Override
    protected View initView() {
        layoutParams_item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 80));
        int margin = DeviceUtil.dip2px(mContext, 5);
        layoutParams_item.setMargins(margin, margin, margin, margin);
        // The inflated layout supplies lay_title for the title bar and lay_container for the input
        // rows.
        View v = View.inflate(mContext, R.layout.ut381pv_sett_userinfo, null);
        lay_title = v.findViewById(R.id.lay_title);
        lay_container = v.findViewById(R.id.lay_container);

        item_repName = new SettingItem_Input(mContext);
        item_company = new SettingItem_Input(mContext);
        item_user = new SettingItem_Input(mContext);
        item_contact = new SettingItem_Input(mContext);
        item_remark = new SettingItem_Input(mContext);

        // Rows are added in this order, which is their top-to-bottom order on screen.
        lay_container.addView(item_repName.getRoot(), layoutParams_item);
        lay_container.addView(item_company.getRoot(), layoutParams_item);
        lay_container.addView(item_user.getRoot(), layoutParams_item);
        lay_container.addView(item_contact.getRoot(), layoutParams_item);
        lay_container.addView(item_remark.getRoot(), layoutParams_item);

        initTitle();
        return v;
    }

    @Override
    protected boolean updateTheme() {
        int mLangType = ModuleConfig.getConfigBean(mContext).langType;

        String strLang_title = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, mLangType, LangKey.Sett_userInfo_title);

        String strLang_item_repName = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, mLangType, LangKey.Sett_userInfo_repName);
        String strLang_item_company = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, mLangType, LangKey.Sett_userInfo_company);
        String strLang_item_user = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, mLangType, LangKey.Sett_userInfo_user);
        String strLang_item_contact = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, mLangType, LangKey.Sett_userInfo_contact);
        String strLang_item_remark = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, mLangType, LangKey.Sett_userInfo_remark);

        item_repName.setTxt_lab(strLang_item_repName);
        item_company.setTxt_lab(strLang_item_company);
        item_user.setTxt_lab(strLang_item_user);
        item_contact.setTxt_lab(strLang_item_contact);
        item_remark.setTxt_lab(strLang_item_remark);

        mComTitleBar.setTitle(strLang_title);
        return false;
    }

    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        lay_title.addView(mComTitleBar.getRoot(), -1, -1);
        // Fixed title that the constructor's updateTheme call then replaces with the
        // language-table title.
        mComTitleBar.setTitle("用户信息");
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.ut381pv_titleBar));
        mComTitleBar.setBtnBackStyle_Default();

        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are read after the view is detached, and a fresh ReportParam is built on
                // every press, so the caller never receives the object passed to setData.
                LayoutUtil.removeView(getRoot());
                ReportParam reportParam = new ReportParam();
                reportParam.repName = item_repName.getInputValue();
                reportParam.company = item_company.getInputValue();
                reportParam.user = item_user.getInputValue();
                reportParam.contact = item_contact.getInputValue();
                reportParam.remark = item_remark.getInputValue();

                // Without a callback the edited values are dropped.
                if (mMyCallback != null)
                    mMyCallback.onResult(reportParam);
            }
        });
        // The right button is hidden, leaving back as the only button on the bar.
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }

    public void setData(ReportParam param) {
        // A null param leaves every row as it is; otherwise each field is copied into its row's
        // input.
        if (param != null) {
            item_repName.setEtx_value(param.repName);
            item_company.setEtx_value(param.company);
            item_user.setEtx_value(param.user);
            item_contact.setEtx_value(param.contact);
            item_remark.setEtx_value(param.remark);
        }
    }


    /**
     * Receives the collected ReportParam when back is pressed; set through setMyCallback.
     */
    MyCallback mMyCallback;

    public void setMyCallback(MyCallback myCallback) {
        this.mMyCallback = myCallback;
    }

    public interface MyCallback {
        public void onResult(ReportParam param);
    }
}
