package com.mitezo.common.util;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Edge-to-edge help: keeps a screen's content below the status bar.
 */
public class DisplayUtils {

    /**
     * Pads the top of view by the status bar's height whenever the insets arrive.
     */
    public static void setOnApplyWindowInsetsListener_SysStatusBars(View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars());
            v.setPadding(v.getPaddingLeft(), insets.top, v.getPaddingRight(), v.getPaddingBottom());
            return windowInsets;
        });
    }
}
