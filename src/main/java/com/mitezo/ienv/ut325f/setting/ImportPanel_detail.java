/*
 * Shows an imported set of records as a header plus a numbered table, with a floating Exp button
 * that writes the records to an .xls file and opens the share sheet for it. Callers push records
 * through notifyDataSetChanged, which keeps them in data. The export copies that list, builds the
 * file on a worker thread, and then posts the share dialog back to the view's thread. The back
 * button detaches the panel and then calls the MyListener given to setMyListener.
 */
package com.mitezo.ienv.ut325f.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.FileUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.ShareUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ienv.ut325f.R;
import com.mitezo.ienv.ut325f.bean.RecordBean;
import com.mitezo.ienv.ut325f.folder.BrowserPanel;
import com.mitezo.ienv.ut325f.home.RecordHeader_import;
import com.mitezo.ienv.ut325f.home.TablePanel;
import com.mitezo.ienv.ut325f.report.ReportUtil;
import com.mitezo.ienv.ut325f.util.FileUtil_App;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImportPanel_detail extends BaseWidget {
    LinearLayout lay_titleBar;
    LinearLayout lay_recordHead;
    LinearLayout lay_recordDetail;
    ComTitleBar mComTitleBar;
    RecordHeader_import mRecordHeader;
    TablePanel mTablePanel;
    MyListener mMyListener;

    /**
     * Holds the records last passed to notifyDataSetChanged(List). The reference is replaced, not
     * copied, and both the no-argument refresh and the export read it.
     */
    List<RecordBean> data = new ArrayList<>();

    public ImportPanel_detail(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout._325f_record_detail_import, null);
        lay_titleBar = view.findViewById(R.id.lay_titleBar);
        lay_recordHead = view.findViewById(R.id.lay_recordHead);
        lay_recordDetail = view.findViewById(R.id.lay_recordDetail);

        initTitle();
        initRecordHeader();
        initTablePanel(true);
        // The layout's root view must be a RelativeLayout, since the cast would fail otherwise and
        // the button is placed with RelativeLayout rules.
        initBtn_Exp((RelativeLayout) view);

        return view;
    }

    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        lay_titleBar.addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mComTitleBar.setTitle("");
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 移除视图
                LayoutUtil.removeView(getRoot());
                // The view is removed before onBack runs, so the listener sees the panel already
                // detached. With no listener set, back only removes the view.
                if(mMyListener != null){
                    mMyListener.onBack();
                }
            }
        });
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.m325f_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }

    private void initRecordHeader() {
        mRecordHeader = new RecordHeader_import(mContext, mActivity);
        // -1 is MATCH_PARENT for both width and height.
        lay_recordHead.addView(mRecordHeader.getRoot(), -1, -1);
    }

    private void initTablePanel(boolean refresh) {
        // Creates the table once and reuses it on later calls. refresh only toggles its
        // visibility, and notifyDataSetChanged(List) checks that visibility before pushing data.
        if (mTablePanel == null) {
            mTablePanel = new TablePanel(mContext);
            lay_recordDetail.addView(mTablePanel.getRoot());
            mTablePanel.showNum(true);
        }

        if (refresh) {
            mTablePanel.getRoot().setVisibility(View.VISIBLE);
        } else {
            mTablePanel.getRoot().setVisibility(View.GONE);
        }
    }

    private void initBtn_Exp(RelativeLayout parent){
        Button mBtn = new Button(mContext);
        mBtn.setText("Exp");
        mBtn.setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_btn_export));
        mBtn.setTextColor(mContext.getColor(R.color.m325f_white));
        // Makes a 50dp square pinned to the bottom-right corner, lifted 100dp from the bottom and
        // inset 20dp from the right.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DeviceUtil.dip2px(mContext, 50), DeviceUtil.dip2px(mContext, 50));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.bottomMargin = DeviceUtil.dip2px(mContext, 100);
        params.rightMargin = DeviceUtil.dip2px(mContext, 20);
        parent.addView(mBtn, params);
        // Only onSingleClick starts an export; clicks routed to onFastClick do nothing.
        mBtn.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                ExpRecord();
            }

            @Override
            protected void onFastClick(View view) {

            }
        });
    }

    // 刷新页面数据
    public void notifyDataSetChanged() {
        if (mTablePanel != null) {
            // 更新功能数据
            mTablePanel.setData(data);
            // Unlike the list overload, this pushes data even when the table is hidden, then
            // scrolls it.
            mTablePanel.smoothScrollToPosition();
        }
    }

    // 数据改变
    public void notifyDataSetChanged(List<RecordBean> datas) {
        // The new list is stored even while the table is hidden, so a later refresh or export
        // still uses it. The table itself is only updated while visible.
        this.data = datas;

        if (mTablePanel != null) {
            // 判断是否显示
            if(LayoutUtil.checkVissiable(mTablePanel.getRoot())){
                // 更新功能数据
                mTablePanel.setData(datas);
            }
        }
    }

    // 导出数据
    private void ExpRecord() {
        try {
            // The dialog is shown before the worker starts and is closed through the listener with
            // either outcome. This catch only sees exceptions raised before the worker runs, since
            // errors inside it are handled there.
            showProgressDialog(true);
            this.GenExcel(new BrowserPanel.BuildPdfListener() {
                @Override
                public void onFinished(boolean isSuccess) {
                    showProgressDialog(false);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 异步生成Excel
    private void GenExcel(BrowserPanel.BuildPdfListener listener) {
        // Copies the list on the calling thread. Later changes to the caller's list, or a new list
        // passed to notifyDataSetChanged, then cannot alter what the worker writes.
        final List<RecordBean> snapshot = new ArrayList<>(data);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 休眠100毫秒
                    Thread.sleep(100);
                    // 获取到生成文件目录
                    String filePath = FileUtil_App.getTempDir(mContext) + File.separator + "Exp" + TimeUtil.long2String(System.currentTimeMillis(), TimeUtil.FM_yyyyMMddHHmmss) + ".xls";
                    FileUtil.delFile(new File(filePath));

                    ReportUtil.genExcel(mContext, filePath, snapshot);

                    // onFinished runs on this worker thread, before the share dialog is posted.
                    if (listener != null) {
                        listener.onFinished(true);
                    }

                    // post hands the share dialog to the view's UI thread, because it is opened
                    // from an Activity.
                    getRoot().post(new Runnable() {
                        @Override
                        public void run() {
                            showShareDialog(mActivity, filePath);
                        }
                    });

                } catch (Exception e) {
                    // On failure the listener is told so and no share dialog opens.
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onFinished(false);
                    }
                }
            }
        }).start();
    }


    // 显示分享窗口
    private void showShareDialog(Activity activity, String path) {
        // The share helper takes a list of paths, and here it carries only the exported file.
        List<String> list = new ArrayList<>();
        list.add(path);
        ShareUtil.shareOne(activity, "", null, list);
    }

    @Override
    protected boolean updateTheme() {

        return false;
    }

    public ComTitleBar getComTitleBar() {
        return mComTitleBar;
    }


    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    /**
     * 事件
     */
    public interface MyListener{
        /**
         * 触发后退
         */
        void onBack();
    }
}
