package com.mitezo.lib.base.widget;

import android.view.View;

/**
 * Tells HeaderScrollView whether the scrollable view under its header (the list of the current
 * container) is scrolled to its top.
 */
public class HeaderScrollHelper {

    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer container;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.container = container;
    }

    public ScrollableContainer getCurrentScrollableContainer() {
        return container;
    }

    /** True when there is no scrollable view or it cannot scroll further up. */
    public boolean isTop() {
        View view = container == null ? null : container.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
