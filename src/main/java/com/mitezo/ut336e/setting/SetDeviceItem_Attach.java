/*
 * Shows the information block for an attached device: name, type, serial number, version and, when
 * enabled, a sub-type row, under an optional title. Values arrive through the setters. Tapping the
 * sub-type row opens a DevicePassageChangeDialog preset from the sub-type text now on screen. A
 * confirmed choice is forwarded as a passage number to MyListener.onPassage. The dialog is shown
 * through getSupportFragmentManager, so the context given to the constructor has to be a
 * FragmentActivity.
 */
package com.mitezo.ut336e.setting;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bluetooth.BluetoothClient_ConnectExt;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.request.RequestHelper_Ext;
import com.mitezo.ut336e.widget.DevicePassageChangeDialog;

public class SetDeviceItem_Attach extends BaseWidget {

    TextView txt_nameLab, txt_typeLab, txt_snLab,txt_versionLab,txt_subTypeLab;
    TextView txt_nameValue, txt_typeValue, txt_snValue,txt_versionValue,txt_subTypeValue;
    RelativeLayout lay_name,lay_subType;

    LinearLayout lay_title;
    TextView txt_devType;

    public SetDeviceItem_Attach(Context context, Activity activity) {
        super(context, activity);
        bindClick();
        updateTheme();
    }

    @Override
    protected View initView() {
        // Inflated without a parent, the same way as the main device block, but with its own
        // layout.
        View view = View.inflate(mContext, R.layout.ut336e_sett_deviceinfo_item_attach, null);
        lay_title = view.findViewById(R.id.lay_title);
        txt_devType = view.findViewById(R.id.txt_devType);

        lay_name = (RelativeLayout) view.findViewById(R.id.lay_name);
        lay_subType = (RelativeLayout) view.findViewById(R.id.lay_subType);

        txt_nameValue = (TextView) view.findViewById(R.id.txt_nameValue);
        txt_typeValue = (TextView) view.findViewById(R.id.txt_typeValue);
        txt_snValue = (TextView) view.findViewById(R.id.txt_snValue);
        txt_versionValue = (TextView) view.findViewById(R.id.txt_versionValue);

        txt_nameLab = (TextView) view.findViewById(R.id.txt_nameLab);
        txt_typeLab = (TextView) view.findViewById(R.id.txt_typeLab);
        txt_snLab = (TextView) view.findViewById(R.id.txt_snLab);
        txt_versionLab = (TextView) view.findViewById(R.id.txt_versionLab);

        txt_subTypeLab = (TextView) view.findViewById(R.id.txt_subTypeLab);
        txt_subTypeValue = (TextView) view.findViewById(R.id.txt_subTypeValue);

        return view;
    }

    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String resetFactory = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_resetFactory);
        String upgradeFirmware = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_upgradeFirmware);

        String nameLab = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_devInfo_name);
        String typeLab = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_devInfo_type);
        String snLab = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_devInfo_sn);
        String pressTypeLab = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_testMode);
        String refVersionLab = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_devInfo_refVersion);

        // Only the name, type and serial labels are relabelled here; the sub-type and version
        // labels keep their layout text.
        txt_nameLab.setText(nameLab);
        txt_typeLab.setText(typeLab);
        txt_snLab.setText(snLab);
        return false;
    }

    ///////////////////////////////////////////////////////////////////////////////
    //
    //  Click
    //
    ///////////////////////////////////////////////////////////////////////////////
    private void bindClick() {
        // Taps on the name row are taken by this listener but perform no action.
        lay_name.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {

            }

            @Override
            protected void onFastClick(View v) {
            }
        });
        lay_subType.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // A fresh dialog is made on each tap. It starts at the passage derived from the
                // shown sub-type, so the dialog matches the row only while setTxt_subTypeValue is
                // kept current.
                DevicePassageChangeDialog diaog = new DevicePassageChangeDialog();
                // The two further arguments are fixed literals rather than LangUtil lookups, so
                // they stay the same whatever langType is set.
                diaog.setContent(getCurrentPassage(), "\u786e\u5b9a", "\u53d6\u6d88");
                diaog.setListener(new DevicePassageChangeDialog.MyListener() {
                    @Override
                    public void onConfirm(int passage) {
                        // The chosen passage is only forwarded. This widget never rewrites
                        // txt_subTypeValue, so the shown sub-type changes only when the caller
                        // calls setTxt_subTypeValue.
                        if(mMyListener!=null){
                            mMyListener.onPassage(passage);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // The cast throws ClassCastException if mContext is not a FragmentActivity. The
                // tag names the dialog inside the fragment manager.
                diaog.show(((FragmentActivity)mContext).getSupportFragmentManager(),"DevicePassageChangeDialog");
            }

            @Override
            protected void onFastClick(View v) {
            }
        });
    }

    /**
     * Maps the displayed sub-type text to a passage. Exactly "T2" gives 2; any other text, such as
     * "T1", lower-case "t2" or an empty field, gives 1.
     */
    public int getCurrentPassage(){
        int passage = 1;
        if(TextUtils.equals(txt_subTypeValue.getText().toString(),"T2")){
            passage = 2;
        }
        return passage;
    }

    public void setTitle(String title){
        // TextUtils.isEmpty treats null and "" alike, so either one hides the whole title row. The
        // text is still assigned; for example, setTitle("") leaves the row gone with empty text.
        lay_title.setVisibility(TextUtils.isEmpty(title)?View.GONE: View.VISIBLE);
        txt_devType.setText(title);
    }

    public void setTxt_nameValue(String nameValue) {
        txt_nameValue.setText(nameValue);
    }

    public void setTxt_versionValue(String versionValue) {
        txt_versionValue.setText(versionValue);
    }

    public void setTxt_typeValue(String typeValue) {
        txt_typeValue.setText( typeValue);
    }

    public void setTxt_snCode(String snCode) {
        txt_snValue.setText( snCode);
    }

    public void setTxt_subTypeValue(String subTypeValue) {
        txt_subTypeValue.setText( subTypeValue);
    }

    /**
     * Toggles lay_subType, the sub-type row. GONE does not clear its text, so getCurrentPassage
     * still reads the last value set.
     */
    public void showTypeValue(boolean visible){
        if(visible){
            lay_subType.setVisibility(View.VISIBLE);
        }else{
            lay_subType.setVisibility(View.GONE);
        }
    }


    private void showSetDevNamePanel() {
        // Adds a full-size name panel on root_Outer, the same flow as in SetDeviceItem.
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
        // Same guard as in the main device block: with no client, no panel opens.
        BluetoothClient_ConnectExt client = RequestHelper_Ext.getInstance().getBluetoothClient();
        if(client == null){
            return;
        }
        PressTypeSet mPanel = new PressTypeSet(mContext,mActivity);
        root_Outer.addView(mPanel.getRoot(), -1, -1);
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
     * A single callback carrying the int that DevicePassageChangeDialog hands to onConfirm, passed
     * on unchanged.
     */
    public interface MyListener {
        void onPassage(int passage);
    }

    /**
     * Replaces any earlier listener; with null, confirmed dialog choices are dropped.
     */
    public void setMyListener(MyListener listener) {
        mMyListener = listener;
    }
}
