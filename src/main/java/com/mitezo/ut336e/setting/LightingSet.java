/*
 * Shows a modal brightness chooser: a wheel picker with four brightness levels, plus Confirm and
 * Cancel labels under a title bar. The constructor loads the entries and pre-selects the
 * brightness stored in the shared config bean, then applies picker colours and localized labels.
 * Turning the wheel only changes the value field. Confirm copies that field into the config bean's
 * panel settings, has Handler_SettHelper push all panel settings, removes the widget's root view
 * and then calls the optional OnChangeListener. Cancel, or a click on the root view, only removes
 * the view.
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

public class LightingSet extends BaseWidget {

    ComTitleBar mComTitleBar;
    LinearLayout lay_head;
    ValuePicker picker;
    TextView txt_lab;
    TextView txt_yes;
    TextView txt_no;
    protected String titleStr = "";

    OnChangeListener mOnChangeListener;
    /**
     * Pending brightness. It starts as the stored level through setSelected, follows the wheel
     * through the selection listener, and reaches the config only when Confirm is clicked.
     */
    int value;

    public LightingSet(Context context, Activity activity) {
        super(context, activity);
        // bindPicker and updateTheme both use the picker, labels and title bar found in initView,
        // so those views must already be set when the super constructor returns.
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

        //yes
        txt_yes.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // The level is written into the shared config bean before the update call, because
                // that call receives only the context and not the value.
                ModuleConfig.getConfigBean(mContext).mPanelSetParam.brightness = value;

                Handler_SettHelper.updatePanelSett_All(mContext);

                // The view is dismissed first, and then the confirmed level is reported if a
                // listener is set.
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
                // Cancel leaves the config untouched. Any level scrolled to is kept in value but
                // is never written.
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
        // These are fixed colours for the picker's curtain and selected text, not taken from the
        // module's colour resources.
        int bgColor_Curtain = Color.parseColor("#FFE1D0");
        int txtcolor_selected = Color.parseColor("#F97932");

        picker.setSelectedItemTextColor(txtcolor_selected);
        picker.setCurtainColor(bgColor_Curtain);
        picker.setShowCurtainBorder(false);

        //-多语言--

        int LangType = ModuleConfig.getConfigBean(mContext).langType;
        // This local shadows the titleStr field, so the field is not changed here. The title uses
        // the display-brightness key.
        String titleStr = LangUtil_ut336e.getInstance().getWordStrByType(mContext, LangType, LangKey.Sett_disp_brightness);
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

        // Both title bar buttons are hidden right after setup, so the dialog closes only through
        // Confirm, Cancel or a root click.
        mComTitleBar.getBtn_back().setVisibility(View.GONE);
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_confirm));

    }

    /**
     * Loads the four entries and then selects the stored brightness twice: first with a bean that
     * carries only the id, then through setSelected, which also fills value and name. setSelected
     * also seeds the value field, so pressing Confirm without scrolling writes the stored
     * brightness back unchanged.
     */
    private void bindPicker() {

        List<ValuePicker.SelectBean> list = genData();
        picker.setData(list);

        int tmpValue = ModuleConfig.getConfigBean(mContext).mPanelSetParam.brightness;
        ValuePicker.SelectBean bean = new ValuePicker.SelectBean();
        bean.id = tmpValue;

        picker.setSelectedItem(bean, false);
        setSelected(tmpValue);

        //-- 事件响应 --//
        picker.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean bean) {
                // A null selection keeps the previous pending value.
                if (bean != null) {
                    // genData gives each entry the same number as its id, so the number stored
                    // here is the brightness constant itself.
                    value = (int) bean.value;
                }
            }
        });

        // A click that reaches the root view itself dismisses without saving, the same as Cancel.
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
     * Builds the entries in the listed order: T_25, T_50, T_70, T_100. Each brightness constant
     * serves as both id and value, so the picker reports exactly the number that gets stored. Each
     * label comes from Brightness.getName and is joined with an empty string to make it a String.
     */
    private List<ValuePicker.SelectBean> genData() {
        List<ValuePicker.SelectBean> list = new ArrayList<>();

        ValuePicker.SelectBean bean1 = new ValuePicker.SelectBean();
        bean1.id = PanelSetParamConstant.Brightness.T_25;
        bean1.name = "" + PanelSetParamConstant.Brightness.getName(bean1.id);
        bean1.value = bean1.id;

        ValuePicker.SelectBean bean2 = new ValuePicker.SelectBean();
        bean2.id = PanelSetParamConstant.Brightness.T_50;
        bean2.name = "" + PanelSetParamConstant.Brightness.getName(bean2.id);
        bean2.value = bean2.id;

        ValuePicker.SelectBean bean4 = new ValuePicker.SelectBean();
        bean4.id = PanelSetParamConstant.Brightness.T_70;
        bean4.name = "" + PanelSetParamConstant.Brightness.getName(bean4.id);
        bean4.value = bean4.id;

        ValuePicker.SelectBean bean5 = new ValuePicker.SelectBean();
        bean5.id = PanelSetParamConstant.Brightness.T_100;
        bean5.name = "" + PanelSetParamConstant.Brightness.getName(bean5.id);
        bean5.value = bean5.id;

        list.add(bean1);
        list.add(bean2);
        list.add(bean4);
        list.add(bean5);
        return list;
    }

    /**
     * Lets callers pre-select a level. this.value is assigned before the try, so it holds the
     * requested level even if getName or the picker throws. Any such exception is only printed.
     */
    public void setSelected(int value) {
        this.value = value;
        try {


            ValuePicker.SelectBean bean = new ValuePicker.SelectBean();
            bean.id = this.value;
            bean.value = this.value;
            bean.name = PanelSetParamConstant.Brightness.getName(this.value);

            picker.setSelectedItem(bean, false);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setTitle(String titleStr) {
        mComTitleBar.setTitle(titleStr);
    }

    /**
     * Unlike setTitle, this also keeps the text in titleStr and recolours the title. A later
     * updateTheme call would replace the text with the localized title but leave the colour as set
     * here.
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
     * Receives the level just written to the config, after the view has been removed.
     */
    public interface OnChangeListener {
        void onChange(int value);
    }
}
