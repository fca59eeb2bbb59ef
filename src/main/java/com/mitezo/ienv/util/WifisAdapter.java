package com.mitezo.ienv.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of WifiUtil's network list: each network's name and signal level. It shows the caller's
 * list, so a notifyDataSetChanged after the list is refilled shows the new scan.
 */
public class WifisAdapter extends BaseAdapter {
    private Context mContext;
    private List<MyWifiInfo> list;

    public WifisAdapter(Context context, List<MyWifiInfo> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView txt = convertView == null ? new TextView(mContext) : (TextView) convertView;
        int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        txt.setPadding(padding, padding, padding, padding);
        MyWifiInfo info = list.get(position);
        txt.setText(info.getName() + "  (" + info.getLevel() + "/3)");
        return txt;
    }
}
