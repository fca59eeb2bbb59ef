/*
 * Settings screen for colour correction. It lists six fixed colour choices plus a custom row with
 * a number input, and they act as a single-choice group. The stored CCF type and value are loaded
 * in the constructor. Tapping an item sets colorType and calls setItemChecked, which clears all
 * seven boxes and then checks the matching one. Confirm parses the custom input into colorValue,
 * stores the type and value through ModuleConfig, calls RequestUtil.SettingParam, and then reports
 * onClickBack. Back reports onClickBack without saving anything.
 */
package com.mitezo.ienv.ut381a.setting;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ienv.ut381a.R;
import com.mitezo.ienv.ut381a.bean.msg.CcfType;
import com.mitezo.ienv.ut381a.config.ModuleConfig;
import com.mitezo.ienv.ut381a.language.LangKey;
import com.mitezo.ienv.ut381a.language.LangUtil_ut381a;
import com.mitezo.ienv.ut381a.util.RequestUtil;

public class ColorCorrection extends BaseWidget {
    public ColorCorrection(Context context, Activity activity) {
        super(context, activity);

        // updateTheme needs mComTitleBar and the items, which are created in initView. The stored
        // values are applied through setChecked, which bypasses the row click listener, so loading
        // never triggers onCheck.
        updateTheme();

        bindClick();

        colorType = ModuleConfig.get_CCFType(mContext);
        colorValue = ModuleConfig.get_CCFValue(mContext);

        // The stored value always goes into the custom field, even when a fixed colour is
        // selected. Confirm therefore saves it again unchanged unless the user edits it.
        mColorSetItem_Custom.setEtx("" + colorValue);
        setItemChecked(colorType);
    }

    LinearLayout lay_title;

    LinearLayout lay_container;

    ColorSetItem mColorSetItem_Com;
    ColorSetItem mColorSetItem_Red;
    ColorSetItem mColorSetItem_Green;
    ColorSetItem mColorSetItem_Blue, mColorSetItem_Yellow, mColorSetItem_Purple;

    ColorSetItem mColorSetItem_Custom;
    TextView txt_customLab;

    @Override
    protected View initView() {
        // Every row is full width with a fixed 50dp height. One LayoutParams object is shared by
        // all rows added below.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(-1, DeviceUtil.dip2px(mContext, 50));
        View root = View.inflate(mContext, R.layout._381a_color_set, null);
        lay_title = root.findViewById(R.id.lay_title);
        lay_container = root.findViewById(R.id.lay_container);

        initTitle();
        mColorSetItem_Com = new ColorSetItem(mContext, mActivity);
        mColorSetItem_Red = new ColorSetItem(mContext, mActivity);
        mColorSetItem_Green = new ColorSetItem(mContext, mActivity);
        mColorSetItem_Blue = new ColorSetItem(mContext, mActivity);
        mColorSetItem_Yellow = new ColorSetItem(mContext, mActivity);
        mColorSetItem_Purple = new ColorSetItem(mContext, mActivity);
        mColorSetItem_Custom = new ColorSetItem(mContext, mActivity);

        // Plain text header placed directly above the custom input row.
        txt_customLab = new TextView(mContext);

        lay_container.addView(mColorSetItem_Com.getRoot(), mParams);
        lay_container.addView(mColorSetItem_Red.getRoot(), mParams);
        lay_container.addView(mColorSetItem_Green.getRoot(), mParams);
        lay_container.addView(mColorSetItem_Blue.getRoot(), mParams);

        lay_container.addView(mColorSetItem_Yellow.getRoot(), mParams);
        lay_container.addView(mColorSetItem_Purple.getRoot(), mParams);

        // The order of addView calls sets the screen order: base, red, green, blue, yellow,
        // purple, then the custom header and the custom input row.
        lay_container.addView(txt_customLab, mParams);
        lay_container.addView(mColorSetItem_Custom.getRoot(), mParams);

        return root;
    }

    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.get_langType(mContext);
        mComTitleBar.setTitle(LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.SetMain_color));

        mColorSetItem_Com.setTxt_title(LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.SetColor_base));
        mColorSetItem_Red.setTxt_title(LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.SetColor_Red));
        mColorSetItem_Green.setTxt_title(LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.SetColor_Green));
        mColorSetItem_Blue.setTxt_title(LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.SetColor_Blue));
        mColorSetItem_Yellow.setTxt_title(LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.SetColor_Yellow));
        mColorSetItem_Purple.setTxt_title(LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.SetColor_purple));

        txt_customLab.setText(LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.SetColor_custom));
        txt_customLab.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        // The custom row blanks its title and switches to showing the input field instead.
        mColorSetItem_Custom.setTxt_title("");
        mColorSetItem_Custom.showInputMode(true);

        return false;
    }

    private void bindClick() {
        // Each listener records its CcfType constant and refreshes the check boxes. ColorSetItem
        // calls onCheck only when its box was unchecked, so tapping the current choice changes
        // nothing.
        mColorSetItem_Com.setMyListener(new ColorSetItem.MyListener() {
            @Override
            public void onCheck() {
                colorType = CcfType.Common;

                setItemChecked(colorType);
            }
        });

        mColorSetItem_Red.setMyListener(new ColorSetItem.MyListener() {
            @Override
            public void onCheck() {

                colorType = CcfType.Red;

                setItemChecked(colorType);

            }
        });

        mColorSetItem_Green.setMyListener(new ColorSetItem.MyListener() {
            @Override
            public void onCheck() {

                colorType = CcfType.Green;

                setItemChecked(colorType);
            }
        });

        mColorSetItem_Blue.setMyListener(new ColorSetItem.MyListener() {
            @Override
            public void onCheck() {

                colorType = CcfType.Blue;

                setItemChecked(colorType);
            }
        });

        mColorSetItem_Yellow.setMyListener(new ColorSetItem.MyListener() {
            @Override
            public void onCheck() {

                colorType = CcfType.Yellow;

                setItemChecked(colorType);

            }
        });

        mColorSetItem_Purple.setMyListener(new ColorSetItem.MyListener() {
            @Override
            public void onCheck() {

                colorType = CcfType.Purple;

                setItemChecked(colorType);

            }
        });

        mColorSetItem_Custom.setMyListener(new ColorSetItem.MyListener() {
            @Override
            public void onCheck() {

                colorType = CcfType.Custom;

                setItemChecked(colorType);

            }
        });

    }

    /**
     * Clears all seven boxes, so setItemChecked leaves at most one of them checked.
     */
    private void unCheckOther() {
        mColorSetItem_Com.setChecked(false);
        mColorSetItem_Red.setChecked(false);
        mColorSetItem_Green.setChecked(false);
        mColorSetItem_Blue.setChecked(false);
        mColorSetItem_Yellow.setChecked(false);
        mColorSetItem_Purple.setChecked(false);
        mColorSetItem_Custom.setChecked(false);
    }

    /**
     * Checks only the row whose constant equals colorType. A value matching none of the seven
     * constants leaves every row unchecked.
     */
    private void setItemChecked(int colorType) {
        unCheckOther();
        if (CcfType.Common == colorType) {
            mColorSetItem_Com.setChecked(true);
        } else if (CcfType.Red == colorType) {
            mColorSetItem_Red.setChecked(true);
        } else if (CcfType.Green == colorType) {
            mColorSetItem_Green.setChecked(true);
        } else if (CcfType.Blue == colorType) {
            mColorSetItem_Blue.setChecked(true);
        } else if (CcfType.Yellow == colorType) {
            mColorSetItem_Yellow.setChecked(true);
        } else if (CcfType.Purple == colorType) {
            mColorSetItem_Purple.setChecked(true);
        } else if (CcfType.Custom == colorType) {
            mColorSetItem_Custom.setChecked(true);
        }
    }

    /**
     * onClickBack fires on back and after confirm.
     */
    public interface MyListener {

        void onClickBack();

        void onClickItem(int mK);
    }


    ComTitleBar mComTitleBar;

    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        lay_title.addView(mComTitleBar.getRoot(), -1, -1);
        mComTitleBar.setTitle("");
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.m381a_titleBar));

        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMyListener != null) {
                    mMyListener.onClickBack();
                }
            }
        });

        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_confirm));
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {

                // getInput gives 0 for empty or non-integer text such as "2.5". The value is read
                // and saved whichever type is selected.
                colorValue = Integer.valueOf(mColorSetItem_Custom.getInput());

                ModuleConfig.set_CCFType(mContext, colorType);
                ModuleConfig.set_CCFValue(mContext, colorValue);

                // Issued only after both the type and the value have been written through
                // ModuleConfig.
                RequestUtil.SettingParam(mContext);


                if (mMyListener != null) {
                    mMyListener.onClickBack();
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    MyListener mMyListener;

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    /**
     * colorType holds the current CcfType selection and colorValue holds the custom number. Both
     * are seeded from ModuleConfig in the constructor and both are written on confirm.
     */
    int colorType;
    int colorValue;
}
