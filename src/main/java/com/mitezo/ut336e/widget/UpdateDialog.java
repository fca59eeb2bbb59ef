/*
 * Shows a dialog with a title and a progress bar that only code can move. setTitle works before or
 * after the view exists: the title is kept in a field and applied in onViewCreated, and set
 * directly once tvTitle is bound. setProgress takes effect only after onViewCreated has bound the
 * seek bar; earlier values are dropped.
 */
package com.mitezo.ut336e.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mitezo.ut336e.R;

public class UpdateDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature (DialogFragment.STYLE_NO_TITLE);
            final Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setDimAmount(0.5f);
            }
            // Neither a back press nor a touch outside closes it, so it stays until dismissed in
            // code.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        return inflater.inflate(R.layout.ut336e_dialog_update, container, false);
    }

    private TextView tvTitle;
    private SeekBar seekBar;
    private String title;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle = view.findViewById(R.id.tv_title);
        seekBar = view.findViewById(R.id.seekbar);
        tvTitle.setText(title);
        // Disabled so the user cannot drag the progress; setProgress still moves it.
        seekBar.setEnabled(false);
    }

    public void setTitle(String title) {
        this.title = title;
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setProgress(int progress) {
        if (seekBar != null) {
            seekBar.setProgress(progress);
        }
    }
}
