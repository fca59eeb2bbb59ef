package com.mitezo.common.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Panels are shown by adding their root to a container and hidden by taking it out again.
 */
public class LayoutUtil {

    /**
     * Takes view out of its parent, if it has one.
     */
    public static void removeView(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * True while view is in a parent and visible.
     */
    public static boolean checkVissiable(View view) {
        return view != null && view.getParent() != null && view.getVisibility() == View.VISIBLE;
    }
}
