/*
 * Wraps a list view and its DataAdapter to show a table of RecordBean rows. Callers push a new
 * list with setData, or toggle the number column with showNum and refresh through
 * notifyDataSetChanged. smoothScrollToPosition then moves the list to the newest row.
 */
package com.mitezo.ienv.ut325f.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.MyListView;
import com.mitezo.ienv.ut325f.R;
import com.mitezo.ienv.ut325f.bean.RecordBean;
import com.mitezo.ienv.ut325f.config.ModuleConfig;

import java.util.List;

public class TablePanel extends BaseWidget {

    private MyListView listView;
    private DataAdapter mDataAdapter;
    private int deviceType;

    public TablePanel(Context context) {

        super(context);

        // -1 marks that no device type has been set yet.
        this.deviceType = -1;
        this.mDataAdapter = new DataAdapter(mContext);
        // listView is assigned in initView, so it must already be inflated when the constructor
        // reaches this line.
        this.listView.setAdapter(this.mDataAdapter);
    }

    /**
     * Replaces the adapter's rows and redraws straight away; the null check guards calls made
     * before the adapter exists.
     */
    public void setData(List<RecordBean> data){
        if(this.mDataAdapter != null) {
            this.mDataAdapter.setData(data);
            this.mDataAdapter.notifyDataSetChanged();
        }
    }

    public void showNum(boolean show){
        if(this.mDataAdapter != null) {
            this.mDataAdapter.showNum(show);
        }

    }

    public void notifyDataSetChanged(){
        if(this.mDataAdapter != null) {
            this.mDataAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Scrolls to the last row. With 5 rows it targets index 4, and an empty list does nothing.
     * Unlike the other methods, it does not check mDataAdapter for null.
     */
    public void smoothScrollToPosition(){
        if(mDataAdapter.getCount() > 0){
            this.listView.smoothScrollToPosition(mDataAdapter.getCount() - 1);
        }
    }


    @Override
    protected View initView() {

        View v = LayoutInflater.from(mContext).inflate(R.layout._325f_table_panel, null);

        listView=v.findViewById(R.id.list);

        return v;
    }

    @Override
    public boolean updateTheme() {

        try {

            int langType = ModuleConfig.get_langType(mContext);

        } catch (Exception e) {
            e.printStackTrace();

        }

        return false;
    }

    private void setTxtLabel(String f1, String f2, String f3) {
    }

}
