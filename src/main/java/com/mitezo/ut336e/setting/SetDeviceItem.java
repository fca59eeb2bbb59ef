/*
 * Builds the device-information block of the settings screen. It inflates a layout, fills the
 * labels with words looked up for the configured language, and shows name, type, serial, version,
 * test-mode and refrigerant-version values that callers push in through the setters. Taps on reset
 * and upgrade are forwarded to the registered MyListener. Taps on the name row or the test-mode
 * row open a full-size panel (SetDeviceName or PressTypeSet) inside root_Outer. The constructor
 * wires clicks and fills labels right after the base constructor, and both steps use the view
 * fields that initView assigns.
 */
package com.mitezo.ut336e.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bluetooth.BluetoothClient_ConnectExt;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.request.RequestHelper_Ext;
import com.mitezo.ut336e.util.FileUtil_Refrigerant;

public class SetDeviceItem extends BaseWidget {

    TextView txt_nameLab, txt_typeLab, txt_snLab,txt_versionLab,txt_pressTypeLab;
    TextView txt_nameValue, txt_typeValue, txt_snValue,txt_versionValue,txt_pressTypeValue;
    TextView btn_reset,btn_upgrade;
    TextView txt_refVersionLab,txt_refVersionValue;
    RelativeLayout lay_name,lay_pressType;

    public SetDeviceItem(Context context, Activity activity) {
        super(context, activity);
        bindClick();
        updateTheme();
    }

    @Override
    protected View initView() {
        // The view is inflated without a parent, so it has no layout params until a container adds
        // it.
        View view = View.inflate(mContext, R.layout.ut336e_sett_deviceinfo_item, null);
        lay_name = (RelativeLayout) view.findViewById(R.id.lay_name);
        lay_pressType = (RelativeLayout) view.findViewById(R.id.lay_pressType);

        txt_nameValue = (TextView) view.findViewById(R.id.txt_nameValue);
        txt_typeValue = (TextView) view.findViewById(R.id.txt_typeValue);
        txt_snValue = (TextView) view.findViewById(R.id.txt_snValue);
        txt_versionValue = (TextView) view.findViewById(R.id.txt_versionValue);

        txt_nameLab = (TextView) view.findViewById(R.id.txt_nameLab);
        txt_typeLab = (TextView) view.findViewById(R.id.txt_typeLab);
        txt_snLab = (TextView) view.findViewById(R.id.txt_snLab);
        txt_versionLab = (TextView) view.findViewById(R.id.txt_versionLab);

        txt_pressTypeLab = (TextView) view.findViewById(R.id.txt_pressTypeLab);
        txt_pressTypeValue = (TextView) view.findViewById(R.id.txt_pressTypeValue);

        txt_refVersionLab = (TextView) view.findViewById(R.id.txt_refVersionLab);
        txt_refVersionValue = (TextView) view.findViewById(R.id.txt_refVersionValue);

        btn_reset = (TextView) view.findViewById(R.id.btn_reset);
        btn_upgrade = (TextView) view.findViewById(R.id.btn_upgrade);
        return view;
    }

    @Override
    protected boolean updateTheme() {
        // The langType in the module config picks the language, and every label below is fetched
        // for that same value. Calling updateTheme again after the configured language changes
        // would relabel the whole block.
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String resetFactory = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_resetFactory);
        String upgradeFirmware = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_upgradeFirmware);

        String nameLab = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_devInfo_name);
        String typeLab = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_devInfo_type);
        String snLab = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_devInfo_sn);
        // The test-mode word is used as the label of the press-type row.
        String pressTypeLab = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_testMode);
        String refVersionLab = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_devInfo_refVersion);

        // Only labels and button captions are set here. Value fields keep whatever the setters
        // last wrote, and the version label keeps the text from the layout.
        txt_nameLab.setText(nameLab);
        txt_typeLab.setText(typeLab);
        txt_snLab.setText(snLab);
        txt_pressTypeLab.setText(pressTypeLab);
        txt_refVersionLab.setText(refVersionLab);
        btn_reset.setText(resetFactory);
        btn_upgrade.setText(upgradeFirmware);
        // Always returns false.
        return false;
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    //  Click
    //
    ///////////////////////////////////////////////////////////////////////////////
    private void bindClick() {
        btn_reset.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The listener is optional; with none registered, a reset tap does nothing.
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
                // Same null guard as reset: without a listener, an upgrade tap has no effect.
                if (mMyListener != null) {
                    mMyListener.onClick_Upgrade();
                }
            }

            @Override
            protected void onFastClick(View v) {

            }

        });
        // The name and test-mode rows are handled inside this widget rather than through
        // MyListener; each one opens its own overlay panel.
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


    public void setTxt_nameValue(String nameValue) {
        // Concatenating with "" turns a null argument into the text "null". For example,
        // setTxt_nameValue(null) shows null instead of an empty field; the type, serial and
        // press-type setters behave the same way.
        txt_nameValue.setText("" + nameValue);
    }

    public void setTxt_versionValue(String versionValue) {
        // The value is passed through unchanged, unlike the other setters, so a null here gives an
        // empty text view rather than the word "null".
        txt_versionValue.setText(versionValue);
    }

    public void setTxt_typeValue(String typeValue) {
        txt_typeValue.setText("" + typeValue);
    }

    public void setTxt_snCode(String snCode) {
        txt_snValue.setText("" + snCode);
    }

    public void setRefVersion(){
        // There is no argument: the refrigerant version is read from FileUtil_Refrigerant at call
        // time, so the caller refreshes it by calling this again.
        txt_refVersionValue.setText(FileUtil_Refrigerant.getRefVersion(mContext));
    }

    public void setTxt_pressTypeValue(String typeValue) {
        txt_pressTypeValue.setText("" + typeValue);
    }


    private void showSetDevNamePanel() {
        // A new panel is created on each tap and added to root_Outer at MATCH_PARENT (-1, -1)
        // size. Its listener callbacks do nothing here, so sending the name depends on the panel's
        // own confirm handler.
        SetDeviceName mPanel = new SetDeviceName(mContext, mActivity);
        root_Outer.addView(mPanel.getRoot(), -1, -1);
        mPanel.setMyListener(new SetDeviceName.MyListener() {
            @Override
            public void onClickBack() {

            }

            @Override
            public void onConfirm(String name) {
            }
        });
    }

    private void showPressTypeSetPanel(){
        BluetoothClient_ConnectExt client = RequestHelper_Ext.getInstance().getBluetoothClient();
        // Without a Bluetooth client there is no device to read pressType from, so the tap opens
        // nothing.
        if(client == null){
            return;
        }
        PressTypeSet mPanel = new PressTypeSet(mContext,mActivity);
        root_Outer.addView(mPanel.getRoot(), -1, -1);
        // The connected device's current pressType preselects the matching item in the panel,
        // after the panel is already on screen.
        int pressType = client.getDeviceExt().pressType;
        mPanel.setCheckItem(pressType);
    }


    ///////////////////////////////////////////////////////////////////////////////
    //
    //  MyListener
    //
    ///////////////////////////////////////////////////////////////////////////////
    MyListener mMyListener;

    /**
     * Callbacks for the two buttons, called from the click handlers set up in bindClick.
     */
    public interface MyListener {
        void onClick_Upgrade();

        void onClick_Reset();
    }

    /**
     * Replaces any earlier listener; passing null turns off both buttons.
     */
    public void setMyListener(MyListener listener) {
        mMyListener = listener;
    }
}
