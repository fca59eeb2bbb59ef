/*
 * Single-plate variant of the report data page, inflating its own layout but splitting rows
 * exactly like the double view. Rows 0 to 29 fill the first column and the rest fill the second,
 * which is hidden when there are 30 rows or fewer. Headers get the plate mode and single pressure
 * type on every `notifyDataChange`, and the title comes from the language table.
 */
package com.mitezo.ut336p.report;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.bean.PageDataBean;
import com.mitezo.ut336p.bean.ReportInfo;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;

import java.util.ArrayList;
import java.util.List;

public class DataPageView_Single extends DataPageView_Base {

    public DataPageView_Single(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    public void setReportInfo(ReportInfo mReportInfo) {
        this.mReportInfo = mReportInfo;
    }

    @Override
    public void setData(List<PageDataBean> data) {
        this.data = data;
    }

    @Override
    public void notifyDataChange() {
        // Refreshes header plate settings and the localized title before the row views are built.
        updateTheme();
        List<PageDataBean> leftData = new ArrayList<>();
        List<PageDataBean> rightData = new ArrayList<>();
        // With exactly 30 rows, the second column is hidden and receives an empty list.
        if (data.size() <= 30) {
            ll_data_2.setVisibility(View.GONE);
        }
        // Index 30 and above goes right. For example, 31 rows put one row in the second column.
        for (int i = 0; i < data.size(); i++) {
            if (i < 30)
                leftData.add(data.get(i));
            if (i >= 30)
                rightData.add(data.get(i));
        }
        setDataPage(ll_data_1, leftData);
        setDataPage(ll_data_2, rightData);
    }

    @Override
    protected View initView() {
        // Only the title, the two row containers, the two header slots and the legend slot are
        // looked up from this layout.
        View v = View.inflate(mContext, R.layout.ut336p_data_page_single, null);
        tv_title = v.findViewById(R.id.tv_title);
        ll_data_1 = v.findViewById(R.id.ll_data_1);
        ll_data_2 = v.findViewById(R.id.ll_data_2);
        lay_head_1 = v.findViewById(R.id.lay_head_1);
        lay_head_2 = v.findViewById(R.id.lay_head_2);

        headView_1 = new RepListItemHead(mContext, mActivity);
        headView_2 = new RepListItemHead(mContext, mActivity);

        // Headers are full width and 15dp tall, converted to pixels for the current screen
        // density.
        lay_head_1.addView(headView_1.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 15));
        lay_head_2.addView(headView_2.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 15));

        // The legend fills its own texts when constructed.
        lay_bottom = v.findViewById(R.id.lay_bottom);
        mDataPage_Bottom = new DataPage_Bottom(mContext, mActivity);
        lay_bottom.addView(mDataPage_Bottom.getRoot());
        return v;
    }

    @Override
    protected boolean updateTheme() {
        headView_1.setPlateMode(plateMode, pressType_single);
        headView_2.setPlateMode(plateMode, pressType_single);
        headView_1.showLineTop(false);
        headView_2.showLineTop(false);
        tv_title.setText(LangUtil_ut336p.getInstance().getWordStrByType(mContext, LangKey.Rep_dataTable));
        return false;
    }

    TextView tv_title;
    LinearLayout ll_data_1;
    LinearLayout ll_data_2;
    LinearLayout lay_head_1;
    LinearLayout lay_head_2;
    LinearLayout lay_bottom;
    RepListItemHead headView_1;
    RepListItemHead headView_2;
    DataPage_Bottom mDataPage_Bottom;

    /**
     * Appends one row view per bean, configured with the page's plate mode and single pressure
     * type before its data is set.
     */
    private void setDataPage(LinearLayout parent, List<PageDataBean> data) {
        for (PageDataBean item : data) {
            RepListItem itemView = new RepListItem(mContext, mActivity);
            itemView.setPlateMode(plateMode, pressType_single);
            itemView.setData(item);
            parent.addView(itemView.getRoot());
        }
    }

}
