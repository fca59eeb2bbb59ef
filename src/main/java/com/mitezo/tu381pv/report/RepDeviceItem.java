/*
 * Shows one row of device details in four text views from the ut381pv_rep_deviceitem layout.
 * setTxt_All writes caller-given strings unchanged, while setData fills the same views from a
 * DeviceInfo and the configured language.
 */
package com.mitezo.tu381pv.report;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.bean.DeviceInfo;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;

public class RepDeviceItem extends BaseWidget {
    TextView txt_devName, txt_devType, txt_sn, txt_testType;

    public RepDeviceItem(Context context, Activity activity) {
        super(context, activity);

    }

    @Override
    protected View initView() {
        // Inflated without a parent. The four fields below stay null until this runs, so both
        // setters depend on it having run first.
        View v = View.inflate(mContext, R.layout.ut381pv_rep_deviceitem, null);
        txt_devName = v.findViewById(R.id.txt_devName);
        txt_devType = v.findViewById(R.id.txt_devType);
        txt_sn = v.findViewById(R.id.txt_sn);
        txt_testType = v.findViewById(R.id.txt_testType);
        return v;
    }

    public void setTxt_All(String devName, String type, String sn, String testType) {
        txt_devName.setText(devName);
        txt_devType.setText(type);
        txt_sn.setText(sn);
        txt_testType.setText(testType);

    }

    /**
     * A null deviceInfo leaves the views unchanged. The name shown comes from the language table
     * for the current langType and replaces deviceInfo.name. The test type is always set to an
     * empty string.
     */
    public void setData(DeviceInfo deviceInfo) {
        if (deviceInfo != null) {
            String devName = deviceInfo.name;
            int langType = ModuleConfig.getConfigBean(mContext).langType;
            String wordStrByType = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_deviceName_381PV);
            devName = wordStrByType;
            String sn = deviceInfo.SN;
            String testtype = "";
            String devType = deviceInfo.modeType;
            txt_devName.setText(devName);
            txt_sn.setText(sn);
            txt_testType.setText(testtype);
            txt_devType.setText(devType);

        }

    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
