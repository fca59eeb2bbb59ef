/*
 * Full-screen panel that shows a ValuePicker, inflated from a layout into the body of a
 * ComLayout_UMD, below a title bar that has an empty title and a hidden right button. initView
 * builds the picker before the title bar, and each one goes into its own container, the content
 * and the header. The selection listener and the option list reach the picker only while
 * mValuePicker exists, and setList always selects the first option before it applies the caller's
 * selection.
 */
package com.mitezo.ienv.mini.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.util.DisplayUtils;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ienv.mini.R;

import java.util.List;

public class ValuePickerPanel extends BaseWidget {
    private ComTitleBar mComTitleBar;
    private ComLayout_UMD mComLayout_UMD;
    private ValuePicker mValuePicker;
    private ValuePicker.OnSelectedListener listioner;

    public ValuePickerPanel(Context context) {
        super(context);
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    @Override
    protected View initView() {
        mComLayout_UMD=new ComLayout_UMD(getmContext());
        initUnitPicker();
        initTitle();
        // Applies the system status-bar insets to the root so that the title bar is not drawn
        // under the status bar.
        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(mComLayout_UMD.getRoot());
        return mComLayout_UMD.getRoot();
    }
    private void initTitle(){
        mComTitleBar = new ComTitleBar(getmContext());
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mComTitleBar.setTitle("");
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.mini_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        // The back handler here does nothing, so a caller who wants back to close something must
        // set its own listener through getmComTitleBar.
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mComTitleBar.getBtn_right().setVisibility(View.GONE);

    }

    private void initUnitPicker(){
          View v= LayoutInflater.from(mContext).inflate(R.layout.mini_value_picker,null);
          mValuePicker=v.findViewById(R.id.picker);
          mComLayout_UMD.getContent().addView(v,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);

    }


    /**
     * The listener is always kept in the field but reaches the picker only if the picker already
     * exists, and this class does not pass it on again later.
     */
    public void setOnSelectedListener(ValuePicker.OnSelectedListener listioner){
        this.listioner=listioner;
        if(mValuePicker!=null){
            mValuePicker.setOnSelectedListener(listioner);
        }
    }
    /**
     * If there is no picker, or data is null or empty, the method returns and leaves the picker
     * unchanged.
     */
    public void setList(List<ValuePicker.SelectBean> data, ValuePicker.SelectBean selected){
        if(mValuePicker==null){
            return;
        }
        if(data==null||data.size()<=0){
            return;
        }

        mValuePicker.setData(data);
        // The first option is selected as a fallback, so a null selected still leaves one option
        // chosen. With getWindUnits and a null selected, "m/s" ends up selected.
        mValuePicker.setSelectedItem(data.get(0),false);
        if(selected!=null){
            mValuePicker.setSelectedItem(selected,false);
        }
    }
    public ComTitleBar getmComTitleBar() {
        return mComTitleBar;
    }
}
