/*
 * Popup with a wheel picker offering four auto screen-off choices, off, 1, 5 and 10 minutes, read
 * from and written to the module config's panel settings. The constructor snapshots the current
 * setting into storedValue and preselects it; every scroll then writes the shown value straight
 * into the config, so the setting changes before any button is pressed. Yes pushes all panel
 * settings through Handler_SettHelper and reports the value to OnChangeListener, while No or a tap
 * on the root puts storedValue back without pushing. bindPicker and updateTheme use views found in
 * initView, so those must exist before the constructor body runs.
 */
package com.mitezo.ut336e.setting;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.PanelSetParamConstant;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.setting.handle.Handler_SettHelper;
import com.mitezo.ut336e.widget.ValuePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup picker for the auto screen-off time. Yes stores the picked value and pushes the panel
 * settings. No, or a tap on the root view, restores the stored value and closes the popup.
 */
public class ScreenOffSet extends BaseWidget {

    LinearLayout lay_head;
    ValuePicker picker;
    ComTitleBar mComTitleBar;
    /**
     * Value now shown in the picker; set by setSelected and by each scroll, and saved by Yes.
     */
    int value;
    /**
     * Config value at construction, used to undo the picker's live writes on cancel.
     */
    int storedValue;
    protected String titleStr = "";
    TextView txt_lab, txt_yes, txt_no;

    OnChangeListener mOnChangeListener;


    public ScreenOffSet(Context context, Activity activity) {
        super(context, activity);

        bindPicker();
        updateTheme();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336e_picker_screenoff, null);

        lay_head = view.findViewById(R.id.lay_head);
        picker = view.findViewById(R.id.picker);
        txt_lab = view.findViewById(R.id.txt_lab);
        txt_yes = view.findViewById(R.id.txt_yes);
        txt_no = view.findViewById(R.id.txt_no);

        initTitleBar(lay_head);

        txt_yes.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {

                // Written again so the config matches the picker even when no scroll happened.
                ModuleConfig.getConfigBean(mContext).mPanelSetParam.autoScreenOff = value;
                // Settings are pushed before the popup closes and before the listener hears of the
                // change.
                Handler_SettHelper.updatePanelSett_All(mContext);

                LayoutUtil.removeView(getRoot());

                if (mOnChangeListener != null) {
                    mOnChangeListener.onChange(value);
                }

            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        txt_no.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // No restores the snapshot but pushes nothing, so only the in-memory config is
                // reverted.
                ModuleConfig.getConfigBean(mContext).mPanelSetParam.autoScreenOff = storedValue;
                LayoutUtil.removeView(getRoot());
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        return view;
    }

    @Override
    protected boolean updateTheme() {
        int Color_Red = Color.parseColor("#FFE1D0");
        int Color_select = Color.parseColor("#F97932");
        // Selected text color and the curtain behind the centre row, drawn without a border.
        picker.setSelectedItemTextColor(Color_select);
        picker.setCurtainColor(Color_Red);
        picker.setShowCurtainBorder(false);

        // Title and both button labels take their words from the config's language type.
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String str_theme = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Screen_off);
        String str_yes = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Com_Confirm);
        String str_no = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Com_Cancel);

        mComTitleBar.setTitle(str_theme);
        txt_yes.setText(str_yes);
        txt_no.setText(str_no);
        return false;
    }

    private void initTitleBar(LinearLayout lay_head) {

        mComTitleBar = new ComTitleBar(mContext);

        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.ut336e_titleBar));
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut336e_txtColor_title));
        mComTitleBar.setBtnBackStyle_Default();
        lay_head.addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutUtil.removeView(getRoot());
            }
        });

        // Both title bar buttons are hidden, so closing goes through the Yes and No labels or a
        // tap on the root.
        mComTitleBar.getBtn_back().setVisibility(View.GONE);
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_confirm));

    }


    private void bindPicker() {

        // storedValue is read here only, once per instance.
        int screenoff = ModuleConfig.getConfigBean(mContext).mPanelSetParam.autoScreenOff;
        storedValue = screenoff;

        // The preselection bean carries only the id, matching generated rows whose id and value
        // are the same constant.
        ValuePicker.SelectBean item = new ValuePicker.SelectBean();
        item.id = screenoff;

        List<ValuePicker.SelectBean> list = genData();

        picker.setData(list);
        picker.setSelectedItem(item, false);
        // Also seeds value, so Yes without any scroll saves the unchanged setting.
        setSelected(screenoff);
        picker.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean item) {

                // A null selection is ignored, leaving value and the config as they were.
                if (item == null) return;

                value = (int) item.value;
                // Written on every scroll, e.g. moving from off to 5 minutes makes the config hold
                // the 5 minute constant at once, before Yes or No.
                ModuleConfig.getConfigBean(mContext).mPanelSetParam.autoScreenOff = value;
            }
        });

        // A tap on the root view behaves like No.
        getRoot().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                ModuleConfig.getConfigBean(mContext).mPanelSetParam.autoScreenOff = storedValue;
                LayoutUtil.removeView(getRoot());
            }

            @Override
            protected void onFastClick(View v) {

            }
        });


    }

    /**
     * Rows run off, 1, 5, 10 minutes; each value equals its id, so the value read in the scroll
     * callback is the same constant stored in the config, and each label comes from
     * AutoScreenOff.getName.
     */
    private List<ValuePicker.SelectBean> genData() {
        List<ValuePicker.SelectBean> list = new ArrayList<>();
        ValuePicker.SelectBean item_OFF = new ValuePicker.SelectBean();
        item_OFF.id = PanelSetParamConstant.AutoScreenOff.T_OFF;
        item_OFF.name = "" + PanelSetParamConstant.AutoScreenOff.getName(item_OFF.id);
        item_OFF.value = item_OFF.id;

        ValuePicker.SelectBean item_1 = new ValuePicker.SelectBean();
        item_1.id = PanelSetParamConstant.AutoScreenOff.T_1min;
        item_1.name = "" + PanelSetParamConstant.AutoScreenOff.getName(item_1.id);
        item_1.value = item_1.id;

        ValuePicker.SelectBean item_5 = new ValuePicker.SelectBean();
        item_5.id = PanelSetParamConstant.AutoScreenOff.T_5min;
        item_5.name = "" + PanelSetParamConstant.AutoScreenOff.getName(item_5.id);
        item_5.value = item_5.id;

        ValuePicker.SelectBean item_10 = new ValuePicker.SelectBean();
        item_10.id = PanelSetParamConstant.AutoScreenOff.T_10min;
        item_10.name = "" + PanelSetParamConstant.AutoScreenOff.getName(item_10.id);
        item_10.value = item_10.id;

        list.add(item_OFF);
        list.add(item_1);
        list.add(item_5);
        list.add(item_10);

        return list;
    }

    /**
     * value is stored before the try, so it stays set even if building the label or selecting the
     * row throws; any such exception is printed and swallowed.
     */
    public void setSelected(int value) {
        this.value = value;
        try {
            ValuePicker.SelectBean item = new ValuePicker.SelectBean();
            item.id = this.value;
            item.value = value;
            item.name = PanelSetParamConstant.AutoScreenOff.getName(value);

            picker.setSelectedItem(item, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setTitle(String title) {
        mComTitleBar.setTitle(title);
    }

    /**
     * Unlike setTitle, also records the title in titleStr and recolors it.
     */
    public void setTxt_title(String title, int color) {
        this.titleStr = title;
        mComTitleBar.setTitle(title);
        mComTitleBar.setTextColor(color);
    }

    public void setOnChangeListener(OnChangeListener mOnChangeListener) {
        this.mOnChangeListener = mOnChangeListener;
    }

    /**
     * Called only after Yes, with the picked constant.
     */
    public interface OnChangeListener {
        void onChange(int stype);
    }
}
