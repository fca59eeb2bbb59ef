/*
 * Shows RecordBean records as a table. initView inflates the layout and adds a header InfoDataItem
 * to lay_container, and setDataDetail appends one row per record below it. The constructor calls
 * updateTheme, which fills the header with fixed labels and the six ChannelType names. updateTheme
 * dereferences item_head, so initView must already have run by that point.
 */
package com.mitezo.ut337b.folder.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut337b.R;
import com.mitezo.ut337b.bean.ChannelType;
import com.mitezo.ut337b.bean.RecordBean;

import java.util.List;

public class InfoData extends BaseWidget {
    LinearLayout lay_container;
    InfoDataItem item_head;

    LinearLayout.LayoutParams layoutParams_item;

    public InfoData(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
    }


    /**
     * 构建整个布局
     */
    @Override
    protected View initView() {

        // The header and every data row share these params: full width and a fixed 30 dp height,
        // converted to pixels by DeviceUtil.dip2px.
        layoutParams_item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, DeviceUtil.dip2px(mContext,30));

        View view = View.inflate(mContext, R.layout.ut337b_rec_infodata,null);
        lay_container = view.findViewById(R.id.lay_container);
        item_head = new InfoDataItem(mContext,mActivity);
        lay_container.addView(item_head.getRoot(),layoutParams_item);
        return view;
    }

    /*更新界面操作
     * @return 界面是否发生改变
     */
    @Override
    protected boolean updateTheme() {

        item_head.setText("采样点","时间",
                ChannelType.Name_03μm
                ,ChannelType.Name_05μm
                ,ChannelType.Name_10μm

                ,ChannelType.Name_30μm
                ,ChannelType.Name_50μm
                ,ChannelType.Name_100μm);
        return false;
    }


    /**
     * Rows are appended and never cleared, so a second call adds another set after the first. A
     * null list throws in the loop, and that exception is caught and printed, adding no rows.
     */
    public void setDataDetail(List<RecordBean> dataDetailList) {
        try {
            InfoDataItem item;
            int seq=0;
            for (RecordBean data: dataDetailList) {
                item = new InfoDataItem(mContext,mActivity);
                // The sequence number starts at 0 and the time cell is left empty. Each threshold
                // becomes text through string concatenation, in the same channel order as the
                // header.
                item.setText(seq+"",""
                        ,data.threshold_03μm+""
                        ,data.threshold_05μm+""
                        ,data.threshold_10μm+""

                        ,data.threshold_30μm+""
                        ,data.threshold_50μm+""
                        ,data.threshold_100μm+"");
                lay_container.addView(item.getRoot(),layoutParams_item);
                seq++;
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
