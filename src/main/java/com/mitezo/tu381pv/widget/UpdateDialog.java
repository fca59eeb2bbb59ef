/*
 * Shows a modal progress dialog with a title and a read-only seek bar. onCreateView sets up the
 * dialog window and inflates the layout, and onViewCreated binds the views. A title set before the
 * views exist is kept and applied once they are created, but progress set before then is dropped.
 */
package com.mitezo.tu381pv.widget;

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

import com.mitezo.tu381pv.R;

public class UpdateDialog extends DialogFragment {
    private TextView tvTitle;
    private SeekBar seekBar;

    private String title;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Hides the platform title bar so that only the inflated layout shows.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            Window window = dialog.getWindow();
            if (window != null) {
                // The transparent window background lets the layout's own background define the
                // dialog's shape, while the area behind it is dimmed to half.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setDimAmount(.5f);
            }

            // The dialog can't be closed by back or by an outside touch, so the caller must
            // dismiss it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }

        return inflater.inflate(R.layout.ut381pv_dialog_update, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvTitle = view.findViewById(R.id.tv_title);
        seekBar = view.findViewById(R.id.seekbar);

        tvTitle.setText(title);
        // The seek bar is disabled so the user can't drag it, which leaves it only showing
        // progress.
        seekBar.setEnabled(false);
    }

    public void setTitle(String title) {
        this.title = title;

        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * Progress is not stored, so a call made before onViewCreated has no lasting effect.
     */
    public void setProgress(int progress) {
        if (seekBar != null) {
            seekBar.setProgress(progress);
        }
    }
}
