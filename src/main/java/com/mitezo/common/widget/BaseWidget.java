/*
 * Base class for view wrappers. A subclass builds its view tree in initView, which the constructor
 * calls, and the tree is then available through getRoot. Subclasses also get a context, an
 * optional activity, an integer id, a slot for an outer container and a progress dialog helper.
 * updateLanguage simply calls updateTheme.
 */
package com.mitezo.common.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mitezo.common.widget.progress.ExProgressDialog;

public abstract class BaseWidget {
    public Context mContext;
    protected int mId;
    protected View root;
    protected ViewGroup root_Outer;
    protected Activity mActivity;
    ExProgressDialog mExProgressDialog;


    public BaseWidget(Context context){
        mContext=context;
        // initView runs before the subclass's field initializers and constructor body, so it must
        // not depend on them.
        root=initView();
    }

    public BaseWidget(Context context,Activity activity){
        mContext=context;
        mActivity=activity;
        root=initView();
    }

    protected abstract View initView();

    protected abstract boolean updateTheme();

    public void updateLanguage(){
        updateTheme();
    }

    public View getRoot(){
        return root;
    }
    public Context getmContext() {
        return mContext;
    }
    public Activity getmActivity() {
        return mActivity;
    }

    public void setRoot_Outer(ViewGroup root_Outer) {
        this.root_Outer = root_Outer;
    }
    public ViewGroup getRoot_Outer() {
        return root_Outer;
    }

    /**
     * Posted to the root view's queue, so it runs on that view's UI thread whichever thread calls
     * it. Any existing dialog is dismissed first, so a show replaces the current dialog and a hide
     * only dismisses it.
     */
    public void showProgressDialog(final boolean isShow) {
        getRoot().post(new Runnable() {
            @Override
            public void run() {
                try {
                    //关闭上一个dialog
                    if (mExProgressDialog != null) {
                        mExProgressDialog.dismiss();
                    }
                    if (isShow) {
                        mExProgressDialog = new ExProgressDialog();
                        mExProgressDialog.showProgressDialog(mContext, "...");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setMyId(int id) {
        mId = id;
    }

    public int getMyId() {
        return mId;
    }
}
