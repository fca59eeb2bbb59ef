/*
 * Builds the device home screen: a title bar, a search bar and a folder list, each placed into a
 * container of the inflated ut337b_home layout. initView inflates the layout, finds the containers
 * and then fills them in a fixed order, and updateTheme then sets the title. User actions go out
 * through the single MyListener: a back press repeated within one second and a submitted search
 * key. The settings and user-info buttons instead open their panels directly inside lay_show.
 * showData passes new rows to the list on the UI thread.
 */
package com.mitezo.ut337b.home.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.common.widget.SearchBar;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ut337b.R;
import com.mitezo.ut337b.setting.SettMainPanel;
import com.mitezo.ut337b.setting.view.UserInfoSet;

import java.util.ArrayList;
import java.util.List;

public class HomeView extends BaseWidget {
    /**
     * lay_show is the host for the settings and user-info panels, which are added to it at full
     * width and height.
     */
    RelativeLayout lay_show, lay_hide;
    RelativeLayout content;
    LinearLayout header, bottom;
    LinearLayout lay_search,lay_tool;
    ComTitleBar mComTitleBar;
    SearchBar mSearchBar;
    DataListView mFolderPanel;

    public HomeView(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut337b_home, null);
        // The inflated root becomes root_Outer, which initDataView later hands to the list, so it
        // must be assigned before initDataView runs.
        root_Outer = (ViewGroup) view;
        lay_show = view.findViewById(R.id.lay_show);
        lay_hide = view.findViewById(R.id.lay_hide);
        header = view.findViewById(R.id.header);
        bottom = view.findViewById(R.id.bottom);
        content = view.findViewById(R.id.content);
        lay_search = view.findViewById(R.id.lay_search);
        lay_tool = view.findViewById(R.id.lay_tool);
        // Order matters: each init method adds into a container found above (header, lay_search,
        // content), so those lookups must come first.
        initTitleBar();
        initSearchBar();
        initDataView();
        return view;
    }

    @Override
    protected boolean updateTheme() {
        String devName = DeviceType.getDevNameByType(DeviceType.DEV_TYPE_UT337B);
        mComTitleBar.setTitle(devName);
        return false;
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        // The two -1 arguments are MATCH_PARENT width and height.
        this.header.addView(mComTitleBar.getRoot(), -1, -1);
        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.ut337b_titleBar));
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut337b_txtColor_title));
        mComTitleBar.setBtnBackStyle_Default();

        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1秒内连按两下返回键时触发回调
                long currentTimeMillis = System.currentTimeMillis();
                // lastClickTime_back starts at 0, so the first press never fires; a press 600 ms
                // after the previous one gives 600 < 1000 and calls onClickBack, while one 1500 ms
                // later does not.
                if (currentTimeMillis - lastClickTime_back < 1000 && mMyListener != null) {
                    mMyListener.onClickBack();
                }
                // Stored on every press, even with no listener set, so each press starts a new
                // one-second window; three presses 600 ms apart fire twice.
                lastClickTime_back = currentTimeMillis;
            }
        });

        Button btn_right = mComTitleBar.getBtn_right();
        Button btn_right_2 = mComTitleBar.getBtn_right_2();
        btn_right.setBackground(mContext.getDrawable(R.drawable.ut337b_ic_setting));
        btn_right_2.setBackground(mContext.getDrawable(R.drawable.ut337b_ic_userinfo));
        // Text is cleared so that only the user-info icon set as its background shows.
        btn_right_2.setText("");
        btn_right_2.setVisibility(View.VISIBLE);

        btn_right.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Each click builds a new SettMainPanel; as the last child added to lay_show it is
                // drawn above the views added before it.
                SettMainPanel mSettMainPanel = new SettMainPanel(mContext, mActivity);
                lay_show.addView(mSettMainPanel.getRoot(), -1, -1);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        btn_right_2.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Same pattern as the settings button: a fresh UserInfoSet is added on top in
                // lay_show for every click.
                UserInfoSet mInfoSet = new UserInfoSet(mContext, mActivity);
                lay_show.addView(mInfoSet.getRoot(), -1, -1);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    private void initSearchBar() {
        mSearchBar = new SearchBar(mContext, mActivity);
        this.lay_search.addView(mSearchBar.getRoot(), -1, -1);


        // The search key goes to onCLick_search unchanged; with no listener set, the search is
        // dropped.
        mSearchBar.setMyListener(new SearchBar.MyListener() {
            @Override
            public void onSearch(String key) {
                if (mMyListener != null)
                    mMyListener.onCLick_search(key);
            }
        });
    }

    private void initDataView() {
        mFolderPanel = new DataListView(mContext, mActivity);
        // The list gets the outer root view, which is why root_Outer is assigned at the start of
        // initView.
        mFolderPanel.setRoot_Outer(this.root_Outer);
        this.content.addView(mFolderPanel.getRoot(), -1, -1);
    }

    private void intTestData() {
        List<FolderObj> list = new ArrayList();
        for (int i = 0; i < 20; i++) {
            FolderObj obj = new FolderObj();
            obj.deviceType = 100;
            obj.name = "data " + i;
            obj.createTime = System.currentTimeMillis();
            obj.filePath = "path " + i;
            obj.info = "";
            obj.objType = FolderObj.TYPE_report;
            list.add(obj);
        }

        mFolderPanel.setData(list);
    }

    public void showData(List<FolderObj> datas) {
        // post queues the update on the root view's UI thread, so showData may be called from a
        // background thread; the list is read when the runnable runs, not when showData is called.
        getRoot().post(new Runnable() {
            @Override
            public void run() {
                mFolderPanel.setData(datas);
            }
        });

    }

    /**
     * Time of the previous back press in epoch milliseconds, 0 until the first press.
     */
    long lastClickTime_back;
    MyListener mMyListener;

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    /**
     * Callbacks to the screen's owner; setMyListener replaces any earlier listener, and a null
     * listener makes search and back presses do nothing.
     */
    public interface MyListener {
        void onCLick_search(String key);

        void onClickBack();

        void onClickItem(int pos);
    }
}
