/*
 * Shows a full-screen name entry for one client id and sends the typed text to that device through
 * Handle_setName. The close button removes the panel and reports onClickBack. Confirm removes the
 * panel, reports the text through onConfirm, and then builds and sends the request.
 */
package com.mitezo.ut336p.setting;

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
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.setting.handle.Handle_setName;

public class SetDeviceName  extends BaseWidget {
    LinearLayout lay_title;
    EditText etx_input;
    ComTitleBar mComTitleBar;
    int clientId;
    public SetDeviceName(Context mContext, Activity activity, int clientId) {
        super(mContext, activity);
        this.clientId = clientId;
        bindClick();
        updateTheme();
    }

    @Override
    protected View initView() {
        View root = View.inflate(mContext, R.layout.ut336p_sett_devename, null);
        lay_title = (LinearLayout) root.findViewById(R.id.lay_title);
        etx_input = (EditText) root.findViewById(R.id.etx_input);
        initTitleBar();
        return root;
    }

    /**
     * Only sets the title bar colour; returns false.
     */
    @Override
    protected boolean updateTheme() {
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.ut336p_titleBar));
        return false;
    }


    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        lay_title.addView(mComTitleBar.getRoot(), -1, -1);
        // The close icon is 30 dp square, converted to pixels for the screen.
        int size = DeviceUtil.dip2px(mContext, 30);
        mComTitleBar.setBtnBack_Drawable(mContext.getDrawable(com.mitezo.common.R.drawable.com_ic_close), size, size);
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutUtil.removeView(getRoot());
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
                LayoutUtil.removeView(getRoot());
                // The text is sent exactly as typed, with no trimming or length check, so an empty
                // field sends an empty name.
                String name = etx_input.getText().toString();
                if (mMyListener != null) {
                    mMyListener.onConfirm(name);
                }
                // The request is built after onConfirm returns, so the listener sees the name
                // whatever the request's outcome.
                Handle_setName handle_setName = new Handle_setName(clientId);
                handle_setName.setDevName(name);
                handle_setName.doRequest();

            }
            @Override
            protected void onFastClick(View v) {

            }
        });

    }
    private void bindClick(){

    }







    /**
     * onConfirm receives the raw input text; onClickBack is called only from the close button.
     */
    public interface MyListener {
        void onConfirm(String name);
        void onClickBack();
    }


    MyListener mMyListener;

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }


}
