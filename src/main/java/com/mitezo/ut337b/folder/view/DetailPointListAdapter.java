/*
 * Feeds a ListView with one DetailPointView per measurement point group. It reuses recycled row
 * views through the view tag, so each point widget is built once per row view and afterwards only
 * rebound with setData.
 */
package com.mitezo.ut337b.folder.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mitezo.ut337b.bean.RecordBeanGroup;

import java.util.ArrayList;
import java.util.List;

public class DetailPointListAdapter extends BaseAdapter {
    Context mContext;
    Activity mActivity;

    public DetailPointListAdapter(Context mContext, Activity mActivity) {
        this.mContext = mContext;
        this.mActivity = mActivity;
    }

    List<RecordBeanGroup> datas = new ArrayList<>();
    /**
     * Replaces the list reference without copying it or refreshing the list, so call
     * notifyDataSetChanged afterwards. Passing null makes getCount throw.
     */
    public void setDatas(List<RecordBeanGroup> datas) {
        this.datas = datas;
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
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DetailPointView item;
        View view;
        if (convertView==null){
            item = new DetailPointView(mContext, mActivity);
            view = item.getRoot();
            // The widget is stored in its root view's tag, so a recycled convertView can be
            // rebound without inflating again.
            view.setTag(item);
        } else {
            view = convertView;
            item = (DetailPointView) view.getTag();
        }
        RecordBeanGroup pRecBean = (RecordBeanGroup)getItem(position);
        item.setData(genIndex(position), pRecBean);

        return view;
    }
    /**
     * Converts the 0-based position to a 1-based index: position 0 gives 1.
     */
    private int genIndex(int position){
        return position + 1;
    }
}
