/*
 * Shows DocSetPanel's view as a full-screen dialog with no title; the panel's onBack callback
 * dismisses the fragment.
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

/**
 * Full-screen dialog that shows DocSetPanel (report options); it closes on the panel's back and
 * after a save.
 */
public class DocSetFrag extends DialogFragment {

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
        // Cancelable, so the system back key also closes the dialog.
        dialog.setCancelable(true);
        dialog.setContentView(this.initView());
        return dialog;
    }

    private View initView() {
        // The activity is passed as both of the panel's constructor arguments.
        DocSetPanel mDocSetPanel = new DocSetPanel(getActivity(), getActivity());
        mDocSetPanel.setMyListener(new DocSetPanel.MyListener() {
            @Override
            public void onBack() {
                dismiss();
            }
        });
        return mDocSetPanel.getRoot();
    }

    public static class Builder {
        public DocSetFrag build() {
            return new DocSetFrag();
        }
    }
}
