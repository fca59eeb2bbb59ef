/*
 * One row of the report's device table, with four text columns: name, type, serial number and test
 * type. The same view serves as the header through setTxt_All, or as a device row through setData.
 * setData localizes known device names and picks the test-type text by device model.
 */
package com.mitezo.ut336e.report;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.DeviceInfo;
import com.mitezo.ut336e.bean.ReportInfo;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.config.MyConstant;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;

public class RepDeviceItem extends BaseWidget{
    TextView txt_devName;//设备名称
    TextView txt_devType;//设备类型
    TextView txt_sn;//序列号
    TextView txt_testType;//测试类型

    public RepDeviceItem(Context context, Activity activity) {
        super(context, activity);
    }

    protected View initView(){
        View view =View.inflate(mContext, R.layout.ut336e_rep_deviceitem,null);
        txt_devName = view.findViewById(R.id.txt_devName);
        txt_devType = view.findViewById(R.id.txt_devType);
        txt_sn = view.findViewById(R.id.txt_sn);
        txt_testType = view.findViewById(R.id.txt_testType);
        return view;
    }

    /**
     * Writes all four columns verbatim, as RepDeviceInfo does for the header labels.
     */
    public void setTxt_All(String devName, String devType, String sn,String testType) {
        txt_devName.setText(devName);
        txt_devType.setText(devType);
        txt_sn.setText(sn);
        txt_testType.setText(testType);
    }

    /**
     * Clears the text only, so the view keeps its space in the row.
     */
    public void hideTestType() {
        txt_testType.setText("");
    }

    /**
     * A null info leaves the row as it was. For a UT320i the column shows its channel: passage 2
     * gives "T2" and any other value gives "T1". Every other model shows the localized text from
     * getTestMode.
     */
    public void setData(DeviceInfo info, ReportInfo reportInfo) {
        if (info != null) {
            txt_devName.setText(getDeviceName(info.name));
            txt_sn.setText(info.SN);
            if(TextUtils.equals(info.modeType,MyConstant.ModeType_UT320i)){
                txt_testType.setText(info.passage == 2 ? "T2":"T1");
            }else{
                txt_testType.setText(getTestMode());
            }
            txt_devType.setText(info.modeType);
        }
    }

    /**
     * Matches are exact and case-sensitive. So "UT336E" maps to the localized name, while "ut336e"
     * is returned unchanged, as is null.
     */
    public String getDeviceName(String devName) {
        int langtype = ModuleConfig.getConfigBean(mContext).langType;
        String str_devName_336E = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langtype, LangKey.Sett_deviceName_336E);
        String str_devName_320i = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langtype, LangKey.Sett_deviceName_320i);
        if (TextUtils.equals(devName, "UT336E"))
            return str_devName_336E;
        if (TextUtils.equals(devName, "UT320i"))
            return str_devName_320i;
        return devName;
    }

    /**
     * Looks up the language type on each call, so a changed setting takes effect for the next row
     * filled.
     */
    public String getTestMode() {
        int langtype = ModuleConfig.getConfigBean(mContext).langType;
        String str_mode = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langtype, LangKey.Rec_data_press);
        return str_mode;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
