/*
 * Feeds a ListView with RecordBean rows showing the record number, both channel values in their
 * display units, and the time. setDatas, setWarmValues and setColumn only store state, and getView
 * reads that state each time it binds a row. Each row view keeps its ListItem in the view tag, so
 * recycled rows are rebound rather than inflated again. In warning mode each channel's text turns
 * red above its upper limit, blue below its lower limit, and black otherwise.
 */
package com.mitezo.ienv.mini.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.mini.R;
import com.mitezo.ienv.mini.bean.BaseMsg;
import com.mitezo.ienv.mini.bean.RecordBean;

import java.util.ArrayList;
import java.util.List;

public class DataAdapter extends BaseAdapter {

    /**
     * setDatas swaps in the caller's list object itself, so later changes the caller makes to that
     * list show up the next time the list is drawn.
     */
    private List<RecordBean> list = new ArrayList<>();
    private Context mContext;
    private int columnSize;

    /**
     * The limits are compared with the raw value_1 and value_2 stored in each record, not with the
     * unit-converted numbers that are displayed.
     */
    private double max_y, min_y, max_z, min_z;
    private boolean isWarmMode_y, isWarmMode_z;

    public DataAdapter(Context context) {
        this.mContext = context;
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
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItem listItem;
        View item;
        // A new view is inflated only when there is nothing to recycle. A recycled view gets its
        // ListItem back from the tag set below.
        if (convertView == null) {
            listItem = new ListItem(mContext);
            item = listItem.getRoot();
            item.setTag(listItem);
        } else {
            item = convertView;
            listItem = (ListItem) item.getTag();
        }
        // The data and the column setting are applied on every bind, because a recycled view still
        // shows the previous row's text, colours and visibility.
        listItem.setmRecordBean(list.get(position));

        listItem.setColumn(columnSize);
        return item;
    }

    public void setDatas(List<RecordBean> datas) {
        // A null list is ignored and the current rows are kept.
        if (datas == null) return;
        this.list = datas;
    }

    /**
     * New limits and mode flags only affect rows that are bound after this call.
     */
    public void setWarmValues(double max_y, double min_y, double max_z, double min_z, boolean isWarmMode_y, boolean isWarmMode_z) {
        this.max_y = max_y;
        this.min_y = min_y;
        this.max_z = max_z;
        this.min_z = min_z;

        this.isWarmMode_y = isWarmMode_y;
        this.isWarmMode_z = isWarmMode_z;
    }

    public void setColumn(int columns) {
        this.columnSize = columns;
    }


    /**
     * An inner class, so every row reads the adapter's current context, limits and warning flags
     * when it binds.
     */
    public class ListItem extends BaseWidget {
        TextView txt_1, txt_2, txt_3, txt_4;
        RecordBean mRecordBean;

        public ListItem(Context context) {
            super(context);
        }

        @Override
        protected View initView() {
            // Inflating with a null parent means the parent does not apply the layout_ attributes
            // on the item's root.
            View item = LayoutInflater.from(mContext).inflate(R.layout.mini_table_item, null);
            txt_1 = item.findViewById(R.id.txt_1);//编号
            txt_2 = item.findViewById(R.id.txt_2);//通道1
            txt_3 = item.findViewById(R.id.txt_3);//通道2
            txt_4 = item.findViewById(R.id.txt_4);//时间
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            return item;
        }

        @Override
        protected boolean updateTheme() {
            return false;
        }

        public void setmRecordBean(RecordBean mRecordBean) {
            if (mRecordBean == null) return;
            this.mRecordBean = mRecordBean;

            long time = mRecordBean.time;
            // The record time is formatted with TimeUtil's FM_HH_mm_ss_SSS pattern.
            String send = TimeUtil.long2String(time, TimeUtil.FM_HH_mm_ss_SSS);
            // Each value is converted from the unit it was measured in to the unit chosen for
            // display. It is then printed with two decimals and followed by the unit label, so
            // 12.345 shows as "12.35" plus the label. String.format uses the default locale, so
            // the decimal separator can differ between devices.
            double value_1 = BaseMsg.Unit.unitChange(this.mRecordBean.value_1, this.mRecordBean.unit_1_raw, this.mRecordBean.unit_1);
            double value_2 = BaseMsg.Unit.unitChange(this.mRecordBean.value_2, this.mRecordBean.unit_2_raw, this.mRecordBean.unit_2);
            String sunit_1 = BaseMsg.Unit.getValueByKey(this.mRecordBean.unit_1);
            sunit_1 = String.format("%.2f", value_1) + sunit_1;
            String sunit_2 = BaseMsg.Unit.getValueByKey(this.mRecordBean.unit_2);
            sunit_2 = String.format("%.2f", value_2) + sunit_2;
            setTextValue(this.mRecordBean.num + "", sunit_1 + "", sunit_2 + "", send + "");
            //单位色值
            if (isWarmMode_y) {
                if (this.mRecordBean.value_1 > max_y) {
                    setTextColor_y(mContext.getColor(R.color.mini_red));
                } else if (this.mRecordBean.value_1 < min_y) {
                    setTextColor_y(mContext.getColor(R.color.mini_blue));
                } else {
                    setTextColor_y(mContext.getColor(R.color.mini_black));
                }
            } else {
                setTextColor_y(mContext.getColor(R.color.mini_black));
            }
            if (isWarmMode_z) {
                if (this.mRecordBean.value_2 > max_z) {
                    setTextColor_z(mContext.getColor(R.color.mini_red));
                } else if (this.mRecordBean.value_2 < min_z) {
                    setTextColor_z(mContext.getColor(R.color.mini_blue));
                } else {
                    setTextColor_z(mContext.getColor(R.color.mini_black));
                }
            } else {
                setTextColor_z(mContext.getColor(R.color.mini_black));
            }
        }

        private void setTextValue(String num, String unit_1, String unit_2, String time) {
            txt_1.setText(num);
            txt_2.setText(unit_1);
            txt_3.setText(unit_2);
            txt_4.setText(time);
        }

        private void setTextColor_y(int color) {
            txt_2.setTextColor(color);
        }

        private void setTextColor_z(int color){
            txt_3.setTextColor(color);
        }


        public void setTextColor(int color) {

        }

        /**
         * The channel 2 column is hidden first and then shown again unless the column count is 3.
         * So a count of 3 removes the channel 2 value and every other count shows it.
         */
        public void setColumn(int column) {
            hideSomeAll();
            if (column == 3) {
                txt_3.setVisibility(View.GONE);
            } else {
                txt_3.setVisibility(View.VISIBLE);
            }
        }

        private void hideSomeAll() {
            txt_3.setVisibility(View.GONE);
        }
    }
}
