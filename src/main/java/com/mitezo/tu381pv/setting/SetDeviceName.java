/*
 * Full-size overlay for typing a new device name. Its close button removes the overlay and reports
 * onClickBack. Its confirm button removes the overlay, hands the typed text to onConfirm, and then
 * sends that text to the device through Handle_setName for the stored clientId.
 */
package com.mitezo.tu381pv.setting;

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
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.setting.handle.Handle_setName;

/**
 * 设置-设备名称
 */
public class SetDeviceName extends BaseWidget {


    //控件
    LinearLayout lay_title;
    ComTitleBar mComTitleBar;
    EditText etx_input;

    //参数
    int clientId;

    //数据
    MyListener mMyListener;


    /**
     * clientId is kept for the confirm step, where it selects the client the name is sent to.
     */
    public SetDeviceName(Context context, Activity activity,int clientId) {
        super(context, activity);
        this.clientId = clientId;
        bindClick();
        updateTheme();
    }


    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut381pv_sett_devename, null);
        lay_title = view.findViewById(R.id.lay_title);
        etx_input = view.findViewById(R.id.etx_input);

        initTitleBar();

        return view;
    }


    @Override
    protected boolean updateTheme() {
        // Only the title bar colour is themed; no text in this view is localized.
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.ut381pv_titleBar));
        return false;
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        // -1 by -1 makes the title bar fill lay_title.
        lay_title.addView(mComTitleBar.getRoot(),-1,-1);

        int btnSize = DeviceUtil.dip2px(mContext,30);
        mComTitleBar.setBtnBack_Drawable(mContext.getDrawable(com.mitezo.common.R.drawable.com_ic_close),btnSize,btnSize);

        //点击返回
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutUtil.removeView(getRoot());
                if (mMyListener != null){
                    mMyListener.onClickBack();
                }
            }
        });

        //点击确认按钮
        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        // Empty text leaves the confirm drawable as the button's only face.
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_confirm));

        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The overlay goes away before anything is sent, so no waiting or result is shown
                // here.
                LayoutUtil.removeView(getRoot());
                //确认修改
                String value = etx_input.getText().toString();
                // The listener hears of the name before the request to set it is made.
                if (mMyListener != null){
                    mMyListener.onConfirm(value);
                }
                //更新到设备
                Handle_setName handleSetName = new Handle_setName(clientId);
                handleSetName.setDevName(value);
                handleSetName.doRequest();
            }

            // Taps that ComClickListener treats as fast repeats do nothing, so they send no name.
            @Override
            protected void onFastClick(View v) {

            }
        });

    }

    private void bindClick() {

    }

    /**
     * onConfirm receives the name exactly as typed; onClickBack fires after the overlay has been
     * removed.
     */
    public interface MyListener {
        void onClickBack();
        void onConfirm(String devName);
    }

    //添加接口回调

    public void setMyListener(SetDeviceName.MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

}
