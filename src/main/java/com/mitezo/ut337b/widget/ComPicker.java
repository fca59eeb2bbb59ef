/*
 * Shows a single-wheel selection popup on BaseWidget, with confirm and cancel buttons over a
 * ValuePicker wheel. The caller fills the wheel with setData, may preselect an entry with
 * setSelected, and registers an OnChangeListener. On Confirm the popup removes its root view and
 * then hands the wheel's mSelectedItem to the listener, while Cancel only removes the view.
 * updateTheme styles the wheel and localizes the button labels from the configured language.
 */
package com.mitezo.ut337b.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ut337b.R;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;

import java.util.List;

public class ComPicker extends BaseWidget {
    OnChangeListener mOnChangeListener;
    ValuePicker picker;
    Button btn_confirm;
    Button btn_cancel;
    TextView txt_title;
    LinearLayout lay_head;

    /**
     * The label defaults hold only until updateTheme replaces them with the configured language's
     * words.
     */
    String langStr_confirm="Confirm";
    String langStr_cancel="Cancel";

    /**
     * bindPicker and updateTheme dereference the views assigned in initView, so they must run
     * after super(...).
     */
    public ComPicker(Context context,  Activity mActivity) {
        super(context, mActivity);
        bindPicker();
        updateTheme();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut337b_picker_com, null);
        lay_head = view.findViewById(R.id.lay_head);
        picker = view.findViewById(R.id.picker);
        txt_title = view.findViewById(R.id.txt_title);
        btn_confirm = view.findViewById(R.id.btn_confirm);
        btn_cancel = view.findViewById(R.id.btn_cancel);
        initTitle(lay_head);
        return view;
    }

    @Override
    protected boolean updateTheme() {
        int curtainColor = Color.parseColor("#FFE1D0");
        int textColor = Color.parseColor("#F97932");
        // Only the selected item and the curtain band are recoloured, and the curtain border is
        // turned off.
        picker.setSelectedItemTextColor(textColor);
        picker.setCurtainColor(curtainColor);
        picker.setShowCurtainBorder(false);
        // The language type is read from ModuleConfig on each call, so calling updateTheme again
        // picks up a changed language.
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        langStr_confirm = LangUtil_ut337b.getInstance().getWordStrByType(mContext,langType, LangKey.Com_Confirm);
        langStr_cancel = LangUtil_ut337b.getInstance().getWordStrByType(mContext,langType, LangKey.Com_Cancel);

        btn_confirm.setText(langStr_confirm);
        btn_cancel.setText(langStr_cancel);

        return false;
    }

    private void initTitle(ViewGroup lay) {
        btn_confirm.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The view is removed before the listener runs, so the callback fires with the
                // popup already closed.
                LayoutUtil.removeView(getRoot());
                if (mOnChangeListener != null) {
                    // The result is whatever the wheel holds at the moment of the click, not a
                    // value tracked by this class.
                    mOnChangeListener.onChange(picker.mSelectedItem);
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        btn_cancel.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                LayoutUtil.removeView(getRoot());
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    private void bindPicker() {
        // The chosen entry is not copied on each scroll, because Confirm reads
        // picker.mSelectedItem directly.
        picker.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean selectBean) {
            }
        });

    }

    /**
     * Replaces the wheel's whole list, so any earlier preselection should be set again afterwards
     * with setSelected.
     */
    public void setData(List<ValuePicker.SelectBean> mDatas) {
        picker.setData(mDatas);
    }

    public void setSelected(ValuePicker.SelectBean selectBean) {
        picker.setSelectedItem(selectBean, false);
    }

    protected String titleStr = "";
    public void setTxt_title(String s,int mode) {
        // titleStr keeps the raw argument, while the "" + s concatenation turns a null title into
        // the text "null".
        titleStr=s;
        txt_title.setText("" + s);
    }

    public void setOnChangeListener(OnChangeListener mOnChangeListener) {
        this.mOnChangeListener = mOnChangeListener;
    }

    /**
     * Receives the bean that was selected on the wheel when Confirm was pressed.
     */
    public interface OnChangeListener {
        void onChange(ValuePicker.SelectBean selectBean);
    }


}
