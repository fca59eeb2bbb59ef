/*
 * Shows a full-screen page with a title bar and one text-input row for the device name, prefilled
 * through setDevName. Both the back button and the confirm button on the right remove the page's
 * root from its parent.
 */
package com.mitezo.ut337b.setting.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComLayout_scroll;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut337b.R;

/**
 * 设置界面-设备名称设置
 */
public class DevNameSet extends BaseWidget {
    ComLayout_UMD mComLayout_UMD;
    ComLayout_scroll mComLayout_scroll;
    LinearLayout.LayoutParams layoutParams_item;
    ComTitleBar mComTitleBar;

    SettingItem_Input item_name;

    /**
     * updateTheme sets texts on mComTitleBar and item_name, which initView creates, so both must
     * exist when it runs.
     */
    public DevNameSet(Context context, Activity mActivity) {
        super(context, mActivity);
        updateTheme();
    }


    @Override
    protected View initView() {
        // The single input row is 80dp high with 5dp margins on every side.
        layoutParams_item = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 80));
        int spaceWidth = DeviceUtil.dip2px(mContext, 5);
        layoutParams_item.setMargins(spaceWidth, spaceWidth, spaceWidth, spaceWidth);

        mComLayout_UMD = new ComLayout_UMD(mContext);
        mComLayout_scroll = new ComLayout_scroll(mContext);

        mComLayout_UMD.getContent().addView(mComLayout_scroll.getRoot(), -1, -1);

        initTitle();

        item_name = new SettingItem_Input(mContext);
        mComLayout_scroll.getContent().addView(item_name.getRoot(), layoutParams_item);

        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        // The title and label are fixed strings here, not looked up in the language table that the
        // info page uses.
        mComTitleBar.setTitle("设备名称");
        item_name.setTxt_lab("修改设备名称");
        return false;
    }

    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());

        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), -1, -1);

        mComTitleBar.setTitle("");
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.ut337b_titleBar));

        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutUtil.removeView(getRoot());
            }
        });

        // The right button becomes an icon-only confirm button: its text is cleared and the
        // confirm drawable is set as its background.
        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_confirm));
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Confirm closes the page the same way back does; the input's text is not read
                // here.
                LayoutUtil.removeView(getRoot());
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    public void setDevName(String devName) {
        // Concatenation turns a null name into the text "null".
        item_name.setEtx_value(""+devName);
    }
}
