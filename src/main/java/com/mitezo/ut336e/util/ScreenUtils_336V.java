/*
 * Stateless helpers for pixel sizes: the visible window height and dp-to-pixel conversion.
 */
package com.mitezo.ut336e.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;

/**
 * 屏幕尺寸工具
 */
public final class ScreenUtils_336V {

    private ScreenUtils_336V() {
    }

    /**
     * 窗口可见区域的高度(px), 不含状态栏
     */
    public static int getVisibleHeight(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.height();
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest for positive values: 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
