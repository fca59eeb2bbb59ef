/*
 * Builds a bottom action bar of five equal-weight tabs (export, move, delete, mark, rename) for
 * the folder screen and forwards taps to one MyListener as the tab's numeric id. Each tab is a
 * ComTabItem used as a push button: when it reports being checked it is unchecked at once and only
 * then is the listener called, so no tab stays selected. Labels come from LangUtil_App using the
 * language code stored in ModuleConfig, and updateTheme applies them together with a white
 * background. The move tab is built and wired but hidden.
 */
package com.mitezo.ienv.folder;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComTabBarLayout;
import com.mitezo.common.widget.ComTabItem;
import com.mitezo.ienv.R;
import com.mitezo.ienv.config.ModuleConfig;
import com.mitezo.ienv.language.LangKey;
import com.mitezo.ienv.language.LangUtil_App;

import java.util.ArrayList;
import java.util.List;

public class BottomBar_Folder extends BaseWidget {

    /**
     * Created in initView; updateTheme writes to all five, so it can only run once initView has
     * built them.
     */
    ComTabItem tab_export,tab_move,tab_delete,tab_mark,tab_reName;

    /**
     * These ids are what MyListener.onClickItem receives, e.g. a tap on delete delivers 3;
     * unCheckOther also tells tabs apart by them, so each must stay distinct.
     */
    public static int Index_export=1;
    public static int Index_move=2;
    public static int Index_delete=3;
    public static int Index_mark=4;
    public static int Index_reName=5;

    /**
     * Optional; with no listener set, a tap still resets the tab but is otherwise dropped.
     */
    MyListener mMyListener;

    public interface MyListener{
        void onClickItem(int id);
    }

    public BottomBar_Folder(Context context) {
        super(context);
        updateTheme();
    }
    public void setCheckListener(MyListener myListener){
        mMyListener=myListener;
    }
    /**
     * The same five tabs in bar order, kept for loops that touch every tab.
     */
    List<ComTabItem> itemList;
    @Override
    protected View initView() {
        itemList=new ArrayList<>();
        ComTabBarLayout mTabBarLayout=new ComTabBarLayout(mContext);

        tab_export=new ComTabItem(mContext);
        tab_export.mId=Index_export;
        tab_export.setDrawable_Icon(mContext.getDrawable(R.drawable.app_ic_export));
        tab_export.setDrawableTop(new ColorDrawable(),new ColorDrawable());
        // Placeholder label, replaced by the localized text when updateTheme runs.
        tab_export.setText("Export");

        tab_move=new ComTabItem(mContext);
        tab_move.mId=Index_move;
        tab_move.setDrawable_Icon(mContext.getDrawable(R.drawable.app_ic_move));
        tab_move.setDrawableTop(new ColorDrawable(),new ColorDrawable());
        tab_move.setText("move");

        tab_delete=new ComTabItem(mContext);
        tab_delete.mId=Index_delete;
        tab_delete.setDrawable_Icon(mContext.getDrawable(R.drawable.app_ic_delete));
        tab_delete.setDrawableTop(new ColorDrawable(),new ColorDrawable());
        tab_delete.setText("delete");

        tab_mark=new ComTabItem(mContext);
        tab_mark.mId=Index_mark;
        tab_mark.setDrawable_Icon(mContext.getDrawable(R.drawable.app_ic_mark));
        tab_mark.setDrawableTop(new ColorDrawable(),new ColorDrawable());
        tab_mark.setText("Mark");

        tab_reName=new ComTabItem(mContext);
        tab_reName.mId=Index_reName;
        tab_reName.setDrawable_Icon(mContext.getDrawable(R.drawable.app_ic_rename));
        tab_reName.setDrawableTop(new ColorDrawable(),new ColorDrawable());
        tab_reName.setText("Rename");

        // Width and height -1 mean MATCH_PARENT, and weight 1 on every tab gives each the same
        // share of the bar; this one params object is shared by all five tabs.
        LinearLayout.LayoutParams param_left=new LinearLayout.LayoutParams(-1,-1);
        param_left.weight= 1;

        mTabBarLayout.addTabItem(tab_export,param_left);
        mTabBarLayout.addTabItem(tab_move,param_left);
        mTabBarLayout.addTabItem(tab_delete,param_left);
        mTabBarLayout.addTabItem(tab_mark,param_left);
        mTabBarLayout.addTabItem(tab_reName,param_left);

        itemList.add(tab_export);
        itemList.add(tab_move);
        itemList.add(tab_delete);
        itemList.add(tab_mark);
        itemList.add(tab_reName);

        // GONE takes the move tab out of layout so it cannot be tapped, although its listener
        // below is still attached.
        tab_move.getRoot().setVisibility(View.GONE);
        tab_export.setmCheckListioner(new ComTabItem.CheckListioner() {
            @Override
            public void onChecked() {
                // Resetting the tab before the callback means the bar shows nothing selected even
                // if the listener opens a dialog or leaves the screen.
                unCheckMe(tab_export);
                if(mMyListener!=null){
                    mMyListener.onClickItem(tab_export.mId);
                }
            }

            @Override
            public void unChecked() {

            }
        });
        tab_move.setmCheckListioner(new ComTabItem.CheckListioner() {
            @Override
            public void onChecked() {
                unCheckMe(tab_move);
                if(mMyListener!=null){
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
                if(mMyListener!=null){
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
                if(mMyListener!=null){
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
                if(mMyListener!=null){
                    mMyListener.onClickItem(tab_reName.mId);
                }
            }

            @Override
            public void unChecked() {

            }
        });

        return mTabBarLayout.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        int mode=ModuleConfig.get_langType(mContext);
        String str_export = LangUtil_App.getInstance().getWordStrByType(mContext,mode, LangKey.FoldBottom_exp);
        String str_move = LangUtil_App.getInstance().getWordStrByType(mContext,mode, LangKey.FoldBottom_move);
        String str_delete= LangUtil_App.getInstance().getWordStrByType(mContext,mode, LangKey.FoldBottom_delete);
        String str_mark = LangUtil_App.getInstance().getWordStrByType(mContext,mode, LangKey.FoldBottom_mark);
        String str_reName = LangUtil_App.getInstance().getWordStrByType(mContext,mode, LangKey.FoldBottom_rename);

        tab_export.setText(str_export);
        tab_move.setText(str_move);
        tab_delete.setText(str_delete);
        tab_mark.setText(str_mark);
        tab_reName.setText(str_reName);

        getRoot().setBackgroundColor(mContext.getColor(com.mitezo.common.R.color.white));
        return false;
    }

    /**
     * Only writes when the tab is checked, so on an unchecked tab nothing is changed.
     */
    private void unCheckMe(ComTabItem aimItem){
        if(aimItem.isChecked()){
            aimItem.setCheckStatus(false);
        }
    }
    /**
     * Clears the check on every tab except those whose mId equals aimItem's; with null every tab
     * is cleared. Matching is by id, not identity, so two tabs sharing an id would both be
     * skipped.
     */
    private void unCheckOther(ComTabItem aimItem){
        for (ComTabItem itemTmp : itemList) {
            if(aimItem!=null&&aimItem.mId==itemTmp.mId){
                continue;
            }
            if(itemTmp.isChecked()){
                itemTmp.setCheckStatus(false);
            }
        }
    }

}
