/*
 * Renders the report's data table: a localized header row, one numbered row per record, and an
 * optional footer row built from filter values. initView creates the container and the header and
 * footer items, but attaches only the header. updateTheme then fills the header text from the
 * configured language. setDataDetail appends data rows and setFilterItem appends the footer, so
 * calling them in that order keeps the footer last, and both share layoutParams_item, which
 * setDataDetail swaps for a taller one.
 */
package com.mitezo.ut337b.report.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

public class RepDataInfo_Filter extends BaseWidget {
    LinearLayout lay_container;
    LinearLayout.LayoutParams layoutParams_item;
    /**
     * item_head is attached in initView; item_foot is created there but only attached by
     * setFilterItem.
     */
    InfoDataItem_Rep item_head, item_foot;


    public RepDataInfo_Filter(Context context, Activity activity) {
        super(context, activity);
        // updateTheme writes into item_head, so it needs the views from initView to exist already.
        updateTheme();
    }

    @Override
    protected View initView() {
        // Header row height is computed by DeviceUtil.dip2px from 20; data rows later use 30.
        layoutParams_item = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 20));

        View rootView = View.inflate(mContext, R.layout.ut337b_rep_infodata, null);

        lay_container = rootView.findViewById(R.id.lay_container);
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
        String head_num = LangUtil_ut337b.getInstance().getWordStrByType(mContext, typeLang, LangKey.Detail_countNum);
        String head_time = LangUtil_ut337b.getInstance().getWordStrByType(mContext, typeLang, LangKey.Detail_sampleDateTime2);

        String head_Ch1 = ChannelType.Name_03μm;
        String head_Ch2 = ChannelType.Name_05μm;
        String head_Ch3 = ChannelType.Name_10μm;
        String head_Ch4 = ChannelType.Name_30μm;
        String head_Ch5 = ChannelType.Name_50μm;
        String head_Ch6 = ChannelType.Name_100μm;
        String head_temp = UnitType_Hot.getName(UnitType_Hot.C);
        String head_hum = "%RH";
        String head_tempdp = UnitType_Hot.getName(UnitType_Hot.C) + "dp";
        item_head.setText(head_num, head_time, head_Ch1, head_Ch2, head_Ch3, head_Ch4, head_Ch5, head_Ch6, head_temp, head_hum, head_tempdp);
        return false;
    }

    public void setDataDetail(List<RecordBean> list) {
        try {
            // This replaces the shared params, so every later row gets the 30 height, including a
            // footer added afterwards by setFilterItem; a footer added before any setDataDetail
            // call keeps 20.
            layoutParams_item = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 30));
            // Row numbers start at 1 on each call: a three-record list shows 1, 2, 3, and a second
            // call starts again at 1 while appending below the earlier rows, since nothing is
            // removed.
            int num = 1;
            for (RecordBean recBean : list) {
                String str1 = num + "";
                // The time is formatted by TimeUtil with its yyyyMMddHHmmss pattern constant.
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

    /**
     * 最后一行，额外添加的筛选行。
     *
     * @param visiable 控制显示
     */
    public void setFilterItem(boolean visiable, String flag, String t1, String t2, String t3, String t4, String t5, String t6, String t7) {
        // The footer goes at the current end of the container, so it sits below only the rows
        // added before this call.
        lay_container.addView(item_foot.getRoot(), layoutParams_item);
        // Footer cells hold flag in the first column, dashes for time and the last three columns,
        // and t2 to t7 in the six channel columns; t1 is not shown.
        item_foot.setText(flag, "-", t2, t3, t4, t5, t6, t7, "-", "-", "-");
        // visiable only switches between VISIBLE and GONE; a GONE footer stays in the container
        // but takes no space.
        if (visiable) {
            item_foot.getRoot().setVisibility(View.VISIBLE);
        } else {
            item_foot.getRoot().setVisibility(View.GONE);
        }
    }

}
