/*
 * Shows a settings page where the user picks the display unit for the meter's current measuring
 * mode, and sends each choice to the device over Bluetooth. initView inflates the unit layout into
 * a header/content container, binds the rows, check boxes and labels, adds the title bar and wires
 * the row clicks. The owner then calls setDefaultCheck with the current mode and unit. The mode
 * decides which rows are visible and which check-box group a unit maps to. The only state is
 * checked_mode and checked_unit: each row click replaces checked_unit, redraws the check boxes and
 * saves, and the back button saves once more before the listener's onBack runs.
 */
package com.mitezo.ienv.ut372d.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.common.util.BluetoothClient;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ienv.ut372d.R;
import com.mitezo.ienv.ut372d.bean.msg.ModeUnitType;
import com.mitezo.ienv.ut372d.bean.msg.MsgSet;
import com.mitezo.ienv.ut372d.config.ModuleConfig;
import com.mitezo.ienv.ut372d.language.LangKey;
import com.mitezo.ienv.ut372d.language.LangUtil_ut372d;

/**
 * Holds one current mode and one current unit; row clicks change only the unit, so checked_mode
 * stays whatever setDefaultCheck last gave.
 */
public class UnitSelectPanel extends BaseWidget {

    /**
     * mComLayout_UMD has a header area and a content area: the title bar goes into the header and
     * the inflated unit layout into the content.
     */
    ComTitleBar mComTitleBar;
    ComLayout_UMD mComLayout_UMD;

    MyListener mMyListener;

    public UnitSelectPanel(Context context, MyListener mMyListener) {
        super(context);
        this.mMyListener = mMyListener;
        updateTheme();
    }

    /**
     * Boxes 1 to 3 belong to contact-mode units and boxes 4_x and 5_x to line-mode units; this
     * class changes them only in setItemCheck and the clean methods.
     */
    CheckBox cb_1;
    CheckBox cb_2;
    CheckBox cb_3;

    CheckBox cb_4_1;
    CheckBox cb_4_2;
    CheckBox cb_4_3;

    CheckBox cb_5_1;
    CheckBox cb_5_2;
    CheckBox cb_5_3;

    RelativeLayout lay_1;
    RelativeLayout lay_2;
    RelativeLayout lay_3;
    RelativeLayout lay_4;
    RelativeLayout lay_5;

    LinearLayout lay_4_1;
    LinearLayout lay_4_2;
    LinearLayout lay_4_3;
    LinearLayout lay_5_1;
    LinearLayout lay_5_2;
    LinearLayout lay_5_3;

    /**
     * checked_mode is set only by setDefaultCheck, while checked_unit starts at 0 and is replaced
     * by setDefaultCheck or by any row click. Both go into the set-unit message in onSave, and the
     * unit is also stored through ModuleConfig.
     */
    int checked_mode;
    int checked_unit;

    TextView txt_mode_1;
    TextView txt_mode_2;
    TextView txt_mode_3;
    TextView txt_mode_4;
    TextView txt_mode_5;

    TextView txt_unit_1;
    TextView txt_unit_2;
    TextView txt_unit_3;

    @Override
    protected View initView() {
        // BaseWidget receives the container's root rather than the inflated view. The inflated
        // layout is added to the content area with -1, -1, which is MATCH_PARENT for both width
        // and height.
        mComLayout_UMD = new ComLayout_UMD(getmContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 200));
        View view = LayoutInflater.from(mContext).inflate(R.layout._372d_setting_unit, null);
        mComLayout_UMD.getContent().addView(view, -1, -1);

        lay_1 = view.findViewById(R.id.lay_1);
        lay_2 = view.findViewById(R.id.lay_2);
        lay_3 = view.findViewById(R.id.lay_3);
        lay_4 = view.findViewById(R.id.lay_4);
        lay_5 = view.findViewById(R.id.lay_5);

        lay_4_1 = view.findViewById(R.id.lay_4_1);
        lay_4_2 = view.findViewById(R.id.lay_4_2);
        lay_4_3 = view.findViewById(R.id.lay_4_3);

        lay_5_1 = view.findViewById(R.id.lay_5_1);
        lay_5_2 = view.findViewById(R.id.lay_5_2);
        lay_5_3 = view.findViewById(R.id.lay_5_3);

        cb_1 = view.findViewById(R.id.cb_1);
        cb_2 = view.findViewById(R.id.cb_2);
        cb_3 = view.findViewById(R.id.cb_3);

        cb_4_1 = view.findViewById(R.id.cb_4_1);
        cb_4_2 = view.findViewById(R.id.cb_4_2);
        cb_4_3 = view.findViewById(R.id.cb_4_3);

        cb_5_1 = view.findViewById(R.id.cb_5_1);
        cb_5_2 = view.findViewById(R.id.cb_5_2);
        cb_5_3 = view.findViewById(R.id.cb_5_3);

        txt_mode_1 = view.findViewById(R.id.txt_mode_1);
        txt_unit_1 = view.findViewById(R.id.txt_unit_1);

        txt_mode_2 = view.findViewById(R.id.txt_mode_2);
        txt_unit_2 = view.findViewById(R.id.txt_unit_2);

        txt_mode_3 = view.findViewById(R.id.txt_mode_3);
        txt_unit_3 = view.findViewById(R.id.txt_unit_3);

        txt_mode_4 = view.findViewById(R.id.txt_mode_4);
        txt_mode_5 = view.findViewById(R.id.txt_mode_5);

        // The title bar and the click bindings use the fields found above, so these two calls must
        // stay after every findViewById.
        initTitleBar();
        bindClick();

        return mComLayout_UMD.getRoot();
    }

    /**
     * Fills the labels in the language chosen in ModuleConfig. Rows 1 to 3 get a mode name and a
     * unit description, while rows 4 and 5 get only a mode name. Any exception is printed and
     * swallowed, and false is returned in every case.
     */
    @Override
    protected boolean updateTheme() {
        try {
            int lang = ModuleConfig.get_langType(mContext);
            String txt_mode_1_str = LangUtil_ut372d.getInstance().getWordStrByType(mContext, lang, LangKey.WK_unitKind_roundSpeed);
            String txt_mode_2_str = LangUtil_ut372d.getInstance().getWordStrByType(mContext, lang, LangKey.WK_unitKind_countTime);
            String txt_mode_3_str = LangUtil_ut372d.getInstance().getWordStrByType(mContext, lang, LangKey.WK_unitKind_frequency);
            String txt_mode_4_str = LangUtil_ut372d.getInstance().getWordStrByType(mContext, lang, LangKey.WK_unitKind_lineSpeed);
            String txt_mode_5_str = LangUtil_ut372d.getInstance().getWordStrByType(mContext, lang, LangKey.WK_unitKind_lineLength);
            String txt_unit_1_str = LangUtil_ut372d.getInstance().getWordStrByType(mContext, lang, LangKey.WK_unitKind_RPM_Desc);
            String txt_unit_2_str = LangUtil_ut372d.getInstance().getWordStrByType(mContext, lang, LangKey.WK_unitKind_REV_Desc);
            String txt_unit_3_str = LangUtil_ut372d.getInstance().getWordStrByType(mContext, lang, LangKey.WK_unitKind_Hz_Desc);
            txt_mode_1.setText(txt_mode_1_str);
            txt_unit_1.setText(txt_unit_1_str);

            txt_mode_2.setText(txt_mode_2_str);
            txt_unit_2.setText(txt_unit_2_str);

            txt_mode_3.setText(txt_mode_3_str);
            txt_unit_3.setText(txt_unit_3_str);

            txt_mode_4.setText(txt_mode_4_str);
            txt_mode_5.setText(txt_mode_5_str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds the title bar in the module's title-bar colour and fills the container's header with
     * it.
     */
    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.m372d_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), -1, -1);

        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves before the panel removes itself from its parent and before the owner is
                // told. This way the device and the stored config get the current choice even if
                // no row was clicked. onBack is skipped when no listener was passed.
                onSave();
                LayoutUtil.removeView(getRoot());
                if (null != mMyListener) {
                    mMyListener.onBack();
                }
            }
        });

        // The save button is hidden here, so in this code saving happens through row clicks,
        // setDefaultCheck and the back button.
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
        mComTitleBar.getBtn_right().setBackgroundResource(R.drawable.m372d_ic_save);
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSave();
            }
        });
    }

    /**
     * Builds one set-unit message from checked_mode and checked_unit, with 0 as the last
     * parameter, and writes its bytes through the shared Bluetooth client. ModuleConfig then
     * records the unit, with no check on the send result.
     */
    private void onSave() {
        MsgSet msgSet = new MsgSet();
        msgSet.setParam(MsgSet.MsgType_setUnit, checked_mode, checked_unit, 0);
        BluetoothClient.getInstance().sentData(msgSet.getSentByte());
        // 配置信息: 记录当前单位
        ModuleConfig.setUnitType(mContext, checked_unit);
    }

    /**
     * Each of the nine rows sets checked_unit to its own constant and runs updateCheckStatus,
     * which also saves. onFastClick is left empty in every handler.
     */
    private void bindClick() {
        lay_1.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Rows 1 to 3 set Key_RPM, Key_REV and Key_HZ. checked_mode is not touched, so
                // setItemCheck still reads the mode given by setDefaultCheck.
                checked_unit = ModeUnitType.Unit_ContactMode.Key_RPM;
                updateCheckStatus();
            }

            @Override
            protected void onFastClick(View v) {
            }
        });
        lay_2.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                checked_unit = ModeUnitType.Unit_ContactMode.Key_REV;
                updateCheckStatus();
            }

            @Override
            protected void onFastClick(View v) {
            }
        });
        lay_3.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                checked_unit = ModeUnitType.Unit_ContactMode.Key_HZ;
                updateCheckStatus();
            }

            @Override
            protected void onFastClick(View v) {
            }
        });

        // Rows 4_1 to 4_3 set Key_m_min, Key_in_min and Key_ft_min; rows 5_1 to 5_3 below set
        // Key_m, Key_in and Key_ft. All six are matched only when the mode is MODE_0_1M or
        // MODE_6IN.
        lay_4_1.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                checked_unit = ModeUnitType.Unit_LineMode.Key_m_min;
                updateCheckStatus();
            }

            @Override
            protected void onFastClick(View v) {
            }
        });
        lay_4_2.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                checked_unit = ModeUnitType.Unit_LineMode.Key_in_min;
                updateCheckStatus();
            }

            @Override
            protected void onFastClick(View v) {
            }
        });
        lay_4_3.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                checked_unit = ModeUnitType.Unit_LineMode.Key_ft_min;
                updateCheckStatus();
            }

            @Override
            protected void onFastClick(View v) {
            }
        });

        lay_5_1.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                checked_unit = ModeUnitType.Unit_LineMode.Key_m;
                updateCheckStatus();
            }

            @Override
            protected void onFastClick(View v) {
            }
        });
        lay_5_2.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                checked_unit = ModeUnitType.Unit_LineMode.Key_in;
                updateCheckStatus();
            }

            @Override
            protected void onFastClick(View v) {
            }
        });
        lay_5_3.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                checked_unit = ModeUnitType.Unit_LineMode.Key_ft;
                updateCheckStatus();
            }

            @Override
            protected void onFastClick(View v) {
            }
        });
    }

    public void setChecked(int mode, int unit) {

    }

    /**
     * Entry point for the owner: it stores the mode and unit, shows the rows for that mode, then
     * checks the matching box. Because updateCheckStatus ends in onSave, this also sends the unit
     * to the device and records it.
     */
    public void setDefaultCheck(int mode, int unit_checked) {
        checked_mode = mode;
        checked_unit = unit_checked;
        updateViewGroup(mode);
        updateCheckStatus();
    }

    /**
     * Hides all five row groups first, so rows from an earlier mode never stay visible. For
     * example, MODE_Contact shows rows 1 and 3, MODE_Contact_Not shows rows 1, 2 and 3, MODE_0_1M
     * or MODE_6IN shows groups 4 and 5, and any other mode leaves everything hidden.
     */
    private void updateViewGroup(int mode) {
        lay_1.setVisibility(View.GONE);
        lay_2.setVisibility(View.GONE);
        lay_3.setVisibility(View.GONE);
        lay_4.setVisibility(View.GONE);
        lay_5.setVisibility(View.GONE);

        if (mode == ModeUnitType.MODE_Contact || mode == ModeUnitType.MODE_Contact_Not) {
            //接触式
            lay_1.setVisibility(View.VISIBLE);
            lay_3.setVisibility(View.VISIBLE);
            if (mode == ModeUnitType.MODE_Contact_Not) {
                lay_2.setVisibility(View.VISIBLE);
            }
        } else if (mode == ModeUnitType.MODE_0_1M || mode == ModeUnitType.MODE_6IN) {
            lay_4.setVisibility(View.VISIBLE);
            lay_5.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears all nine boxes and then checks at most one, so the boxes behave like a single radio
     * group.
     */
    private void updateCheckStatus() {
        //先清除所有的状态
        cleanAllStatus();
        setItemCheck(checked_mode, checked_unit, true);

        // Saving here means every selection is sent at once, not only when the panel is closed.
        onSave();
    }

    private void cleanAllStatus() {
        cleanGroupStatus_1();
        cleanGroupStatus_2();
    }

    private void cleanGroupStatus_1() {
        cb_1.setChecked(false);
        cb_2.setChecked(false);
        cb_3.setChecked(false);
    }

    private void cleanGroupStatus_2() {
        cb_4_1.setChecked(false);
        cb_4_2.setChecked(false);
        cb_4_3.setChecked(false);
        cb_5_1.setChecked(false);
        cb_5_2.setChecked(false);
        cb_5_3.setChecked(false);

    }

    /**
     * The mode picks which group is searched, so a unit constant is compared only with that
     * group's keys; if the unit matches none of them, no box is checked. The only caller passes
     * isCheck as true.
     */
    private void setItemCheck(int mode, int unit, boolean isCheck) {
        try {
            if (mode == ModeUnitType.MODE_Contact || mode == ModeUnitType.MODE_Contact_Not) {
                //接触式
                if (unit == ModeUnitType.Unit_ContactMode.Key_RPM) {
                    cb_1.setChecked(isCheck);
                } else if (unit == ModeUnitType.Unit_ContactMode.Key_REV) {
                    cb_2.setChecked(isCheck);
                } else if (unit == ModeUnitType.Unit_ContactMode.Key_HZ) {
                    cb_3.setChecked(isCheck);
                }
            } else if (mode == ModeUnitType.MODE_0_1M || mode == ModeUnitType.MODE_6IN) {
                if (unit == ModeUnitType.Unit_LineMode.Key_m_min) {
                    cb_4_1.setChecked(isCheck);
                } else if (unit == ModeUnitType.Unit_LineMode.Key_in_min) {
                    cb_4_2.setChecked(isCheck);
                } else if (unit == ModeUnitType.Unit_LineMode.Key_ft_min) {
                    cb_4_3.setChecked(isCheck);
                } else if (unit == ModeUnitType.Unit_LineMode.Key_m) {
                    cb_5_1.setChecked(isCheck);
                } else if (unit == ModeUnitType.Unit_LineMode.Key_in) {
                    cb_5_2.setChecked(isCheck);
                } else if (unit == ModeUnitType.Unit_LineMode.Key_ft) {
                    cb_5_3.setChecked(isCheck);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets the owner react after the panel has saved and removed itself from its parent.
     */
    public static interface MyListener {
        void onBack();
    }
}
