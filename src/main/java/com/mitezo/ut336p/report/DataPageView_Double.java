/*
 * Lays out up to two columns of report rows under a shared title, with a header view above each
 * column and a unit legend at the bottom. `initView` inflates the double-plate layout and builds
 * the headers and legend. `notifyDataChange` pushes the current plate settings into the headers,
 * splits the rows at index 30, and builds one row view per bean in each column.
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

public class DataPageView_Double extends DataPageView_Base {

    public DataPageView_Double(Context context, Activity activity) {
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
        // Runs first so the headers carry the current plate mode before any rows are added.
        updateTheme();
        List<PageDataBean> leftData = new ArrayList<>();
        List<PageDataBean> rightData = new ArrayList<>();
        if (data.size() <= 30) {
            ll_data_2.setVisibility(View.GONE);
        }
        // The first 30 rows go to the left column and every later row goes to the right one. For
        // example, 45 rows give 30 left and 15 right, and the right column has no upper limit.
        for (int i = 0; i < data.size(); i++) {
            if (i < 30)
                leftData.add(data.get(i));
            if (i >= 30)
                rightData.add(data.get(i));
        }
        // Row views are appended to each container, and existing children are not removed first.
        setDataPage(ll_data_1, leftData);
        setDataPage(ll_data_2, rightData);
    }

    @Override
    protected View initView() {
        View v = View.inflate(mContext, R.layout.ut336p_data_page_double, null);
        tv_title = v.findViewById(R.id.tv_title);
        tv_exegesis = v.findViewById(R.id.tv_exegesis);
        tv_pressUnitLab = v.findViewById(R.id.tv_pressUnitLab);
        tv_hotUnitLab = v.findViewById(R.id.tv_hotUnitLab);
        tv_pressUnitValue = v.findViewById(R.id.tv_pressUnitValue);
        tv_hotUnitValue = v.findViewById(R.id.tv_hotUnitValue);
        ll_data_1 = v.findViewById(R.id.ll_data_1);
        ll_data_2 = v.findViewById(R.id.ll_data_2);
        lay_head_1 = v.findViewById(R.id.lay_head_1);
        lay_head_2 = v.findViewById(R.id.lay_head_2);
        lay_bottom = v.findViewById(R.id.lay_bottom);

        headView_1 = new RepListItemHead(mContext, mActivity);
        headView_2 = new RepListItemHead(mContext, mActivity);

        // Each header fills the column width with a fixed height of 15dp converted to pixels.
        lay_head_1.addView(headView_1.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 15));
        lay_head_2.addView(headView_2.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 15));


        // The legend fills its texts in its own constructor, so this page never refreshes it.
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
        // The title is looked up by language key each time, so a language change shows on the next
        // `notifyDataChange`.
        tv_title.setText(LangUtil_ut336p.getInstance().getWordStrByType(mContext, LangKey.Rep_dataTable));
        return false;
    }

    TextView tv_title;
    TextView tv_exegesis;
    TextView tv_pressUnitLab;
    TextView tv_hotUnitLab;
    TextView tv_pressUnitValue;
    TextView tv_hotUnitValue;

    LinearLayout ll_data_1;
    LinearLayout ll_data_2;
    LinearLayout lay_head_1;
    LinearLayout lay_head_2;
    LinearLayout lay_bottom;
    RepListItemHead headView_1;
    RepListItemHead headView_2;
    DataPage_Bottom mDataPage_Bottom;

    /**
     * Creates a fresh `RepListItem` for each bean and gives it the plate settings before its data,
     * in list order.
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
