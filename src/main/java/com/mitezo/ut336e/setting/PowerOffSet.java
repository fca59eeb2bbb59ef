/*
 * Shows a modal auto power-off chooser: a wheel picker with three entries (T_OFF, T_15min,
 * T_30min), plus Confirm and Cancel labels under a title bar whose buttons are hidden. The
 * constructor loads the entries and pre-selects the config bean's autoPowerOff value, then sets
 * picker colours and localized labels. Turning the wheel only updates the value field. Confirm
 * stores that field in the panel settings, has Handler_SettHelper push all panel settings, removes
 * the root view and calls the optional OnChangeListener. Cancel and root clicks dismiss without
 * saving.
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
import com.mitezo.ut336e.bean.PanelSetParam;
import com.mitezo.ut336e.bean.PanelSetParamConstant;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.setting.handle.Handler_SettHelper;
import com.mitezo.ut336e.widget.ValuePicker;

import java.util.ArrayList;
import java.util.List;

public class PowerOffSet extends BaseWidget {

    ComTitleBar mComTitleBar;
    LinearLayout lay_head;
    ValuePicker picker;
    TextView txt_lab;
    TextView txt_yes;
    TextView txt_no;
    protected String titleStr = "";

    OnChangeListener mOnChangeListener;
    /**
     * Pending autoPowerOff setting. It is seeded from the config, tracks the wheel, and is saved
     * only by Confirm.
     */
    int value;

    public PowerOffSet(Context context, Activity activity) {
        super(context, activity);
        // Relies on picker, labels and title bar already being found by initView when the super
        // constructor returns. Data and selection are set before colours and text.
        bindPicker();
        updateTheme();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336e_picker_poweroff, null);
        lay_head = view.findViewById(R.id.lay_head);
        picker = view.findViewById(R.id.picker);
        txt_lab = view.findViewById(R.id.txt_lab);
        txt_yes = view.findViewById(R.id.txt_yes);
        txt_no = view.findViewById(R.id.txt_no);

        initTitleBar(lay_head);

        //yes
        txt_yes.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // The panel settings object from the config bean is changed in place. The update
                // call that follows takes only the context, so the write has to come first.
                PanelSetParam mPanelSetParam = ModuleConfig.getConfigBean(mContext).mPanelSetParam;
                mPanelSetParam.autoPowerOff = value;

                Handler_SettHelper.updatePanelSett_All(mContext);

                // The view is removed before the listener hears the saved value.
                LayoutUtil.removeView(getRoot());

                if(null!=mOnChangeListener){
                    mOnChangeListener.onChange(value);
                }
            }

            @Override
            protected void onFastClick(View view) {

            }
        });

        //no
        txt_no.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Cancel never touches the config. A scrolled-to value left in the value field is
                // simply not saved.
                LayoutUtil.removeView(getRoot());
            }

            @Override
            protected void onFastClick(View view) {

            }
        });
        return view;
    }

    @Override
    protected boolean updateTheme() {
        // Fixed colours for the curtain and the selected text, the same ones the brightness picker
        // uses.
        int bgColor_Curtain = Color.parseColor("#FFE1D0");
        int txtcolor_selected = Color.parseColor("#F97932");

        picker.setSelectedItemTextColor(txtcolor_selected);
        picker.setCurtainColor(bgColor_Curtain);
        picker.setShowCurtainBorder(false);

        //-多语言--

        int LangType = ModuleConfig.getConfigBean(mContext).langType;
        // The title uses the shutdown key in the configured language. This local shadows the
        // titleStr field, which stays unchanged.
        String titleStr = LangUtil_ut336e.getInstance().getWordStrByType(mContext, LangType, LangKey.Sett_main_shutdown);
        String yesStr = LangUtil_ut336e.getInstance().getWordStrByType(mContext, LangType, LangKey.Com_Confirm);
        String noStr = LangUtil_ut336e.getInstance().getWordStrByType(mContext, LangType, LangKey.Com_Cancel);

        mComTitleBar.setTitle(titleStr);
        txt_yes.setText(yesStr);
        txt_no.setText(noStr);

        return false;
    }

    private void initTitleBar(LinearLayout lay_head) {
        mComTitleBar = new ComTitleBar(mContext);
        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.ut336e_titleBar));
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut336e_txtColor_title));
        mComTitleBar.setBtnBackStyle_Default();

        lay_head.addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutUtil.removeView(getRoot());
            }
        });

        // Both title bar buttons are hidden, so the back handler set above is not reachable while
        // the button is gone.
        mComTitleBar.getBtn_back().setVisibility(View.GONE);
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_confirm));

    }

    /**
     * Reads the stored autoPowerOff value and builds a bean holding only its id, then loads the
     * entries before selecting that bean. setSelected repeats the selection with id, value and
     * name filled, and seeds value so that Confirm without scrolling keeps the stored setting.
     */
    private void bindPicker() {

        int tmpValue = ModuleConfig.getConfigBean(mContext).mPanelSetParam.autoPowerOff;
        ValuePicker.SelectBean bean = new ValuePicker.SelectBean();
        bean.id = tmpValue;


        List<ValuePicker.SelectBean> list = genData();
        picker.setData(list);
        picker.setSelectedItem(bean, false);
        setSelected(tmpValue);

        //-- 事件响应 --//
        picker.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean bean) {
                // A null selection keeps the previous pending value.
                if (bean != null) {
                    // genData sets each value equal to its id, so the stored number is the
                    // AutoPowerStatus constant itself.
                    value = (int) bean.value;
                    PanelSetParam mPanelSetParam = ModuleConfig.getConfigBean(mContext).mPanelSetParam;

                }
            }
        });

        // A click that reaches the root view dismisses without saving, like Cancel.
        getRoot().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                LayoutUtil.removeView(getRoot());
            }

            @Override
            protected void onFastClick(View view) {

            }
        });
    }

    /**
     * Three entries in the listed order, each using its AutoPowerStatus constant as both id and
     * value. The label is AutoPowerStatus.getName joined with an empty string to make it a String.
     */
    private List<ValuePicker.SelectBean> genData() {
        List<ValuePicker.SelectBean> list = new ArrayList<>();

        ValuePicker.SelectBean bean1 = new ValuePicker.SelectBean();
        bean1.id = PanelSetParamConstant.AutoPowerStatus.T_OFF;
        bean1.name = "" + PanelSetParamConstant.AutoPowerStatus.getName(bean1.id);
        bean1.value = bean1.id;

        ValuePicker.SelectBean bean2 = new ValuePicker.SelectBean();
        bean2.id = PanelSetParamConstant.AutoPowerStatus.T_15min;
        bean2.name = "" + PanelSetParamConstant.AutoPowerStatus.getName(bean2.id);
        bean2.value = bean2.id;

        ValuePicker.SelectBean bean3 = new ValuePicker.SelectBean();
        bean3.id = PanelSetParamConstant.AutoPowerStatus.T_30min;
        bean3.name = "" + PanelSetParamConstant.AutoPowerStatus.getName(bean3.id);
        bean3.value = bean3.id;

        list.add(bean1);
        list.add(bean2);
        list.add(bean3);
        return list;
    }

    /**
     * Public way to pre-select a setting. The field is updated before the try, so it keeps the
     * requested value even if getName or setSelectedItem throws. Exceptions are only printed.
     */
    public void setSelected(int value) {

        this.value = value;


        try {


                ValuePicker.SelectBean bean = new ValuePicker.SelectBean();
                bean.id = this.value;
                bean.value = this.value;
                bean.name = PanelSetParamConstant.AutoPowerStatus.getName(this.value);

                picker.setSelectedItem(bean, false);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTitle(String titleStr) {
        mComTitleBar.setTitle(titleStr);
    }

    /**
     * Unlike setTitle, this also stores the text in titleStr and changes the title colour.
     * updateTheme would later reset the text but not the colour.
     */
    public void setTxt_title(String title, int color) {
        this.titleStr = title;
        mComTitleBar.setTitle(title);
        mComTitleBar.setTextColor(color);

    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.mOnChangeListener = onChangeListener;
    }


    /**
     * Called with the autoPowerOff value just saved, after the view has been removed.
     */
    public interface OnChangeListener {
        void onChange(int value);
    }
}
