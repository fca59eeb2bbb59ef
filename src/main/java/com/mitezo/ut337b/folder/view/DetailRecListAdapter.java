/*
 * Feeds a point's inner ListView with one DetailItem row per RecordBean and reuses rows through
 * the view tag. Alongside the records it holds an array of View visibility constants, one per
 * particle channel, and applies it to every row it binds so the rows match the header columns.
 */
package com.mitezo.ut337b.folder.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.ut337b.bean.RecordBean;

import java.util.ArrayList;
import java.util.List;

public class DetailRecListAdapter extends BaseAdapter {
    Context mContext;
    Activity mActivity;

    public DetailRecListAdapter(Context mContext, Activity mActivity) {
        this.mContext = mContext;
        this.mActivity = mActivity;
    }

    List<RecordBean> datas = new ArrayList<>();
    int[] valueArr_visibility;
    /**
     * Keeps both references as given; the caller refreshes the list afterwards. The visibility
     * array may be null, in which case the channel cells are left as they are.
     */
    public void setDatas(List<RecordBean> datas, int[] arr_visibility) {
        this.datas = datas;
        this.valueArr_visibility = arr_visibility;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DetailItem item;
        View view;
        if (convertView==null){
            item = new DetailItem(mContext, mActivity);
            // Only newly created rows hide their point cell, because the point name is shown once
            // above the list; recycled rows keep that state.
            item.setVis_pointName(false);
            view = item.getRoot();
            view.setTag(item);
        } else {
            view = convertView;
            item = (DetailItem) view.getTag();
        }
        RecordBean pRecBean = (RecordBean)getItem(position);
        item.setData(genIndex(position), pRecBean);

        // Applied only when exactly six entries are present; with any other length the step is
        // skipped, and a recycled row keeps the channel visibility it had before.
        if (valueArr_visibility!=null && valueArr_visibility.length==6){
            item.setCellVisibility(valueArr_visibility[0], DetailItem.ID_ch1);
            item.setCellVisibility(valueArr_visibility[1], DetailItem.ID_ch2);
            item.setCellVisibility(valueArr_visibility[2], DetailItem.ID_ch3);
            item.setCellVisibility(valueArr_visibility[3], DetailItem.ID_ch4);
            item.setCellVisibility(valueArr_visibility[4], DetailItem.ID_ch5);
            item.setCellVisibility(valueArr_visibility[5], DetailItem.ID_ch6);
        }

        // View 的高度设置为像素高度
        int viewHeight = DeviceUtil.dip2px(mContext, 30);
        // 动态设置 View 的高度属性
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A freshly inflated row has no layout params yet, so the 30dp height takes effect once
        // the list has laid the row out and hands it back as convertView.
        if (params != null) {
            params.height = viewHeight;
            view.setLayoutParams(params);
        }
        return view;
    }
    private int genIndex(int position){
        return position + 1;
    }
}
