/*
 * Bottom action bar for the folder screen, built from five tab items. initView creates the tabs,
 * and the constructor then calls updateTheme to give them localized labels and a white background.
 * Each tab's check callback clears the tab's own checked state and reports its id to one
 * registered listener, so the tabs act as one-shot buttons rather than a lasting selection. The
 * move tab is built and wired like the others but hidden.
 */
package com.mitezo.folder.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.config.ModuleConfig;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComTabBarLayout;
import com.mitezo.common.widget.ComTabItem;
import com.mitezo.folder.R;
import com.mitezo.folder.language.LangKey;
import com.mitezo.folder.language.LangUtil_Folder;

import java.util.ArrayList;
import java.util.List;

public class BottomBar_Folder extends BaseWidget {
    /**
     * Ids stored in each tab's mId and passed to MyListener.onClickItem; they start at 1 and are
     * static but not final.
     */
    public static int Index_export = 1;
    public static int Index_move = 2;
    public static int Index_delete = 3;
    public static int Index_mark = 4;
    public static int Index_reName = 5;

    /**
     * Holds the five tabs in display order: export, move, delete, mark, rename.
     */
    List<ComTabItem> itemList;

    ComTabItem tab_export;
    ComTabItem tab_move;
    ComTabItem tab_delete;
    ComTabItem tab_mark;
    ComTabItem tab_reName;

    /**
     * updateTheme dereferences the tab fields, so initView must already have run by the time super
     * returns, or this call would throw.
     */
    public BottomBar_Folder(Context context) {
        super(context);
        updateTheme();
    }

    /**
     * May stay null; every callback checks it before forwarding.
     */
    MyListener mMyListener;

    public void setCheckListener(MyListener myListener) {
        this.mMyListener = myListener;
    }


    public interface MyListener {

        public void onClickItem(int id);
    }


    @Override
    protected View initView() {
        itemList = new ArrayList<>();

        ComTabBarLayout tabLayout = new ComTabBarLayout(mContext);
        tab_export = new ComTabItem(mContext);
        tab_export.mId = Index_export;
        tab_export.setDrawable_Icon(mContext.getDrawable(R.drawable.folder_ic_export));
        tab_export.setDrawableTop(new ColorDrawable(), new ColorDrawable());
        // Placeholder text; updateTheme replaces each tab's label with the word for the current
        // language.
        tab_export.setText("Export");

        tab_move = new ComTabItem(mContext);
        tab_move.mId = Index_move;
        tab_move.setDrawable_Icon(mContext.getDrawable(R.drawable.folder_ic_move));
        tab_move.setDrawableTop(new ColorDrawable(), new ColorDrawable());
        tab_move.setText("move");

        tab_delete = new ComTabItem(mContext);
        tab_delete.mId = Index_delete;
        tab_delete.setDrawable_Icon(mContext.getDrawable(R.drawable.folder_ic_delete));
        tab_delete.setDrawableTop(new ColorDrawable(), new ColorDrawable());
        tab_delete.setText("delete");

        tab_mark = new ComTabItem(mContext);
        tab_mark.mId = Index_mark;
        tab_mark.setDrawable_Icon(mContext.getDrawable(R.drawable.folder_ic_mark));
        tab_mark.setDrawableTop(new ColorDrawable(), new ColorDrawable());
        tab_mark.setText("Mark");

        tab_reName = new ComTabItem(mContext);
        tab_reName.mId = Index_reName;
        tab_reName.setDrawable_Icon(mContext.getDrawable(R.drawable.folder_ic_rename));
        tab_reName.setDrawableTop(new ColorDrawable(), new ColorDrawable());
        tab_reName.setText("Rename");


        // One params object with weight 1 is shared by all five tabs, so each tab gets the same
        // weight.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1;

        tabLayout.addTabItem(tab_export, params);
        tabLayout.addTabItem(tab_move, params);
        tabLayout.addTabItem(tab_delete, params);
        tabLayout.addTabItem(tab_mark, params);
        tabLayout.addTabItem(tab_reName, params);

        itemList.add(tab_export);
        itemList.add(tab_move);
        itemList.add(tab_delete);
        itemList.add(tab_mark);
        itemList.add(tab_reName);

        // Only the root is hidden, so the move tab stays in itemList with its listener and label,
        // and showing it again needs no other change.
        tab_move.getRoot().setVisibility(View.GONE);

        // On check, the tab is unchecked at once so that a later tap fires again, and then its id
        // (here 1) goes to the listener; the other four callbacks follow the same pattern.
        tab_export.setmCheckListioner(new ComTabItem.CheckListioner() {
            @Override
            public void onChecked() {
                unCheckMe(tab_export);
                if (mMyListener != null) {
                    mMyListener.onClickItem(tab_export.mId);
                }
            }

            // Nothing to do, since onChecked has already cleared the state.
            @Override
            public void unChecked() {

            }
        });
        tab_move.setmCheckListioner(new ComTabItem.CheckListioner() {
            @Override
            public void onChecked() {
                unCheckMe(tab_move);
                if (mMyListener != null) {
                    mMyListener.onClickItem(tab_move.mId);
                }
            }

            @Override
            public void unChecked() {

            }
        });

        tab_delete.setmCheckListioner(new ComTabItem.CheckListioner() {
            @Override
            public void onChecked() {
                unCheckMe(tab_delete);
                if (mMyListener != null) {
                    mMyListener.onClickItem(tab_delete.mId);
                }
            }

            @Override
            public void unChecked() {

            }
        });

        tab_mark.setmCheckListioner(new ComTabItem.CheckListioner() {
            @Override
            public void onChecked() {
                unCheckMe(tab_mark);
                if (mMyListener != null) {
                    mMyListener.onClickItem(tab_mark.mId);
                }
            }

            @Override
            public void unChecked() {

            }
        });

        tab_reName.setmCheckListioner(new ComTabItem.CheckListioner() {
            @Override
            public void onChecked() {
                unCheckMe(tab_reName);
                if (mMyListener != null) {
                    mMyListener.onClickItem(tab_reName.mId);
                }
            }

            @Override
            public void unChecked() {

            }
        });


        return tabLayout.getRoot();
    }


    /**
     * Reads the language type on every call, so calling it again after a language change relabels
     * all five tabs; it returns false unconditionally.
     */
    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.get_langType(mContext);

        String exp = LangUtil_Folder.getInstance().getWordStrByType(mContext, langType, LangKey.FoldBottom_exp);
        String move = LangUtil_Folder.getInstance().getWordStrByType(mContext, langType, LangKey.FoldBottom_move);
        String delete = LangUtil_Folder.getInstance().getWordStrByType(mContext, langType, LangKey.FoldBottom_delete);
        String mark = LangUtil_Folder.getInstance().getWordStrByType(mContext, langType, LangKey.FoldBottom_mark);
        String rename = LangUtil_Folder.getInstance().getWordStrByType(mContext, langType, LangKey.FoldBottom_rename);
        tab_export.setText(exp);
        tab_move.setText(move);
        tab_delete.setText(delete);
        tab_mark.setText(mark);
        tab_reName.setText(rename);

        getRoot().setBackgroundColor(mContext.getColor(com.mitezo.common.R.color.white));

        return false;
    }


    /**
     * Clears the check only when it is set, so calling this on an unchecked tab does nothing.
     */
    private void unCheckMe(ComTabItem me) {
        if (me.isChecked()) {
            me.setCheckStatus(false);
        }

    }

    /**
     * Clears every checked tab whose mId differs from that of me; when me is null, every checked
     * tab is cleared.
     */
    private void unCheckOther(ComTabItem me) {
        ComTabItem tv;

        for (int i = 0; i < itemList.size(); i++) {
            tv = itemList.get(i);
            if (me != null && me.mId == tv.mId) {
                continue;
            }
            if (tv.isChecked()) {
                tv.setCheckStatus(false);
            }
        }

    }
}
