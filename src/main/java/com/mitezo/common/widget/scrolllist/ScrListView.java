/*
 * A ListView meant to sit inside a ListScrollView, deciding on every dispatched touch event
 * whether the outer view may take over scrolling. Horizontal-dominant moves release the parent.
 * Vertical moves that push past an end of the list also release it: dragging down with the first
 * row visible, or up with the last row visible. Other vertical moves keep scrolling in the list.
 * The decision reaches the parent set by setScrollView through both
 * requestDisallowInterceptTouchEvent and setAllowChildViewScroll, and the event then continues
 * through the normal ListView dispatch.
 */
package com.mitezo.common.widget.scrolllist;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ListView;

public class ScrListView extends ListView {
    public final static int DID_UP = 0;
    public final static int DID_DONW = 1;
    public final static int DID_Left = 2;
    public final static int DID_Right = 3;
    //从哪边开始滑动
    int scrollDirection;

    private ListScrollView scrollView;
    float lastX;
    float lastY;
    /**
     * True keeps vertical scrolling in the list. DOWN, MOVE and UP each overwrite it, so a value
     * from setNotAllowParentScroll lasts only until the next such event.
     */
    private boolean notAllowParentScroll = true;

    int listPosType = ListPos_Middle;
    public final static int ListPos_Top = 1;
    public final static int ListPos_Bottom = 2;
    public final static int ListPos_Middle = 0;

    public ScrListView(Context context) {
        super(context);
    }

    public ScrListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        Log.d("xx", ">>>>>>>>>>>>ScrListView dispatchTouchEvent:action:" + action);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                notAllowParentScroll = true;
                // The baseline is set only here, so MOVE deltas run from the touch-down point:
                // down at y 800 and now at y 760 gives changeY -40, which is DID_UP.
                lastX = ev.getRawX();
                lastY = ev.getRawY();
                lastCalTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getRawX();
                float y = ev.getRawY();
                long curtTime = System.currentTimeMillis();
                float changeY = y - lastY;
                float changeX = x - lastX;
                if (Math.abs(changeX) > Math.abs(changeY)) {
                    notAllowParentScroll = false;
                } else {

                    int movedDir = 1;
                    if (changeY < 0) {
                        movedDir = DID_UP;
                    } else {
                        movedDir = DID_DONW;
                    }

                    // 只有在列表首位并且为第一个 和底部 item的时候才给父层scroll view整机
                    notAllowParentScroll = true;
                    // A finger moving up scrolls toward later rows, so it is handed on only when
                    // the last row is already visible; a finger moving down likewise needs the
                    // first row visible.
                    if ((movedDir == DID_UP && isBottom())) {
                        Log.d("xx", ">>>>>>>>>>>>ScrListView isBottom! " + movedDir);

                        notAllowParentScroll = false;
                    } else if ((movedDir == DID_DONW && isTop())) {
                        notAllowParentScroll = false;
                        Log.d("xx", ">>>>>>>>>>>>ScrListView isTop! " + movedDir);
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                notAllowParentScroll = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }

        // Applied on every event, including CANCEL, which keeps the previous decision.
        if (notAllowParentScroll) {
            if (scrollView != null) {
                scrollView.requestDisallowInterceptTouchEvent(true);
                scrollView.setAllowChildViewScroll(true);
            }

        } else {
            if (scrollView != null) {
                scrollView.requestDisallowInterceptTouchEvent(false);
                scrollView.setAllowChildViewScroll(false);
            }
        }

        return super.dispatchTouchEvent(ev);
    }


    public void setNotAllowParentScroll(boolean notAllowParentScroll) {
        this.notAllowParentScroll = notAllowParentScroll;
    }

    public void setScrollView(ListScrollView scrollView) {
        this.scrollView = scrollView;
    }

    long lastCalTime = 0L;

    /**
     * Counts as the bottom once the last row is at least partly visible: 10 items with last
     * visible position 9 gives true. With an empty adapter the limit becomes -1.
     */
    public boolean isBottom() {
        int lastVisibleItemPosition = getLastVisiblePosition();// 获取当前屏幕最后Item的ID
        int visibleItemCount = getChildCount();// 获取当前屏幕的所有项的个数
        int totalItemCount = getCount();// 获取Adapter中所有的项数

        // 达到底部
        if (lastVisibleItemPosition >= totalItemCount - 1) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * True when row 0 is at least partly shown, even if it is not scrolled fully into view.
     */
    public boolean isTop() {
        return getFirstVisiblePosition() == 0;
    }

    public ListScrollView getScrollView() {
        return scrollView;
    }

    public void setScrollDirection(int scrollDirection) {
        this.scrollDirection = scrollDirection;
    }
}
