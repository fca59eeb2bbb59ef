/*
 * Feeds a list of RecordBean rows to an Android list; each row shows a sequence number, a
 * timestamp and the four channel values. getView reuses recycled rows through a ListItem stored in
 * the view's tag, numbers each record from its position and binds it. The adapter-wide showNum
 * flag toggles the number column. Because ListItem reads that flag directly, it also switches the
 * timestamp from time only to full date and time.
 */
package com.mitezo.ienv.ut325f.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.ut325f.R;
import com.mitezo.ienv.ut325f.bean.RecordBean;
import com.mitezo.ienv.ut325f.bean.msg.EffectType;
import com.mitezo.ienv.ut325f.util.UnitChangHelper;

import java.util.ArrayList;
import java.util.List;

public class DataAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 before any setData.
     */
    private List<RecordBean> list = new ArrayList<>();


    private Context mContext;
    boolean showNum;

    public DataAdapter(Context context) {
        mContext = context;
    }

    //返回数据的条数
    @Override
    public int getCount() {
        return list.size();
    }

    //根据条目位置返回条目对应的数据
    @Override
    public Object getItem(int position) {


        return list.get(position);
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }


    //用于创建并且承装条目的布局并且渲染数据的方法
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        View view = null;

        ListItem item;
        // A new row stores its ListItem as the view tag, and a recycled convertView returns it
        // through getTag, so each row's views are looked up only once.
        if (convertView == null) {
            item = new ListItem(mContext);
            view = item.getRoot();
            view.setTag(item);
        } else {

            view = convertView;

            item = (ListItem) view.getTag();

        }

        RecordBean bean = list.get(position);

        // Written into the shared bean, so its number reflects the last position it was drawn at;
        // position 0 shows as 1.
        bean.num = position + 1;

        item.setRecordBean(bean);
        item.showNum(showNum);

        return view;
    }


    /**
     * Keeps the caller's list object rather than a copy, and does not notify the list. A null
     * argument is ignored and the previous list stays. Changes appear after the next
     * notifyDataSetChanged, for example one triggered by showNum.
     */
    public void setData(List<RecordBean> ls) {

        if (ls == null) return;

        this.list = ls;

    }

    /**
     * notifyDataSetChanged makes the list rebind its rows, which updates both the number column
     * and the timestamp format.
     */
    public void showNum(boolean showNum) {
        this.showNum = showNum;
        notifyDataSetChanged();
    }



    public class ListItem extends BaseWidget {


        RecordBean mRecordBean;
        TextView txt_number, txt_time, txt_t1, txt_t2, txt_t3, txt_t4;


        public ListItem(Context context) {
            super(context);
        }

        @Override
        protected boolean updateTheme() {

            return false;
        }

        @Override
        protected View initView() {


            View view = LayoutInflater.from(mContext).inflate(R.layout._325f_table_item, null);
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {

                }


            });
            txt_number = view.findViewById(R.id.txt_number);
            txt_time = view.findViewById(R.id.txt_time);
            txt_t1 = view.findViewById(R.id.txt_t1);
            txt_t2 = view.findViewById(R.id.txt_t2);
            txt_t3 = view.findViewById(R.id.txt_t3);
            txt_t4 = view.findViewById(R.id.txt_t4);
            return view;
        }

        public void showNum(boolean visibile) {

            if (visibile) {
                txt_number.setVisibility(View.VISIBLE);
            } else {
                txt_number.setVisibility(View.GONE);
            }
        }


        /**
         * Null is ignored, leaving the row's previous texts.
         */
        public void setRecordBean(RecordBean recordBean) {
            if (recordBean == null) {
                return;
            }

            this.mRecordBean = recordBean;

            String number, time, t1, t2, t3, t4;

            number = "" + mRecordBean.num;

            // showNum here is the enclosing adapter's field, so the full date-time format is used
            // whenever numbering is on.
            time = TimeUtil.long2String(mRecordBean.time, TimeUtil.FM_HH_mm_ss);

            if (showNum) {
                time = TimeUtil.long2String(mRecordBean.time, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
            }

            t1 = "" + UnitChangHelper.getDisplayValue_Hot(mContext, mRecordBean.T1.value, 1);

            t2 = "" + UnitChangHelper.getDisplayValue_Hot(mContext, mRecordBean.T2.value, 1);
            t3 = "" + UnitChangHelper.getDisplayValue_Hot(mContext, mRecordBean.T3.value, 1);
            t4 = "" + UnitChangHelper.getDisplayValue_Hot(mContext, mRecordBean.T4.value, 1);

            // An error state on a channel replaces its number with the error type's name; unlike
            // CurrentValuePanel, no unit is appended.
            if (mRecordBean.T1.effectType != EffectType.Type_OK) {
                t1 = EffectType.getTypeName(mRecordBean.T1.effectType);
            }
            if (mRecordBean.T2.effectType != EffectType.Type_OK) {
                t2 = EffectType.getTypeName(mRecordBean.T2.effectType);
            }
            if (mRecordBean.T3.effectType != EffectType.Type_OK) {
                t3 = EffectType.getTypeName(mRecordBean.T3.effectType);
            }
            if (mRecordBean.T4.effectType != EffectType.Type_OK) {
                t4 = EffectType.getTypeName(mRecordBean.T4.effectType);
            }


            setTextValue(number, time, t1, t2, t3, t4);
        }

        private void setTextValue(String number, String time, String t1, String t2, String t3, String t4) {

            txt_number.setText(number);
            txt_time.setText(time);
            txt_t1.setText(t1);
            txt_t2.setText(t2);
            txt_t3.setText(t3);
            txt_t4.setText(t4);


        }

        public void setTextColor(int color) {

        }

        private void setTextColor_y(int color) {
        }


    }


}
