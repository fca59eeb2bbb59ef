/*
 * Full-size panel for entering a new device name, with a title bar (close and confirm buttons)
 * above a text field. Close removes the panel from its parent and calls onClickBack. Confirm
 * removes it, reports the text through onConfirm, then sends the same text to the device with a
 * Handle_setName request. The panel removes itself, so a caller only has to add its root to a
 * container.
 */
package com.mitezo.ut336e.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.setting.handle.Handle_setName;

/**
 * 设置设备名称
 */
public class SetDeviceName extends BaseWidget {
    ComTitleBar mComTitleBar;

    LinearLayout lay_title;
    EditText etx_input;

    public SetDeviceName(Context context, Activity activity) {
        super(context, activity);
        bindClick();
        updateTheme();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336e_sett_devename, null);
        lay_title = (LinearLayout) view.findViewById(R.id.lay_title);
        etx_input = (EditText) view.findViewById(R.id.etx_input);
        // The title bar is built inside initView, so mComTitleBar exists before updateTheme
        // colours its root.
        initTitleBar();
        return view;
    }

    @Override
    protected boolean updateTheme() {
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.ut336e_titleBar));
        return false;
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        lay_title.addView(mComTitleBar.getRoot(), -1, -1);

        // The close icon is 30 dp square, converted to pixels for the screen density and used for
        // both width and height.
        int drawableWH = DeviceUtil.dip2px(mContext, 30.0F);
        mComTitleBar.setBtnBack_Drawable(mContext.getDrawable(com.mitezo.common.R.drawable.com_ic_close), drawableWH, drawableWH);
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel removes itself first, so it closes even when no listener is set.
                LayoutUtil.removeView(getRoot());
                if (mMyListener != null) {
                    mMyListener.onClickBack();
                }
            }
        });

        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        // The caption is cleared so that only the confirm drawable, set as the background, is
        // visible.
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_confirm));
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                LayoutUtil.removeView(getRoot());
                // The text is read after the panel is removed; detaching the view does not clear
                // the EditText, so the typed text is still there. Empty input is passed on as an
                // empty string without any check.
                String input = etx_input.getText().toString();
                if (mMyListener != null) {
                    mMyListener.onConfirm(input);
                }

                // The request is sent whether or not a listener exists, and only after the
                // listener has seen the name.
                Handle_setName request = new Handle_setName();
                request.setDevName(input);
                request.doRequest();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    //  MyListener
    //
    ///////////////////////////////////////////////////////////////////////////////
    MyListener mMyListener;

    public interface MyListener {
        void onConfirm(String name);
        void onClickBack();
    }

    public void setMyListener(MyListener listener) {
        mMyListener = listener;
    }


    ///////////////////////////////////////////////////////////////////////////////
    //
    //  Click
    //
    ///////////////////////////////////////////////////////////////////////////////
    private void bindClick() {
    }
}
