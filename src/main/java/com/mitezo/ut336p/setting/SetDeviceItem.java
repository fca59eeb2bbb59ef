/*
 * Shows one device's details for a single client id: localized labels, value texts set by callers,
 * and controls for reset, upgrade, renaming and pressure type. Reset and upgrade taps are only
 * forwarded through MyListener, so the owner decides what they do. The name and pressure-type rows
 * open their own panels on root_Outer, which the owner must set before those rows are tapped. The
 * pressure-type panel opens only when a Bluetooth client exists for this id, and its confirmed
 * choice is written back into this row's value text.
 */
package com.mitezo.ut336p.setting;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.bean.PressureType;
import com.mitezo.ut336p.bluetooth.BluetoothClient_ConnectExt;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;
import com.mitezo.ut336p.request.RequestHelper_Ext;
import com.mitezo.ut336p.util.FileUtil_Refrigerant;

public class SetDeviceItem extends BaseWidget {
    RelativeLayout lay_pressType, lay_name;
    TextView txt_nameValue, txt_versionValue, txt_typeValue, txt_snValue, txt_pressTypeValue, txt_refVersionValue;
    TextView txt_nameLab, txt_typeLab, txt_snLab, txt_versionLab, txt_pressTypeLab, txt_refVersionLab;
    TextView btn_reset, btn_upgrade;
    /**
     * The client this row describes; it is passed on to the name and pressure-type panels so their
     * requests reach the same device.
     */
    int clientId;

    public SetDeviceItem(Context mContext, Activity mActivity, int clientType) {
        super(mContext, mActivity);
        this.clientId = clientType;
        // Both calls use views found in initView, so those views must already exist.
        bindClick();
        updateTheme();

    }

    @Override
    protected View initView() {
        View root = View.inflate(mContext, R.layout.ut336p_sett_deviceinfo_item, null);


        lay_name = root.findViewById(R.id.lay_name);
        lay_pressType = root.findViewById(R.id.lay_pressType);
        txt_nameValue = root.findViewById(R.id.txt_nameValue);
        txt_versionValue = root.findViewById(R.id.txt_versionValue);
        txt_typeValue = root.findViewById(R.id.txt_typeValue);
        txt_snValue = root.findViewById(R.id.txt_snValue);
        txt_nameLab = root.findViewById(R.id.txt_nameLab);
        txt_typeLab = root.findViewById(R.id.txt_typeLab);
        txt_snLab = root.findViewById(R.id.txt_snLab);
        txt_versionLab = root.findViewById(R.id.txt_versionLab);
        txt_pressTypeLab = root.findViewById(R.id.txt_pressTypeLab);
        txt_pressTypeValue = root.findViewById(R.id.txt_pressTypeValue);
        txt_refVersionLab = root.findViewById(R.id.txt_refVersionLab);
        txt_refVersionValue = root.findViewById(R.id.txt_refVersionValue);


        btn_reset = root.findViewById(R.id.btn_reset);
        btn_upgrade = root.findViewById(R.id.btn_upgrade);
        // Only the upgrade text is greyed; the button stays clickable and still reports
        // onClick_Upgrade.
        btn_upgrade.setTextColor(Color.GRAY);
        return root;
    }

    /**
     * Fetches every label and button text for the configured language type and applies them; value
     * texts are left unchanged. Returns false.
     */
    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String resetStr = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_resetFactory);
        String upgradeStr = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_upgradeFirmware);
        String name_lab = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_devInfo_name);
        String type_lab = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_devInfo_type);
        String sn_lab = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_devInfo_sn);
        String preesType_lab = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_devInfo_pressType);
        String refVersion_lab = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_devInfo_refVersion);
        String softVersion_lab = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_devInfo_softVersion);

        txt_nameLab.setText(name_lab);
        txt_typeLab.setText(type_lab);
        txt_snLab.setText(sn_lab);
        txt_pressTypeLab.setText(preesType_lab);
        txt_refVersionLab.setText(refVersion_lab);
        txt_versionLab.setText("" + softVersion_lab);

        btn_reset.setText(resetStr);
        btn_upgrade.setText(upgradeStr);
        return false;
    }

    private void bindClick() {
        // Each handler here acts in onSingleClick and leaves onFastClick empty.
        btn_reset.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mMyListener != null) {
                    mMyListener.onClick_Reset();
                }
            }
            @Override
            protected void onFastClick(View v) {
            }
        });
        btn_upgrade.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mMyListener != null) {
                    mMyListener.onClick_Upgrade();
                }
            }
            @Override
            protected void onFastClick(View v) {
            }
        });
        lay_name.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                showSetDevNamePanel();
            }
            @Override
            protected void onFastClick(View v) {
            }
        });
        lay_pressType.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                showPressTypeSetPanel();
            }

            @Override
            protected void onFastClick(View v) {
            }
        });

    }

    public void setTxt_nameValue(String str) {
        // Prefixing "" turns a null argument into the text "null" instead of passing null to
        // setText; the other value setters do the same.
        this.txt_nameValue.setText("" + str);
    }

    public void setTxt_versionValue(String txt_versionValue) {
        this.txt_versionValue.setText("" + txt_versionValue);
    }

    public void setTxt_typeValue(String txt_typeValue) {
        this.txt_typeValue.setText("" + txt_typeValue);
    }

    public void setTxt_snCode(String txt_snCode) {
        this.txt_snValue.setText("" + txt_snCode);
    }
    /**
     * Shows the refrigerant data version from FileUtil_Refrigerant. It takes no client id, so the
     * value is not specific to a device.
     */
    public void setRefVersion(){
        txt_refVersionValue.setText(FileUtil_Refrigerant.getRefVersion(mContext));
    }


    public void setTxt_pressTypeValue(String txt_pressType) {
        this.txt_pressTypeValue.setText("" + txt_pressType);
    }


    public int getClientId() {
        return clientId;
    }


    private void showSetDevNamePanel() {
        // The rename panel sends its own request. Both callbacks here are empty, so this row's
        // name text is not updated on confirm.
        SetDeviceName setDeviceName = new SetDeviceName(mContext, mActivity, clientId);
        root_Outer.addView(setDeviceName.getRoot(), -1, -1);
        setDeviceName.setMyListener(new SetDeviceName.MyListener() {
            @Override
            public void onConfirm(String name) {
            }

            @Override
            public void onClickBack() {

            }
        });
    }



    private void showPressTypeSetPanel() {
        // Without a Bluetooth client for this id, the tap does nothing.
        BluetoothClient_ConnectExt bluetoothClient = RequestHelper_Ext.getInstance().getBluetoothClient(clientId);
        if (bluetoothClient != null) {
            PressTypeSet pressTypeSet = new PressTypeSet(mContext, mActivity, clientId);
            root_Outer.addView(pressTypeSet.getRoot(), -1, -1);
            // Pre-checks the entry that matches the pressure type stored in the client's device
            // data.
            pressTypeSet.setCheckItem(bluetoothClient.getDeviceExt().pressType);
            pressTypeSet.setMyListener(new PressTypeSet.MyListener() {
                @Override
                public void onClickItem(int type) {
                    // Only the label changes here; PressTypeSet has already sent the request
                    // before it calls onClickItem.
                    setTxt_pressTypeValue(PressureType.getName(mContext, type));
                }

                @Override
                public void onClickBack() {

                }
            });
        }
    }




    /**
     * Implemented by the owning panel, which decides what reset and upgrade do.
     */
    public interface MyListener {
        void onClick_Reset();
        void onClick_Upgrade();
    }
    MyListener mMyListener;

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }
}
