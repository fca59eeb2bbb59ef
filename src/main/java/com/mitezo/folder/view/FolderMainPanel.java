/*
 * Builds the folder screen from a title bar, a search bar, a tool bar with select and style
 * buttons, a content area holding a FolderPanel, and a bottom action bar, then relays user actions
 * to one outer MyListener. FolderPanel keeps the select mode, and this class mirrors it. Entering
 * select mode shows the bottom bar and relabels the select button as cancel. Leaving it unchecks
 * every item, hides the bar and restores the label. Bottom-bar actions read the checked items from
 * the FolderPanel and pass them on, and share and rename accept exactly one item.
 */
package com.mitezo.folder.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mitezo.common.config.ModuleConfig;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.common.widget.SearchBar;
import com.mitezo.folder.R;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.folder.language.LangKey;
import com.mitezo.folder.language.LangUtil_Folder;

import java.util.List;

public class FolderMainPanel extends BaseWidget {
    /**
     * Containers from the inflated layout: header receives the title bar, content receives the
     * FolderPanel root and bottom receives the bottom bar, each sized to match its container.
     */
    LinearLayout header;
    RelativeLayout content;
    LinearLayout bottom;


    LinearLayout lay_search;
    LinearLayout lay_tool;

    RelativeLayout lay_hide;


    TopBar_Folder mTopBar_Folder;
    /**
     * These fields are public, so code outside this class can call into these widgets directly,
     * for example FolderPanel.setData to fill the list.
     */
    public SearchBar mSearchBar;
    public FolderPanel mFolderPanel;

    BottomBar_Folder mBottomBar_Folder;
    ComTitleBar mComTitleBar;
    int count = 0;


    public FolderMainPanel(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.folder_main_panel, null);
        lay_hide = view.findViewById(R.id.lay_hide);
        header = view.findViewById(R.id.header);
        bottom = view.findViewById(R.id.bottom);
        content = view.findViewById(R.id.content);

        lay_search = view.findViewById(R.id.lay_search);


        lay_tool = view.findViewById(R.id.lay_tool);

        // Only the last step's position matters. setDefaultStatus dereferences mFolderPanel and
        // mTopBar_Folder, so it must follow initDataView and initTopBar. The earlier init calls
        // only register callbacks, and those reach mFolderPanel at click time, when it already
        // exists.
        initTitleBar();
        initBottom();
        initTopBar();
        initSearchBar();

        initDataView();
        setDefaultStatus();
        return view;
    }


    /**
     * The language is read again on each call, so calling this after a language change relabels
     * the title. The select button's text is chosen from FolderPanel's live select mode: cancel
     * while selecting, select otherwise. It returns false in every case.
     */
    @Override
    protected boolean updateTheme() {

        int langId = ModuleConfig.get_langType(mContext);
        String str_title = LangUtil_Folder.getInstance().getWordStrByType(mContext, langId, LangKey.Fold_title);
        String str_cancel = LangUtil_Folder.getInstance().getWordStrByType(mContext, langId, LangKey.Fold_cancelBtn);
        String str_select = LangUtil_Folder.getInstance().getWordStrByType(mContext, langId, LangKey.Fold_selectBtn);

        mComTitleBar.setTitle(str_title);

        if (mFolderPanel.isSelectMode()) {
            mTopBar_Folder.getBtn_select().setText(str_cancel);
        } else {
            mTopBar_Folder.getBtn_select().setText(str_select);
        }

        return false;
    }

    /**
     * Sets the initial non-select state, matching the leaving branch of onClick_select but without
     * unchecking items. FolderPanel leaves select mode, which also refreshes both adapters. The
     * bottom bar is hidden and the button shows the select label.
     */
    private void setDefaultStatus() {
        int langId = ModuleConfig.get_langType(mContext);
        String str_cancel = LangUtil_Folder.getInstance().getWordStrByType(mContext, langId, LangKey.Fold_cancelBtn);
        String str_select = LangUtil_Folder.getInstance().getWordStrByType(mContext, langId, LangKey.Fold_selectBtn);

        mFolderPanel.setSelectMode(false);
        bottom.setVisibility(View.GONE);
        mTopBar_Folder.getBtn_select().setText(str_select);
    }

    //title
    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        header.addView(mComTitleBar.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.folder_titleBar));
        mComTitleBar.setTextColor(mContext.getColor(R.color.folder_txtColor_title));
        mComTitleBar.setBtnBackStyle_Default();
        // The back button calls the outer listener's onBack. The null check runs at click time, so
        // setMyListener may be called after construction.
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMyListener != null) {
                    mMyListener.onBack();
                }
            }
        });


        int langId = ModuleConfig.get_langType(mContext);
        String str_title = LangUtil_Folder.getInstance().getWordStrByType(mContext, langId, LangKey.Fold_title);

        mComTitleBar.setTitle(str_title);

        // Both right-side buttons are made INVISIBLE, which hides them but, unlike GONE, keeps
        // their space in the title bar layout.
        Button btn_right = mComTitleBar.getBtn_right();
        Button btn_right_2 = mComTitleBar.getBtn_right_2();
        //默认
        btn_right.setVisibility(View.INVISIBLE);
        btn_right_2.setVisibility(View.INVISIBLE);

        btn_right.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {

            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        btn_right_2.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {

            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    //bottom
    private void initBottom() {
        mBottomBar_Folder = new BottomBar_Folder(mContext);
        bottom.addView(mBottomBar_Folder.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Each bottom-bar tap rebuilds the selection from the items' isCheck flags via
        // getSelectedList, then dispatches on the tapped index. Delete and mark forward the list
        // even when it is empty, while export and rename go through the one-item check.
        mBottomBar_Folder.setCheckListener(new BottomBar_Folder.MyListener() {
            @Override
            public void onClickItem(int index) {
                List<FolderObj> selectedList = mFolderPanel.getSelectedList();
                if (index == BottomBar_Folder.Index_export) {
                    handShareClick(selectedList);
                } else if (index == BottomBar_Folder.Index_move) {
                    if (mMyListener != null) {
                    }
                } else if (index == BottomBar_Folder.Index_delete) {
                    handleDeleteClick(selectedList);
                } else if (index == BottomBar_Folder.Index_mark) {
                    handMarkClick(selectedList);
                } else if (index == BottomBar_Folder.Index_reName) {
                    handRenameClick(selectedList);
                }
            }
        });


    }


    //top
    private void initTopBar() {
        mTopBar_Folder = new TopBar_Folder(mContext, mActivity);
        lay_tool.addView(mTopBar_Folder.getRoot());

        mTopBar_Folder.setMyListener(new TopBar_Folder.MyListener() {
            @Override
            public void onClick_select() {

                // Labels are looked up at click time, so they follow the language selected at that
                // moment.
                int langId = ModuleConfig.get_langType(mContext);
                String str_cancel = LangUtil_Folder.getInstance().getWordStrByType(mContext, langId, LangKey.Fold_cancelBtn);
                String str_select = LangUtil_Folder.getInstance().getWordStrByType(mContext, langId, LangKey.Fold_selectBtn);


                // Leaving select mode clears every item's check first, so no old selection carries
                // into the next select session. Entering select mode leaves existing isCheck flags
                // as they are.
                if (mFolderPanel.isSelectMode()) {
                    mFolderPanel.cleanSelectList();
                    mFolderPanel.setSelectMode(false);
                    bottom.setVisibility(View.GONE);
                    mTopBar_Folder.getBtn_select().setText(str_select);
                } else {
                    mFolderPanel.setSelectMode(true);
                    bottom.setVisibility(View.VISIBLE);
                    mTopBar_Folder.getBtn_select().setText(str_cancel);
                }


            }

            @Override
            public void onClick_style() {

                // Flips between the two layouts: any mode other than VMode_list switches to the
                // list, and the list switches to the grid.
                if (mFolderPanel.curViewMode != FolderPanel.VMode_list) {
                    mFolderPanel.showViewMode(FolderPanel.VMode_list);
                } else {
                    mFolderPanel.showViewMode(FolderPanel.VMode_grid);
                }


            }
        });
    }

    private void initSearchBar() {
        mSearchBar = new SearchBar(mContext, mActivity);
        lay_search.addView(mSearchBar.getRoot() , LinearLayout.LayoutParams.MATCH_PARENT , LinearLayout.LayoutParams.MATCH_PARENT);
        // The typed text goes unchanged to the outer listener's onSearch; this panel does no
        // filtering itself.
        mSearchBar.setMyListener(new SearchBar.MyListener() {
            @Override
            public void onSearch(String content) {
                if(mMyListener!=null){
                    mMyListener.onSearch(content);
                }
            }
        });
    }


    //Data View
    private void initDataView() {
        mFolderPanel = new FolderPanel(mContext, mActivity);
        content.addView(mFolderPanel.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // Opens from either the list or the grid view reach this point through FolderPanel and are
        // forwarded as onOpenClick.
        mFolderPanel.setMyListener(new FolderPanel.MyListener() {
            @Override
            public void onOpen(FolderObj mFileObj) {
                if (mMyListener != null) {
                    mMyListener.onOpenClick(mFileObj);
                }
            }
        });
    }


    // ======================================private method =========================================
    private boolean checkSelectMode_smartDo() {

        if (!mFolderPanel.isSelectMode()) {
            mFolderPanel.setSelectMode(true);
            return false;
        }
        return true;
    }

    /**
     * Share needs exactly one checked item. A null or empty list shows the no-selection toast, and
     * two or more items show the only-one toast. Only a single-item list reaches onShareClick. For
     * example, three checked items stop at the size check and the listener is not called.
     */
    private void handShareClick(List<FolderObj> selectedList) {
        if (selectedList == null || selectedList.size() == 0) {
            int langId = ModuleConfig.get_langType(mContext);
            String str_nonData = LangUtil_Folder.getInstance().getWordStrByType(mContext, langId, LangKey.Fold_noSelectTips);
            ToastUtil.showShortMsg(mContext, str_nonData + "");
            return;
        }
        if (selectedList.size() > 1) {
            int langId = ModuleConfig.get_langType(mContext);
            String str = LangUtil_Folder.getInstance().getWordStrByType(mContext, langId, LangKey.Fold_onlyOneTips);
            ToastUtil.showShortMsg(mContext, str + "");
            return;
        }
        if (mMyListener != null) {
            mMyListener.onShareClick(selectedList);
        }
    }

    /**
     * Applies the same one-item rule as handShareClick and ends in onRenameClick.
     */
    private void handRenameClick(List<FolderObj> selectedList) {
        if (selectedList == null || selectedList.size() == 0) {
            int langId = ModuleConfig.get_langType(mContext);
            String str_nonData = LangUtil_Folder.getInstance().getWordStrByType(mContext, langId, LangKey.Fold_noSelectTips);
            ToastUtil.showShortMsg(mContext, str_nonData + "");
            return;
        }
        if (selectedList.size() > 1) {
            int langId = ModuleConfig.get_langType(mContext);
            String str = LangUtil_Folder.getInstance().getWordStrByType(mContext, langId, LangKey.Fold_onlyOneTips);
            ToastUtil.showShortMsg(mContext, str + "");
            return;
        }
        if (mMyListener != null) {
            mMyListener.onRenameClick(selectedList);
        }
    }

    /**
     * There is no count check here, so an empty list reaches onDeleteClick as it is.
     */
    private void handleDeleteClick(List<FolderObj> selectedList) {
        if (mMyListener != null) {
            mMyListener.onDeleteClick(selectedList);
        }
    }

    /**
     * Like delete, this passes the list on whatever its size, including empty.
     */
    private void handMarkClick(List<FolderObj> selectedList) {
        if (mMyListener != null) {
            mMyListener.onMarkClick(selectedList);
        }
    }


    /**
     * Delegates to FolderPanel, which notifies both the list and grid adapters whichever one is
     * visible.
     */
    public void notifyDataSetChanged() {
        mFolderPanel.notifyDataSetChanged();
    }


    /**
     * Empties only the lay_hide container; FolderPanel's data and the other containers are left as
     * they are.
     */
    public void removeAllViews_Temp() {
        lay_hide.removeAllViews();
    }


    /**
     * The single outer listener. Every call site checks it for null, so it may stay unset.
     */
    MyListener mMyListener;

    public void setMyListener(MyListener listener) {
        mMyListener = listener;
    }


    /**
     * List-carrying callbacks receive FolderPanel's own selection list, which the next
     * getSelectedList or cleanSelectList call empties or refills.
     */
    public interface MyListener {

        void onOpenClick(FolderObj mFileBean);

        void onDeleteClick(List<FolderObj> list_selectedData);


        void onShareClick(List<FolderObj> list_selectedData);

        void onMarkClick(List<FolderObj> list_selectedData);

        void onRenameClick(List<FolderObj> list_selectedData);

        void onSearch(String content);

        void onBack();
    }


}
