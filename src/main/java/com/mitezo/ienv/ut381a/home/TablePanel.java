/*
 * Shows a table of RecordBean rows under a localized three-column header for number, time and
 * value. initView inflates the layout and mounts a TableHeader, then the constructor binds a
 * DataAdapter to the list, and updateTheme fills in the header text for the configured language.
 * Callers push rows with setData, redraw them with notifyDataSetChanged, and can scroll to the
 * newest row.
 */
package com.mitezo.ienv.ut381a.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.MyListView;
import com.mitezo.ienv.ut381a.R;
import com.mitezo.ienv.ut381a.bean.RecordBean;
import com.mitezo.ienv.ut381a.config.ModuleConfig;
import com.mitezo.ienv.ut381a.language.LangKey;
import com.mitezo.ienv.ut381a.language.LangUtil_ut381a;

import java.util.List;

public class TablePanel extends BaseWidget{

    LinearLayout lay_head;
    MyListView listView;
    TableHeader mTableHeader;

    int deviceType = -1;

    DataAdapter mDataAdapter;

    public TablePanel(Context context) {
        super(context);
        // listView must already be assigned by initView before this line runs, because setAdapter
        // is called on it right after.
        mDataAdapter = new DataAdapter(mContext);
        listView.setAdapter(mDataAdapter);
        updateTheme();
    }

    public void setData(List<RecordBean> recordBeans) {
        // With no adapter the rows are dropped silently; otherwise the list is handed over and
        // redrawn in one step.
        if (mDataAdapter == null) {
            return;
        }
        mDataAdapter.setData(recordBeans);
        mDataAdapter.notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (mDataAdapter == null) {
            return;
        }
        mDataAdapter.notifyDataSetChanged();
    }

    /**
     * listview 滚动到最后一行
     * */
    public void smoothScrollToPosition(){
        // Targets the last index, which is the count minus one: with 5 rows it scrolls to position
        // 4, and an empty list is left alone.
        if(mDataAdapter.getCount() > 0){
            listView.smoothScrollToPosition(mDataAdapter.getCount()-1);
        }
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout._381a_table_panel, null);
        lay_head = view.findViewById(R.id.lay_head);
        listView = (MyListView) view.findViewById(R.id.list);
        mTableHeader = new TableHeader(mContext, mActivity);
        // The header fills lay_head in both width and height.
        lay_head.addView(mTableHeader.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public boolean updateTheme() {
        // A failure while reading the language or the words is only printed, so the header keeps
        // its previous labels; the method returns false in every case.
        try {
            int langType = ModuleConfig.get_langType(mContext);
            String s_no = LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.Excel_number);
            String s_time = LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.Excel_time);
            String s_value = LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.Excel_value);
            mTableHeader.setTxtLabel(s_no, s_time, s_value);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return false;
    }
}
