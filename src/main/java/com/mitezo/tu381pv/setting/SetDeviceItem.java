/*
 * Shows one device's name, type, serial and version values under localized labels, with reset and
 * upgrade buttons. Button taps go to the owner through MyListener. The name row instead opens a
 * SetDeviceName editor over root_Outer. After a name is confirmed, device info is requested again
 * for this item's clientId 3 s later.
 */
package com.mitezo.tu381pv.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;
import com.mitezo.tu381pv.setting.handle.Handle_getDeviceInfo;

/**
 * 设置-设备信息 item
 */
public class SetDeviceItem extends BaseWidget {

    //控件
    RelativeLayout lay_name;
    TextView txt_nameValue;
    TextView txt_versionValue;
    TextView txt_typeValue;
    TextView txt_snValue;
    TextView txt_nameLab;
    TextView txt_typeLab;
    TextView txt_snLab;
    TextView txt_versionLab;
    TextView btn_reset;
    TextView btn_upgrade;

    //参数
    int clientId;

    MyListener mMyListener;

    /**
     * The labels and click listeners are set on views that are assigned only in initView, so that
     * method must have run by this point.
     */
    public SetDeviceItem(Context context, Activity activity, int clientId) {
        super(context, activity);
        this.clientId = clientId;
        bindClick();
        updateTheme();
    }


    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut381pv_sett_deviceinfo_item, null);

        lay_name = view.findViewById(R.id.lay_name);
        txt_nameValue = view.findViewById(R.id.txt_nameValue);
        txt_versionValue = view.findViewById(R.id.txt_versionValue);
        txt_typeValue = view.findViewById(R.id.txt_typeValue);
        txt_snValue = view.findViewById(R.id.txt_snValue);
        txt_nameLab = view.findViewById(R.id.txt_nameLab);
        txt_typeLab = view.findViewById(R.id.txt_typeLab);
        txt_snLab = view.findViewById(R.id.txt_snLab);
        txt_versionLab = view.findViewById(R.id.txt_versionLab);
        btn_reset = view.findViewById(R.id.btn_reset);
        btn_upgrade = view.findViewById(R.id.btn_upgrade);

        return view;
    }


    @Override
    protected boolean updateTheme() {
        //刷新文字
        int type = ModuleConfig.getConfigBean(mContext).langType;
        String reset = LangUtil_ut381pv.getInstance().getWordStrByType(mContext,type,LangKey.Sett_resetFactory);
        String upgrade =   LangUtil_ut381pv.getInstance().getWordStrByType(mContext,type,LangKey.Sett_upgradeFirmware);

        String nameLab = LangUtil_ut381pv.getInstance().getWordStrByType(mContext,type,LangKey.Sett_devInfo_name);
        String typeLab = LangUtil_ut381pv.getInstance().getWordStrByType(mContext,type,LangKey.Sett_devInfo_type);
        String snLab = LangUtil_ut381pv.getInstance().getWordStrByType(mContext,type,LangKey.Sett_devInfo_sn);
        String versionLab = LangUtil_ut381pv.getInstance().getWordStrByType(mContext,type,LangKey.Sett_devInfo_softVersion);

        txt_nameLab.setText(nameLab);
        txt_typeLab.setText(typeLab);
        txt_snLab.setText(snLab);
        txt_versionLab.setText(versionLab);
        btn_reset.setText(reset);
        btn_upgrade.setText(upgrade);
        return false;
    }


    private void bindClick() {
        btn_reset.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // With no listener set, the tap does nothing.
                if (mMyListener != null) mMyListener.onClick_Reset();
            }

            // onFastClick is empty, so taps that ComClickListener sorts as fast repeats trigger
            // nothing on any of the three views.
            @Override
            protected void onFastClick(View v) {
            }
        });

        btn_upgrade.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mMyListener != null) mMyListener.onClick_Upgrade();
            }

            @Override
            protected void onFastClick(View v) {
            }
        });

        //设备名点击
        lay_name.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The name row opens the editor itself rather than going through MyListener.
                showSetDevNamePanel();
            }

            @Override
            protected void onFastClick(View v) {
            }
        });
    }



    public void setTxt_nameValue(String txt) {
        // Concatenating with "" turns a null argument into the text "null"; the other three
        // setters behave the same way.
        txt_nameValue.setText("" + txt);
    }

    public void setTxt_versionValue(String txt) {
        txt_versionValue.setText("" + txt);
    }

    public void setTxt_typeValue(String txt) {
        txt_typeValue.setText("" + txt);
    }

    public void setTxt_snCode(String txt) {
        txt_snValue.setText("" + txt);
    }

    public int getClientId() {
        return clientId;
    }

    public interface MyListener {
        void onClick_Reset();
        void onClick_Upgrade();
    }

    /**
     * 展开设备名称编辑板
     */
    private void showSetDevNamePanel(){
        // The editor is given this item's clientId, which it uses when sending the new name.
        SetDeviceName mSPView = new SetDeviceName(mContext,mActivity,clientId);
        // Added at full size (-1 by -1) to root_Outer, so it covers that outer view.
        root_Outer.addView(mSPView.getRoot(),-1,-1);

        mSPView.setMyListener(new SetDeviceName.MyListener() {
            // The editor removes itself before calling this, so nothing more is needed on back.
            @Override
            public void onClickBack() {

            }

            @Override
            public void onConfirm(String value) {
                // The meter answers no name frame: its device info, read once Handle_setName has
                // sent the name (3 s on), shows the name the meter took.
                getRoot().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Each confirmed name creates a new Handle_getDeviceInfo, given this item
                        // and its clientId.
                        new Handle_getDeviceInfo(SetDeviceItem.this, clientId).doRequest();
                    }
                }, 3000);
            }
        });

    }

    //添加接口回调

    public void setMyListener(SetDeviceItem.MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }
}
