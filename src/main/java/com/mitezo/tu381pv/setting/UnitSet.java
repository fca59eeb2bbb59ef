/*
 * Shows a unit settings page with two rows, one for the Irr unit and one for the Hot unit, each
 * showing the current unit name from the stored configuration. Tapping a row opens UnitSet_Irr or
 * UnitSet_Hot on top of this page; when that page reports back, refreshData rereads the config so
 * the row shows the new unit. initView builds the views, updateTheme then applies texts, colors
 * and icons, and refreshData fills in the current values.
 */
package com.mitezo.tu381pv.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComLayout_scrollBody;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.bean.UnitType_Hot;
import com.mitezo.tu381pv.bean.UnitType_Irr;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;

public class UnitSet extends BaseWidget {
    SettingItem item_hot,item_Irr;
    private ComLayout_scrollBody mComLayout_UMD;
    private ComTitleBar mComTitleBar;

    public UnitSet(Context context, Activity activity) {
        super(context, activity);
        // Both calls use item_hot, item_Irr and the title bar created in initView; updateTheme
        // runs first, so titles are set before values.
        updateTheme();
        refreshData();
    }

    @Override
    protected View initView() {
        mComLayout_UMD=new ComLayout_scrollBody(mContext,mActivity);
        // Each row is full width and 50 dp tall; the same params object gives both rows a 5 dp
        // margin on every side.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(-1, DeviceUtil.dip2px(mContext,50.f) );
        int margin=DeviceUtil.dip2px(mContext,5.f);
        params.setMargins(margin,margin,margin,margin);
        item_hot=new SettingItem(mContext);
        item_Irr =new SettingItem(mContext);
        LinearLayout body=mComLayout_UMD.getContent();
        // Irr is added first, so it appears above Hot.
        body.addView(item_Irr.getRoot(),params);
        body.addView(item_hot.getRoot(),params);
        initTitleBar();
        bindClick();
        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        int lanType= ModuleConfig.getConfigBean(mContext).langType;
        String str_hot= LangUtil_ut381pv.getInstance().getWordStrByType(mContext,lanType, LangKey.Sett_Hot);

        String str_title= LangUtil_ut381pv.getInstance().getWordStrByType(mContext,lanType, LangKey.Sett_main_unit);

        String str_Irr= LangUtil_ut381pv.getInstance().getWordStrByType(mContext,lanType, LangKey.Sett_main_unit_Irr);

        mComTitleBar.setTitle(str_title);

        mComLayout_UMD.getHeader().setBackgroundColor(mContext.getColor(R.color.ut381pv_titleBar));
        mComLayout_UMD.getContent().setBackgroundColor(mContext.getColor(R.color.ut381pv_bodyPanel));

        mComTitleBar.setTextColor(mContext.getColor(R.color.ut381pv_txtColor_title));
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.ut381pv_titleBar));

        item_hot.setTxt_title(str_hot);
        item_Irr.setTxt_title(str_Irr);

        // Both rows get the same goto drawable as the second argument, with null passed for the
        // first.
        item_hot.setImg(null,mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_Irr.setImg(null,mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));

        item_hot.getRoot().setBackground(mContext.getDrawable(R.drawable.ut381pv_shap_white));
        item_Irr.getRoot().setBackground(mContext.getDrawable(R.drawable.ut381pv_shap_white));

        item_hot.showIcon(false);
        item_Irr.showIcon(false);
        return false;
    }
    private  void initTitleBar(){
        mComTitleBar=new ComTitleBar(mContext);
        mComTitleBar.setBtnBackStyle_Default();
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(),-1,-1);
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only detaches this page; unlike StoreInfoPanel there is no listener to
                // notify.
                LayoutUtil.removeView(getRoot());
            }
        });
        // INVISIBLE keeps the button's space in the bar, and both of its click handlers do
        // nothing, so it has no effect.
        mComTitleBar.getBtn_right().setVisibility(View.INVISIBLE);
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_confirm));
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {

            }
            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    private void bindClick(){
        item_hot.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                UnitSet_Hot mUnitSet_hot=new UnitSet_Hot(mContext,mActivity);
                // The cast assumes the root returned by ComLayout_scrollBody is a RelativeLayout;
                // the sub-page is added on top of this page's content.
                RelativeLayout root_outer=(RelativeLayout)getRoot();
                root_outer.addView(mUnitSet_hot.getRoot());
                mUnitSet_hot.setMyListener(new UnitSet_Hot.MyListener() {
                    @Override
                    public void onClickBack() {
                        // Rereads the stored unit so the row shows any choice made on the
                        // sub-page.
                        refreshData();
                    }
                    @Override
                    public void onClickItem(int type) { }
                });
            }
            @Override
            protected void onFastClick(View v) {
            }
        });
        item_Irr.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                UnitSet_Irr mUnitSet_Irr=new UnitSet_Irr(mContext,mActivity);
                RelativeLayout root_outer=(RelativeLayout)getRoot();
                root_outer.addView(mUnitSet_Irr.getRoot());
                mUnitSet_Irr.setMyListener(new UnitSet_Irr.MyListener() {
                    @Override
                    public void onClickBack() {
                        // Same refresh as for Hot, so the Irr row shows the unit picked on its
                        // sub-page.
                        refreshData();
                    }
                    @Override
                    public void onClickItem(int type) {
                    }
                });
            }
            @Override
            protected void onFastClick(View v) {
            }
        });

    }
    private void  refreshData(){
        // Both unit types are read from the config bean's mMeasureParam and mapped to display
        // names by UnitType_Hot and UnitType_Irr.
        int unitType_hot= ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_hot;
        int unitType_Irr= ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_Irr;
        item_hot.setTxt_value(UnitType_Hot.getNameByType(unitType_hot));
        item_Irr.setTxt_value(UnitType_Irr.getName(unitType_Irr));
    }

}
