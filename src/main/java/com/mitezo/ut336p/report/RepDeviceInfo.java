/*
 * Renders the report's device-information table: a localized title, a header row of column names,
 * and one row per device in the report. Rows are RepDeviceItem widgets added to a vertical
 * container. updateTheme fills the title and header labels, and setData appends the device rows.
 */
package com.mitezo.ut336p.report;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.bean.DeviceInfo;
import com.mitezo.ut336p.bean.ReportInfo;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;

import java.util.List;

//设备信息
public class RepDeviceInfo extends BaseWidget {
    LinearLayout lay_container;
    TextView txt_title;
    RepDeviceItem item_header;
    RepDeviceItem item_L_P;
    RepDeviceItem item_H_P;
    LinearLayout.LayoutParams layoutParams;

    public RepDeviceInfo(Context context,Activity activity) {
        super(context,activity);
        // Fills txt_title and item_header, which initView creates, so it must follow view
        // inflation.
        updateTheme();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336p_rep_deviceinfo, null);
        lay_container = (LinearLayout) view.findViewById(R.id.lay_container);
        txt_title = (TextView) view.findViewById(R.id.txt_title);

        //init
        item_header = new RepDeviceItem(mContext,mActivity);

        item_L_P = new RepDeviceItem(mContext,mActivity);
        item_H_P = new RepDeviceItem(mContext,mActivity);
        // One shared LayoutParams gives every row, the header included, a height of 15 dp and 2 dp
        // margins on all sides, converted through DeviceUtil.dip2px.
        int h = DeviceUtil.dip2px(mContext,15);
        int m = DeviceUtil.dip2px(mContext,2);
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        layoutParams.setMargins(m,m,m,m);

        // Only the header row is added here; device rows are added later by setData.
        lay_container.addView(item_header.getRoot(), layoutParams);
        return view;
    }


    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String txt0 = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_devInfo_title);
        String txt1 = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_devInfo_name);
        String txt2 = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_devInfo_type);
        String txt3 = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_devInfo_sn);
        String txt4 = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_devInfo_pressType);
        txt_title.setText(txt0);
        // The four header labels go to the same four cells that RepDeviceItem.setData fills: name,
        // type, serial number and pressure type.
        item_header.setTxt_All(txt1, txt2, txt3, txt4);
        return false;
    }

    public void setData(ReportInfo reportInfo){
        try {
            // A null report or a null device list leaves only the header row.
            if (reportInfo==null) return;
            if (reportInfo.deviceInfoList==null) return;

            List<DeviceInfo> deviceInfoList = reportInfo.deviceInfoList;
            Log.d("onDataRead", ">>>>>>>>>>setDeviceInfo size:"+deviceInfoList.size());

            // Rows are appended after whatever the container already holds, and earlier rows are
            // not removed, so each call adds one row per device. Two calls with three devices give
            // six device rows.
            for(DeviceInfo deviceInfo : deviceInfoList){
                RepDeviceItem item_temp = new RepDeviceItem(mContext,mActivity);
                item_temp.setData(deviceInfo);
                lay_container.addView(item_temp.getRoot(), layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
