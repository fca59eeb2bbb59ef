/*
 * Renders one row of the average-value table as eight text cells: point name, pass status and six
 * channel values, inflated from a layout. AvgView creates one instance as a header and fills it
 * through setText. It also creates one instance per record, and each of those fills itself through
 * setData, which turns a RecordBean into cell strings and then colours the whole row by its check
 * status. setCellVisibility and setTextTypeface let the owner hide or restyle single cells. Every
 * row of a table needs the same visibility calls, or its columns will not line up.
 */
package com.mitezo.ut337b.folder.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut337b.R;
import com.mitezo.ut337b.bean.CheckType;
import com.mitezo.ut337b.bean.RecordBean;

public class AvgItem extends BaseWidget {
    TextView txt_name, txt_pass, txt_ch1, txt_ch2, txt_ch3, txt_ch4, txt_ch5, txt_ch6;
    /**
     * Cell keys for setCellVisibility, one per TextView in left-to-right order; any other value
     * matches no branch and changes nothing.
     */
    public static int ID_pointName = 1, ID_checkStatus = 2, ID_ch1 = 3, ID_ch2 = 4, ID_ch3 = 5, ID_ch4 = 6, ID_ch5 = 7, ID_ch6 = 8;

    public AvgItem(Context ctx, Activity act) {
        super(ctx, act);
    }

    @Override
    protected View initView() {
        // The row is inflated with no parent, so the caller supplies its layout params when adding
        // it to a container.
        View view = View.inflate(mContext, R.layout.ut337b_rec_avg_item, null);
        txt_name = (TextView) view.findViewById(R.id.txt_name);
        txt_pass = (TextView) view.findViewById(R.id.txt_pass);
        txt_ch1 = (TextView) view.findViewById(R.id.txt_ch1);
        txt_ch2 = (TextView) view.findViewById(R.id.txt_ch2);
        txt_ch3 = (TextView) view.findViewById(R.id.txt_ch3);
        txt_ch4 = (TextView) view.findViewById(R.id.txt_ch4);
        txt_ch5 = (TextView) view.findViewById(R.id.txt_ch5);
        txt_ch6 = (TextView) view.findViewById(R.id.txt_ch6);
        return view;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    public void setText(String name, String pass, String ch1, String ch2, String ch3, String ch4, String ch5, String ch6) {
        txt_name.setText(name);
        txt_pass.setText(pass);
        txt_ch1.setText(ch1);
        txt_ch2.setText(ch2);
        txt_ch3.setText(ch3);
        txt_ch4.setText(ch4);
        txt_ch5.setText(ch5);
        txt_ch6.setText(ch6);
    }

    /**
     * Each int is a Typeface style applied with a null family, so 0 is normal and 1 is bold;
     * AvgView passes 1 for every cell of its header rows.
     */
    public void setTextTypeface(int name, int pass, int ch1, int ch2, int ch3, int ch4, int ch5, int ch6) {
        txt_name.setTypeface(null, name);
        txt_pass.setTypeface(null, pass);
        txt_ch1.setTypeface(null, ch1);
        txt_ch2.setTypeface(null, ch2);
        txt_ch3.setTypeface(null, ch3);
        txt_ch4.setTypeface(null, ch4);
        txt_ch5.setTypeface(null, ch5);
        txt_ch6.setTypeface(null, ch6);
    }

    /**
     * The whole body runs inside one catch-all. If a lookup or parse throws, the stack trace is
     * printed and the cells keep whatever was set before the failure, so a row may show new text
     * in its old colour.
     */
    public void setData(RecordBean bean) {
        try {
            int red = Color.parseColor("#E60B37");
            int black = Color.parseColor("#393839");
            int currentCount = bean.currentCount;
            String time = "" + TimeUtil.long2String(bean.time, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
            String name, pass, ch1, ch2, ch3, ch4, ch5, ch6;
            name = "" + bean.currentPoint;
            // The status text is localised from the status code through CheckType, and the same
            // code chooses the colour below.
            pass = CheckType.getName(mContext, bean.currentCheckStatus);
            ch1 = "" + bean.threshold_03μm;
            ch2 = "" + bean.threshold_05μm;
            ch3 = "" + bean.threshold_10μm;
            ch4 = "" + bean.threshold_30μm;
            ch5 = "" + bean.threshold_50μm;
            ch6 = "" + bean.threshold_100μm;
            setText(name, pass, ch1, ch2, ch3, ch4, ch5, ch6);
            // Only T_OK gives the normal colour; every other status, including unknown codes,
            // paints all eight cells red.
            if (bean.currentCheckStatus == CheckType.T_OK) {
                // 深灰色字体
                setTextColor(black);
            } else {
                // 红色字体
                setTextColor(red);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * visibility is an android View constant such as VISIBLE or GONE. GONE removes the cell from
     * layout, so the neighbouring cells move into its space.
     */
    public void setCellVisibility(int visibility, int cellID) {
        if (cellID == ID_pointName) {
            txt_name.setVisibility(visibility);
        } else if (cellID == ID_checkStatus) {
            txt_pass.setVisibility(visibility);
        } else if (cellID == ID_ch1) {
            txt_ch1.setVisibility(visibility);
        } else if (cellID == ID_ch2) {
            txt_ch2.setVisibility(visibility);
        } else if (cellID == ID_ch3) {
            txt_ch3.setVisibility(visibility);
        } else if (cellID == ID_ch4) {
            txt_ch4.setVisibility(visibility);
        } else if (cellID == ID_ch5) {
            txt_ch5.setVisibility(visibility);
        } else if (cellID == ID_ch6) {
            txt_ch6.setVisibility(visibility);
        }
    }

    /**
     * Applies one colour to all eight cells, so the pass or fail state covers the whole row.
     */
    private void setTextColor(int color) {
        txt_name.setTextColor(color);
        txt_pass.setTextColor(color);
        txt_ch1.setTextColor(color);
        txt_ch2.setTextColor(color);
        txt_ch3.setTextColor(color);
        txt_ch4.setTextColor(color);
        txt_ch5.setTextColor(color);
        txt_ch6.setTextColor(color);
    }

}
