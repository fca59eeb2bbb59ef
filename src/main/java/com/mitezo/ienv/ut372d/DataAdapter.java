/*
 * Feeds a list of RecordBean rows to a list view: getView keeps one ListItem per row view in the
 * view's tag and fills it with the row number, the current value with its unit, and the time. The
 * rows are whatever list setData last received, held by reference.
 */
package com.mitezo.ienv.ut372d;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.ut372d.bean.RecordBean;
import com.mitezo.ienv.ut372d.bean.msg.ModeUnitType;

import java.util.ArrayList;
import java.util.List;

public class DataAdapter extends BaseAdapter {

    private List<RecordBean> list = new ArrayList<>();
    private Context mContext;

    private double max_speed;
    private double min_speed;

    private boolean isWarmMode_speed;

    public DataAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public Object getItem(int arg0) {
        return list.get(arg0);
    }

    @Override
    public View getView(int pos, View v, ViewGroup arg2) {
        ListItem listItem = null;
        // A new row view gets its ListItem stored in the tag here, so a recycled view can take it
        // back without inflating again.
        if (v == null) {
            listItem = new ListItem(mContext);
            v = listItem.getRoot();
            v.setTag(listItem);
        } else {
            listItem = (ListItem) v.getTag();
        }
        RecordBean bean = list.get(pos);
        // Writes the 1-based display number back into the shared bean: position 0 shows 1,
        // position 4 shows 5.
        bean.num = pos + 1;
        listItem.setRecordBean(bean);

        return v;
    }

    public void setData(List<RecordBean> container) {
        // A null list is ignored and the old rows stay; a non-null list is kept by reference, not
        // copied, and no change notification is sent from here.
        if (container == null) {
            return;
        }
        this.list = container;
    }

    public class ListItem extends BaseWidget {

        TextView txt_1;
        TextView txt_2;
        TextView txt_3;
        RecordBean mRecordBean;

        public ListItem(Context mContext) {
            super(mContext);
        }

        @Override
        protected View initView() {
            View v = LayoutInflater.from(mContext).inflate(R.layout._372d_table_item, null);
            txt_1 = v.findViewById(R.id.txt_1);
            txt_2 = v.findViewById(R.id.txt_2);
            txt_3 = v.findViewById(R.id.txt_3);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            return v;
        }

        public void setRecordBean(RecordBean mRecordBean) {
            // A null bean leaves the row showing whatever it displayed last.
            if (mRecordBean == null) {
                return;
            }
            this.mRecordBean = mRecordBean;
            String dateStr_HHmmSSS = TimeUtil.long2String(this.mRecordBean.time, TimeUtil.FM_HH_mm_ss_SSS);
            // The middle column appends the unit text from ModeUnitType directly after value_Now
            // with no space; for a value of 12.5, the text is 12.5 followed at once by the unit.
            setTextValue("" + this.mRecordBean.num,
                    "" + this.mRecordBean.value_Now
                            + ModeUnitType.getModeUnit(this.mRecordBean.mode, this.mRecordBean.unitType),
                    "" + dateStr_HHmmSSS);
        }

        private void setTextValue(String num, String value, String date) {
            txt_1.setText(num);
            txt_2.setText(value);
            txt_3.setText(date);
        }

        private void setTextColor_y(int color) {
            txt_2.setTextColor(color);
        }

        public void setTextColor(int color) {
        }

        @Override
        protected boolean updateTheme() {
            return false;
        }
    }
}
