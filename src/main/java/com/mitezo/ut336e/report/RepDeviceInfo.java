/*
 * Builds the device table of a report: a localized title, a header row of column labels, and one
 * RepDeviceItem row per device appended to lay_container. The constructor fills the header text
 * through updateTheme. setData then adds rows from the report's device list, skipping UT320i
 * devices in leak and evacuation reports. When the report is an export, it blanks the test-type
 * column in every row, header included.
 */
package com.mitezo.ut336e.report;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.DeviceInfo;
import com.mitezo.ut336e.bean.ReportInfo;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.config.MyConstant;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;

import java.util.List;

public class RepDeviceInfo extends BaseWidget {
    TextView txt_title;
    LinearLayout lay_container;

    /**
     * Header row whose columns carry labels rather than device values. It is the first child of
     * lay_container, so device rows added by setData appear below it.
     */
    RepDeviceItem item_header;
    RepDeviceItem item_L_P;
    RepDeviceItem item_H_P;

    public RepDeviceInfo(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336e_rep_deviceinfo, null);
        lay_container = view.findViewById(R.id.lay_container);
        txt_title = view.findViewById(R.id.txt_title);
        item_header = new RepDeviceItem(mContext, mActivity);
        item_L_P = new RepDeviceItem(mContext, mActivity);
        item_H_P = new RepDeviceItem(mContext, mActivity);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        lay_container.addView(item_header.getRoot(), params);
        return view;
    }

    @Override
    protected boolean updateTheme() {
        int langtype = ModuleConfig.getConfigBean(mContext).langType;
        String str_devInfo_title = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langtype, LangKey.Sett_devInfo_title);
        String str_devInfo_name = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langtype, LangKey.Sett_devInfo_name);
        String str_devInfo_type = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langtype, LangKey.Sett_devInfo_type);
        String str_devInfo_sn = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langtype, LangKey.Sett_devInfo_sn);
        String str_measurement = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langtype, LangKey.measurement);
        txt_title.setText(str_devInfo_title);
        item_header.setTxt_All(str_devInfo_name, str_devInfo_type, str_devInfo_sn, str_measurement);
        return false;
    }

    /**
     * A null report or device list leaves the table unchanged. Each call appends new rows and
     * removes none, so calling it twice lists every device twice. Any exception while building
     * rows is caught and printed, and rows already added stay in place.
     */
    public void setData(ReportInfo reportInfo) {
        try {
            if (reportInfo == null || reportInfo.deviceInfoList == null)
                return;
            List<DeviceInfo> list = reportInfo.deviceInfoList;
            Log.d("onDataRead", ">>>>>>>>>>setDeviceInfo size:" + list.size());
            DeviceUtil.dip2px(mContext, 5);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            if (reportInfo.isExport) {
                item_header.hideTestType();
            }
            // Example: in a leak report with one UT336E and one UT320i, only the UT336E gets a
            // row; in any other report type both devices do.
            for (DeviceInfo info : list) {
                if (MyConstant.ModeType_UT320i.equals(info.modeType)
                        && (reportInfo.reportType == ReportInfo.T_MODE_LEAK
                        || reportInfo.reportType == ReportInfo.T_MODE_EVACUATION)) {
                    continue;//UT320i 不列入泄漏和抽真空报告
                }
                RepDeviceItem item = new RepDeviceItem(mContext, mActivity);
                item.setData(info, reportInfo);
                if (reportInfo.isExport) {
                    item.hideTestType();
                }
                lay_container.addView(item.getRoot(), params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
