/*
 * One row of the remote record table: it inflates a layout with six text cells (index, time,
 * pressure type, reference name, pressure and the pressHot_left reading), and setBean fills them
 * from a RecordBean. DataListAdapter_remote creates one of these for each new list row.
 * DataListView_remote uses another one as a bold column header and writes its text fields
 * directly. Before it is shown, the pressHot_left value is checked against the Config_OL bounds
 * and may be swapped for an over-limit label.
 */
package com.mitezo.ut336p.folder_remote;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.bean.PressureType;
import com.mitezo.ut336p.bean.RecordBean;
import com.mitezo.ut336p.config.Config_OL;
import com.mitezo.ut336p.home.DataItemListener;
import com.mitezo.ut336p.util.DisplayUtil;

import java.util.List;

/**
 * 数据列表项
 *
 */
public class DataItem_remote extends BaseWidget {
    TextView txt_num, txt_time, txt_type,
            txt_ref, txt_press, txt_hot;

    RecordBean mRecordBean;

    DataItemListener mItemListener;
    boolean isSelectMode;

    int plateMode;//面板模式

    public DataItem_remote(Context context) {
        super(context);
        bindClick();
        updateTheme();
    }

    public void setItemListener(DataItemListener listener) {
        mItemListener = listener;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    @Override
    protected View initView() {
        // The layout is inflated with no parent, so the sizes declared on the XML root are not
        // applied; the caller decides the row size when it adds the view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.ut336p_dataitem_remote, null);
        txt_num = (TextView) view.findViewById(R.id.txt_num);
        txt_time = (TextView) view.findViewById(R.id.txt_time);
        txt_type = (TextView) view.findViewById(R.id.txt_type);
        txt_ref = (TextView) view.findViewById(R.id.txt_ref);
        txt_press = (TextView) view.findViewById(R.id.txt_press);
        txt_hot = (TextView) view.findViewById(R.id.txt_hot);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 50));
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);

        return view;
    }

    private void hideSomeAll() {
    }

    /*** 标记 */
    private void setMark(boolean isMark) {
    }

    private void bindClick() {
    }

    public void setSelectMode(boolean selectMode) {
        hideSomeAll();
        isSelectMode = selectMode;
    }

    /**
     * Fills every cell from the bean; index is shown exactly as given, and the adapter passes it
     * as a 1-based position.
     */
    public void setBean(int index, RecordBean bean) {
        mRecordBean = bean;
        // The formatted values are read by position: entry 0 feeds the pressure cell and entry 2
        // feeds the last cell. The list must therefore hold at least three entries, or get(2)
        // throws IndexOutOfBoundsException.
        List<String> listValues = DisplayUtil.calDisplayValue_NoUnit(mContext, bean);

        String item_num = "" + index;
        String item_pType = "" + PressureType.getName(mContext, bean.pressType_left);
        String item_refType = "" + bean.refTypeName;
        String item_press = "" + listValues.get(0);//值1 -- 左压力
        // The comparisons below are strict, so a value exactly equal to OL_Hot_Low or
        // OL_Hot_Height still shows the formatted number. A value below the low bound shows
        // OLName_Hot_Low instead, and one above the high bound shows OLName_Hot_Height.
        String item_hot = "" + listValues.get(2);
        //越下限
        if (bean.pressHot_left < Config_OL.OL_Hot_Low) {
            item_hot = Config_OL.OLName_Hot_Low;
        }
        //越上限
        else if (bean.pressHot_left > Config_OL.OL_Hot_Height) {
            item_hot = Config_OL.OLName_Hot_Height;
        }


        txt_num.setText(item_num + "");
        // createTime is treated as a millisecond timestamp and rendered with a 24-hour pattern
        // such as 2020/01/31 14:05:09.
        txt_time.setText(TimeUtil.long2String(new Long(bean.createTime), "yyyy/MM/dd HH:mm:ss"));
        txt_type.setText("" + item_pType);
        txt_ref.setText("" + item_refType);
        txt_press.setText("" + item_press);
        txt_hot.setText("" + item_hot);
    }

    /**
     * A null typeface with a style makes Android use the default font family in that style; the
     * header row calls this with true.
     */
    public void setTypeface(boolean isBold) {
        txt_num.setTypeface(null, (isBold ? Typeface.BOLD : Typeface.NORMAL));
        txt_time.setTypeface(null, (isBold ? Typeface.BOLD : Typeface.NORMAL));
        txt_type.setTypeface(null, (isBold ? Typeface.BOLD : Typeface.NORMAL));
        txt_ref.setTypeface(null, (isBold ? Typeface.BOLD : Typeface.NORMAL));
        txt_press.setTypeface(null, (isBold ? Typeface.BOLD : Typeface.NORMAL));
        txt_hot.setTypeface(null, (isBold ? Typeface.BOLD : Typeface.NORMAL));
    }

    /**
     * The size is in dip, so it scales with screen density; the adapter passes 8 for every row it
     * creates.
     */
    public void setTextSize_time(int size) {
        txt_time.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }
}
