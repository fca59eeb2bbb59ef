/*
 * Shows one row of the device table with four text cells: device name, model type, serial number
 * and pressure type. The same widget serves as the header row through setTxt_All and as a data row
 * through setData.
 */
package com.mitezo.ut336p.report;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.bean.DeviceInfo;
import com.mitezo.ut336p.bean.PressureType;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;

public class RepDeviceItem extends BaseWidget {
    TextView txt_devName;
    TextView txt_devType;
    TextView txt_sn;
    TextView txt_testType;

    public RepDeviceItem(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336p_rep_deviceitem, null);
        txt_devName = (TextView) view.findViewById(R.id.txt_devName);
        txt_devType = (TextView) view.findViewById(R.id.txt_devType);
        txt_sn = (TextView) view.findViewById(R.id.txt_sn);
        txt_testType = (TextView) view.findViewById(R.id.txt_testType);
        return view;
    }


    /**
     * Sets the four cells in column order; RepDeviceInfo passes its localized header labels here.
     */
    public void setTxt_All(String s1, String s2, String s3, String s4) {
        txt_devName.setText(s1);
        txt_devType.setText(s2);
        txt_sn.setText(s3);
        txt_testType.setText(s4);
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }


    public void setData(DeviceInfo deviceInfo) {
        if (deviceInfo == null) return;
        txt_devName.setText(deviceInfo.name);
        txt_sn.setText(deviceInfo.SN);
        // PressureType.getName turns the numeric pressType into a display name, and the ""
        // concatenation makes the argument a String.
        txt_testType.setText("" + PressureType.getName(mContext, deviceInfo.pressType));
        txt_devType.setText(deviceInfo.modeType);

        int langType = ModuleConfig.getConfigBean(mContext).langType;
        // This localized device name replaces deviceInfo.name, which was set above, so every row
        // shows the same fixed name.
        String txt_150 = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_deviceName_336P);
        txt_devName.setText(txt_150);
    }
}
