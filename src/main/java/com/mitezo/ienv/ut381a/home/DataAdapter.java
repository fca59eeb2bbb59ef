/*
 * Supplies RecordBean rows to a list widget. getView reuses row views through a ListItem kept in
 * each view's tag, and fills it with a one-based row number, a time, and the light value with its
 * unit. setData swaps the backing list, which the widget shows only after notifyDataSetChanged.
 */
package com.mitezo.ienv.ut381a.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.ut381a.R;
import com.mitezo.ienv.ut381a.bean.RecordBean;
import com.mitezo.ienv.ut381a.util.UnitChangHelper;

import java.util.ArrayList;
import java.util.List;

public class DataAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount returns 0 before setData is called.
     */
    private List<RecordBean> list = new ArrayList<>();
    private Context mContext;
    private boolean isWarmMode_speed = false;
    private double max_speed;
    private double min_speed;

    public DataAdapter(Context context){
        mContext = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ListItem listItem;
        // A new row stores its ListItem in the view's tag; a recycled row reads it back instead of
        // inflating the layout again.
        if (view == null) {
            listItem = new ListItem(mContext);
            view = listItem.getRoot();
            view.setTag(listItem);
        } else {
            listItem = (ListItem) view.getTag();
        }

        RecordBean recordBean = list.get(i);
        // The row number is written into the bean itself: position 0 becomes 1, so the number
        // shown follows list order, not any stored value.
        recordBean.num = i + 1 ;
        listItem.setRecordBean(recordBean);

        return view;
    }

    /**
     * A null list is ignored and the current list kept. Otherwise the list is used by reference
     * without copying, and nothing here calls notifyDataSetChanged, so the caller must.
     */
    public void setData(List<RecordBean> tableList) {
        if(tableList==null){
            return;
        }
        this.list = tableList;
    }


    public class ListItem extends BaseWidget {

        TextView txt_number;
        TextView txt_time;
        TextView txt_value;
        RecordBean mRecordBean;

        public ListItem(Context context) {
            super(context);
        }

        @Override
        protected View initView() {
            View view = LayoutInflater.from(mContext).inflate(R.layout._381a_table_item, null);
            txt_number = view.findViewById(R.id.txt_number);
            txt_time = view.findViewById(R.id.txt_time);
            txt_value = view.findViewById(R.id.txt_contend);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            return view;
        }

        public void setRecordBean(RecordBean recordBean) {
            if(recordBean==null){
                return ;
            }
            this.mRecordBean = recordBean;
            // Time is formatted with TimeUtil.FM_HH_mm_ss_SSS, so only the time of day, down to
            // milliseconds, is shown.
            String time = TimeUtil.long2String(mRecordBean.time, TimeUtil.FM_HH_mm_ss_SSS);
            int num = mRecordBean.num;
            String unit = UnitChangHelper.getDisplayUnitName_Light(mContext);

            String value = UnitChangHelper.getDisplayValue_Light(mContext,mRecordBean.value,1);

            // The value and the unit are joined with no separator before going into txt_value.
            setTextValue("" + num , "" + time , value+unit);
        }

        private void setTextValue( String num, String time, String temper) {
            txt_number.setText(num);
            txt_time.setText( time);
            txt_value.setText(temper);
        }

        private void setTextColor_y(int color){
            txt_value.setTextColor(color);
        }

        public void setTextColor(int color){
        }

        @Override
        protected boolean updateTheme() {
            return false;
        }
    }
}
