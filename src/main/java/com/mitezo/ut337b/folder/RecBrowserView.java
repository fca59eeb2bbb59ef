/*
 * Builds the record browser screen: a title bar in the header, a tab bar above a content area, and
 * a bottom action bar, with the info, average and detail panels swapped into the content area one
 * at a time. The constructor wires click handlers, selects the info tab, then calls updateTheme,
 * which subclasses override to hide items and tabs. setData stores the record and lists in
 * inherited fields and posts their delivery to the panels on the view's queue. Title-bar and
 * bottom-bar actions go to the inherited listener when one is set, except remark, which opens an
 * overlay here.
 */
package com.mitezo.ut337b.folder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut337b.R;
import com.mitezo.ut337b.bean.RecordBean;
import com.mitezo.ut337b.bean.RecordBeanGroup;
import com.mitezo.ut337b.bean.RecordInfo;
import com.mitezo.ut337b.folder.view.AvgView;
import com.mitezo.ut337b.folder.view.BottomBar;
import com.mitezo.ut337b.folder.view.DetailView;
import com.mitezo.ut337b.folder.view.InfoView;
import com.mitezo.ut337b.folder.view.RemarkView;
import com.mitezo.ut337b.folder.view.TopBar;

import java.util.List;

public class RecBrowserView extends BaseRecBrowserView {
    LinearLayout bottom;
    RelativeLayout content;
    LinearLayout header;
    LinearLayout lay_toolBar;
    public AvgView mAvgView;
    public BottomBar mBottomBar;
    ComTitleBar mComTitleBar;
    public DetailView mDetailView;
    public InfoView mInfoView;
    public TopBar mTopBar;

    /**
     * The order matters: bindClick and setDefaultViewMode use mTopBar and the panels built in
     * initView, and updateTheme runs last, so any hiding a subclass does is applied after the
     * default tab is already shown.
     */
    public RecBrowserView(Context context, Activity activity) {
        super(context, activity);
        bindClick();
        setDefaultViewMode();
        updateTheme();
    }

    public void setTitle(String title) {
        this.mComTitleBar.setTitle(title);
    }

    /**
     * Keeps the inflated layout as root_Outer so overlays can be stacked on it later, and creates
     * all five bars and panels; only the tab and bottom bars are attached here, while showTabView
     * fills the content area. Width and height of -1 mean MATCH_PARENT.
     */
    protected View initView() {
        View v = View.inflate(this.mContext, R.layout.ut337b_rec_browser, null);
        this.root_Outer = (ViewGroup) v;
        this.header = (LinearLayout) v.findViewById(R.id.header);
        this.lay_toolBar = (LinearLayout) v.findViewById(R.id.lay_toolBar);
        this.bottom = (LinearLayout) v.findViewById(R.id.bottom);
        this.content = (RelativeLayout) v.findViewById(R.id.content);
        initTitle();
        this.mTopBar = new TopBar(this.mContext, this.mActivity);
        this.mBottomBar = new BottomBar(this.mContext, this.mActivity);
        this.mInfoView = new InfoView(this.mContext, this.mActivity);
        this.mAvgView = new AvgView(this.mContext, this.mActivity);
        this.mDetailView = new DetailView(this.mContext, this.mActivity);
        this.lay_toolBar.addView(this.mTopBar.getRoot(), -1, -1);
        this.bottom.addView(this.mBottomBar.getRoot(), -1, -1);
        return v;
    }

    private void setDefaultViewMode() {
        this.mTopBar.setTabChecked_right(TopBar.Tab_detail);
        this.mTopBar.setTabChecked_left(TopBar.Tab_Info);
        showTabView(TopBar.Tab_Info);
    }

    private void initTitle() {
        this.mComTitleBar = new ComTitleBar(getmContext());
        this.header.addView(this.mComTitleBar.getRoot(), -1, -1);
        this.mComTitleBar.setTitle("");
        this.mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.ut337b_titleBar));
        this.mComTitleBar.setBtnBackStyle_Default();
        this.mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The view detaches itself before the listener is told, so back still closes the
                // screen when no listener is set.
                LayoutUtil.removeView(RecBrowserView.this.getRoot());
                if (RecBrowserView.this.mMyListener != null) {
                    RecBrowserView.this.mMyListener.onBack();
                }
            }
        });
        Button btn = this.mComTitleBar.getBtn_right();
        btn.setBackground(this.mContext.getDrawable(R.drawable.ut337b_ic_userinfo));
        btn.setText("");
        // 0 is View.VISIBLE; the right button becomes an icon-only user info button with its text
        // cleared.
        btn.setVisibility(0);
        btn.setOnClickListener(new ComClickListener() {
            protected void onSingleClick(View v) {
                if (RecBrowserView.this.mMyListener != null) {
                    RecBrowserView.this.mMyListener.onClick_userInfo();
                }
            }

            // Left empty, so only taps routed to onSingleClick reach the listener.
            protected void onFastClick(View v) {
            }
        });
    }

    private void bindClick() {
        this.mTopBar.setMyListener(new TopBar.MyListener() {
            public void onTabChange(int tab) {
                RecBrowserView.this.showTabView(tab);
            }
        });
        this.mBottomBar.setMyListener(new BottomBar.MyListener() {
            public void onClick_photo() {
                if (RecBrowserView.this.mMyListener != null) {
                    RecBrowserView.this.mMyListener.onClick_photo();
                }
            }

            public void onClick_remark() {
                // Each click creates a new full-size RemarkView and stacks it on root_Outer; it
                // gets whatever info the inherited field holds at that moment, normally the value
                // last passed to setData.
                RemarkView view = new RemarkView(RecBrowserView.this.mContext, RecBrowserView.this.mActivity);
                RecBrowserView.this.root_Outer.addView(view.getRoot(), -1, -1);
                view.setRecordInfo(RecBrowserView.this.info);
            }

            public void onClick_export() {
                if (RecBrowserView.this.mMyListener != null) {
                    RecBrowserView.this.mMyListener.onClick_export();
                }
            }
        });
    }

    private void showTabView(int tab) {
        // Clearing first keeps exactly one panel in the content area; a tab value matching none of
        // the three constants leaves it empty.
        this.content.removeAllViews();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -1);
        if (tab == TopBar.Tab_Info) {
            this.content.addView(this.mInfoView.getRoot(), -1, -1);
        } else if (tab == TopBar.Tab_avg) {
            // lp is also MATCH_PARENT in both directions, the same size the other two panels get
            // from -1, -1.
            this.content.addView(this.mAvgView.getRoot(), lp);
        } else if (tab == TopBar.Tab_detail) {
            this.content.addView(this.mDetailView.getRoot(), -1, -1);
        }
    }

    /**
     * The references are stored as given, not copied, and the panels read them later on the view's
     * queue, so a list changed before that runs is seen in its changed state.
     */
    public void setData(RecordInfo info, List<RecordBeanGroup> beanGroupList, List<RecordBean> avgList, List<Bitmap> imgData) {
        this.info = info;
        this.beanGroupList = beanGroupList;
        this.imgData = imgData;
        this.avgList = avgList;
        notifyDataChange();
    }

    private void notifyDataChange() {
        // Posting defers the panel updates to the root view's message queue, so they run on the UI
        // thread once the current work is finished.
        getRoot().post(new Runnable() {
            public void run() {
                // Any exception stops the remaining steps and is only printed; for example a null
                // beanGroupList fails at the log call, so no panel receives new data.
                try {
                    Log.d("xx", ">>>>>>>setData:" + RecBrowserView.this.beanGroupList.size());
                    RecBrowserView.this.mInfoView.setData(RecBrowserView.this.info, RecBrowserView.this.beanGroupList);
                    RecBrowserView.this.mDetailView.setData(RecBrowserView.this.info, RecBrowserView.this.beanGroupList);
                    RecBrowserView.this.mAvgView.setData(RecBrowserView.this.info, RecBrowserView.this.avgList);
                    // Runs last and needs a non-null info; if it fails, the three panels above
                    // have already been updated.
                    RecBrowserView.this.mTopBar.setSamplingMode(RecBrowserView.this.info.samplingMode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Hook for subclasses, called at the end of the constructor; this version changes nothing, and
     * the constructor ignores the returned value.
     */
    protected boolean updateTheme() {
        return false;
    }

    /**
     * No panel switching is done here; calls have no effect.
     */
    public void jumpPanel(int panel) {
    }
}
