/*
 * Renders the menu-data table in the report: a localized title, a localized header row and one
 * numbered row per record. initView adds the header to the container and looks up txt_title.
 * updateTheme fills both from the configured language, and setDataDetail appends data rows below
 * the header.
 */
package com.mitezo.ut337b.report.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut337b.R;
import com.mitezo.ut337b.bean.ChannelType;
import com.mitezo.ut337b.bean.RecordBean;
import com.mitezo.ut337b.bean.UnitType_Hot;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;

import java.util.List;

public class RepDataInfo_Menu extends BaseWidget {
    LinearLayout lay_container;
    LinearLayout.LayoutParams layoutParams_item;
    InfoDataItem_Rep item_head, item_foot;

    /**
     * The title view comes from the ut337b_rep_infodata layout; updateTheme fills it, not
     * setDataDetail.
     */
    TextView txt_title;

    public RepDataInfo_Menu(Context context, Activity activity) {
        super(context, activity);
        // This must run after the views exist, since it writes into item_head and txt_title.
        updateTheme();
    }

    @Override
    protected View initView() {
        // Header row height is computed by DeviceUtil.dip2px from 20; data rows later use 30.
        layoutParams_item = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 20));

        View rootView = View.inflate(mContext, R.layout.ut337b_rep_infodata, null);

        lay_container = rootView.findViewById(R.id.lay_container);
        txt_title = rootView.findViewById(R.id.txt_title);
        //header
        item_head = new InfoDataItem_Rep(mContext, mActivity);
        item_foot = new InfoDataItem_Rep(mContext, mActivity);
        lay_container.addView(item_head.getRoot(), layoutParams_item);
        return rootView;
    }

    @Override
    protected boolean updateTheme() {
        //----------------------------------------------------
        //表头语言翻译，num time ch1-ch6 temp hum tempdp
        int typeLang = ModuleConfig.getConfigBean(mContext).langType;

        // The number and time headers come from the language table for typeLang; the channel and
        // unit headers below are fixed names and do not change with language.
        String head_num = LangUtil_ut337b.getInstance().getWordStrByType(mContext, typeLang, LangKey.Detail_countNum);
        String head_time = LangUtil_ut337b.getInstance().getWordStrByType(mContext, typeLang, LangKey.Detail_sampleDateTime2);

        String head_temp = UnitType_Hot.getName(UnitType_Hot.C);
        String head_tempdp = UnitType_Hot.getName(UnitType_Hot.C) + "dp";

        String head_Ch1 = ChannelType.Name_03μm;
        String head_Ch2 = ChannelType.Name_05μm;
        String head_Ch3 = ChannelType.Name_10μm;
        String head_Ch4 = ChannelType.Name_30μm;
        String head_Ch5 = ChannelType.Name_50μm;
        String head_Ch6 = ChannelType.Name_100μm;
        String head_hum = "%RH";

        // The argument order must match InfoDataItem_Rep.setText: the unit name goes to the temp
        // column and the dp-suffixed name to the last column, with %RH between them.
        item_head.setText(head_num, head_time, head_Ch1, head_Ch2, head_Ch3, head_Ch4, head_Ch5, head_Ch6, head_temp, head_hum, head_tempdp);

        String menuDataTitle = LangUtil_ut337b.getInstance().getWordStrByType(mContext, typeLang, LangKey.Detail_menuDataTitle);

        txt_title.setText(menuDataTitle);
        return false;
    }

    public void setDataDetail(List<RecordBean> list) {
        try {
            // Rows added from here on are 30 high, taller than the header's 20, and this one
            // params object is shared by every row the call adds.
            layoutParams_item = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 30));
            // Numbering starts at 1 on each call while earlier rows stay, so two calls with two
            // records each show 1, 2, 1, 2.
            int num = 1;
            for (RecordBean recBean : list) {
                String str1 = num + "";
                String str2 = TimeUtil.long2String(recBean.time, TimeUtil.FM_yyyyMMddHHmmss);

                String str3 = recBean.threshold_03μm + "";
                String str4 = recBean.threshold_05μm + "";
                String str5 = recBean.threshold_10μm + "";
                String str6 = recBean.threshold_30μm + "";
                String str7 = recBean.threshold_50μm + "";
                String str8 = recBean.threshold_100μm + "";
                String str9 = recBean.hotValue + "";
                String str10 = recBean.humValue + "";
                String str11 = recBean.dewPointHot + "";

                InfoDataItem_Rep item = new InfoDataItem_Rep(mContext, mActivity);
                item.setText(str1, str2, str3, str4, str5, str6, str7, str8, str9, str10, str11);
                lay_container.addView(item.getRoot(), layoutParams_item);
                num++;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
