/*
 * Renders one row of the remote record list: a row number plus irradiance, two temperatures,
 * compass, angle and time from a RecordBean. DisplayUtil.calDisplayValue turns the bean into
 * display strings keyed by ValueKey. The adapter creates one instance per new row view, keeps it
 * in the view's tag, and calls setBean, setSelectMode and setTextSize_time on it.
 */
package com.mitezo.tu381pv.folder_remote;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.bean.RecordBean;
import com.mitezo.tu381pv.bean.ValueKey;
import com.mitezo.tu381pv.home.DataItemListener;
import com.mitezo.tu381pv.util.DisplayUtil;

import java.util.Map;

public class DataItem_remote extends BaseWidget {

    /**
     * One TextView per displayed column, found by id in initView.
     */
    TextView txt_num, txt_time;
    TextView txt_irrValue, txt_t1, txt_t2;
    TextView txt_angle, txt_compass;

    RecordBean mRecordBean;
    DataItemListener mItemListener;
    boolean isSelectMode;


    public DataItem_remote(Context mContext) {
        super(mContext);
        bindClick();
        updateTheme();
    }

    public void setItemListener(DataItemListener itemListener) {
        this.mItemListener = itemListener;
    }

    @Override
    protected View initView() {
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        View inflate = mLayoutInflater.inflate(R.layout.ut381pv_dataitem_remote, null);

        txt_num = (TextView) inflate.findViewById(R.id.txt_num);
        txt_time = (TextView) inflate.findViewById(R.id.txt_time);
        txt_irrValue = (TextView) inflate.findViewById(R.id.txt_irrValue);
        txt_t1 = (TextView) inflate.findViewById(R.id.txt_t1);
        txt_t2 = (TextView) inflate.findViewById(R.id.txt_t2);
        txt_angle = (TextView) inflate.findViewById(R.id.txt_angle);
        txt_compass = (TextView) inflate.findViewById(R.id.txt_compass);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 50));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        return inflate;
    }

    /**
     * Stores the select flag for the row. It is called on every bind, after setBean.
     */
    public void setSelectMode(boolean selectMode) {
        hideSomeAll();
        this.isSelectMode = selectMode;
    }

    /**
     * Each value except time is joined with "", so a missing map entry shows as the text "null".
     * Time is passed as is, and a null time leaves the view empty. Any exception, such as a null
     * bean, is caught, and the row keeps the texts from its previous bind.
     */
    public void setBean(int num, RecordBean bean) {
        try {
            mRecordBean = bean;

            Map<ValueKey, String> displayValueMap = DisplayUtil.calDisplayValue(mContext, bean, false);

            // num is the adapter's 1-based index, so position 0 shows "1".
            txt_num.setText(num + "");
            txt_irrValue.setText(displayValueMap.get(ValueKey.VK_Irr) + "");
            txt_t1.setText(displayValueMap.get(ValueKey.VK_T1) + "");
            txt_t2.setText(displayValueMap.get(ValueKey.VK_T2) + "");
            txt_compass.setText(displayValueMap.get(ValueKey.VK_Compass) + "");
            txt_angle.setText(displayValueMap.get(ValueKey.VK_Angle) + "");
            txt_time.setText(displayValueMap.get(ValueKey.VK_Time));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideSomeAll() {
    }

    private void setMark(boolean show) {
    }

    /**
     * A null typeface with a style keeps the default font family and only switches between bold
     * and normal. All seven columns change together.
     */
    public void setTypeface(boolean bold) {
        txt_num.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        txt_time.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        txt_irrValue.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        txt_t1.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        txt_t2.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        txt_angle.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        txt_compass.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    public void setTextSize_time(int size) {
        // The size is in dp, so the adapter's value of 8 scales with screen density.
        txt_time.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    /*************************************** override *************************************/
    @Override
    protected boolean updateTheme() {
        return false;
    }

    private void bindClick() {
    }
}
