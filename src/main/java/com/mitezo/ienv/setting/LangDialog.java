/*
 * Shows LangPanel as a full-screen dialog with no title. build() copies the Builder's listener
 * onto the fragment; when the panel reports a checked item, that listener hears it and then the
 * dialog dismisses, while the back button dismisses with no choice passed on.
 */
package com.mitezo.ienv.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.mitezo.common.R;
import com.mitezo.common.bean.SelectorBean;
import com.mitezo.common.widget.ListSelector;

/**
 * Full-screen dialog that shows LangPanel; a picked language goes to the Builder's listener and
 * closes the dialog, as does the back button.
 */
public class LangDialog extends DialogFragment {

    /**
     * Set only by Builder.build(). An instance made any other way, including one recreated through
     * the no-argument constructor, has null here, so a pick just closes the dialog.
     */
    ListSelector.CheckListioner mCheckListioner;

    @Override
    public void onResume() {
        super.onResume();
        // Sized in onResume, once the dialog window exists, so MATCH_PARENT in both directions and
        // top gravity replace the default dialog size.
        Window window = getDialog().getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.TOP);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.AppTheme_NoActionBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(this.initView());
        return dialog;
    }

    private View initView() {
        LangPanel mLangPanel = new LangPanel(getActivity());
        mLangPanel.getmComTitleBar().getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mLangPanel.setmCheckListioner(new ListSelector.CheckListioner() {
            @Override
            public void onCheck(SelectorBean bean) {
                if (mCheckListioner != null) {
                    mCheckListioner.onCheck(bean);
                }
                // Dismissal comes after the callback, so the callback runs while the dialog is
                // still showing.
                dismiss();
            }
        });
        return mLangPanel.getRoot();
    }

    public static class Builder {
        ListSelector.CheckListioner mCheckListioner;

        /**
         * Must be called before build(), which copies the current listener; later calls do not
         * change fragments already built.
         */
        public void setCheckListener(ListSelector.CheckListioner checkListioner) {
            mCheckListioner = checkListioner;
        }

        public LangDialog build() {
            LangDialog f = new LangDialog();
            f.mCheckListioner = mCheckListioner;
            return f;
        }
    }
}
