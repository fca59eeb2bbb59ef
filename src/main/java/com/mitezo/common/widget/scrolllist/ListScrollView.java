/*
 * A ScrollView that follows each drag in onInterceptTouchEvent without ever intercepting it, so
 * its children keep receiving the events. Every MOVE step is classified as up, down, left or right
 * and reported to the optional ScrollViewListener, which also receives each scroll change. A child
 * can switch allowChildViewScroll off through setAllowChildViewScroll, and while it is off each
 * vertical step is applied to this view by hand with scrollBy. DOWN and UP set the flag back to
 * true, so the child has to clear it again within each gesture.
 */
package com.mitezo.common.widget.scrolllist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.ScrollView;

public class ListScrollView extends ScrollView {
    /**
     * Direction codes passed to ScrollViewListener.onInterceptTouch; ScrListView declares the same
     * four values.
     */
    public final static int DID_UP = 0;
    public final static int DID_DONW = 1;
    public final static int DID_Left = 2;
    public final static int DID_Right = 3;

    float lastX;
    float lastY;
    long lastCalTime = 0L;
    ScrollViewListener scrollViewListener = null;

    /**
     * When false, MOVE steps seen in onInterceptTouchEvent scroll this view directly; it is read
     * only by handle_ScrollMe.
     */
    boolean allowChildViewScroll = true;

    long lastAllowScrollSettTime = System.currentTimeMillis();
    VelocityTracker velocityTracker = VelocityTracker.obtain();

    public ListScrollView(Context context) {
        super(context);
    }

    public ListScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    float lastY_scrolled;

    public void setAllowChildViewScroll(boolean allow) {
        allowChildViewScroll = allow;
        lastAllowScrollSettTime = System.currentTimeMillis();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                allowChildViewScroll = true;
                lastX = ev.getRawX();
                lastY = ev.getRawY();
                lastCalTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                allowChildViewScroll = true;
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getRawX();
                float y = ev.getRawY();
                long curtTime = System.currentTimeMillis();
                // Deltas are taken in raw screen coordinates since the previous event. Example: a
                // move from (100, 500) to (103, 470) gives changeX 3 and changeY -30, so the step
                // is vertical and, being negative, DID_UP.
                float changeY = y - lastY;
                float changeX = x - lastX;
                long diffTime = curtTime - lastCalTime;

                int movedDir = 1;
                // Equal magnitudes count as vertical, so a step with no movement at all reports
                // DID_DONW.
                if (Math.abs(changeX) > Math.abs(changeY)) {
                    if (changeX < 0)
                        movedDir = DID_Left;
                    else
                        movedDir = DID_Right;
                } else {
                    if (changeY < 0) {
                        movedDir = DID_UP;
                    } else {
                        movedDir = DID_DONW;
                    }
                }
                if (scrollViewListener != null)
                    scrollViewListener.onInterceptTouch(movedDir);

                // Moving the baseline on every step makes each delta incremental rather than
                // measured from the DOWN point.
                lastX = x;
                lastY = y;
                lastCalTime = curtTime;

                float v = changeY;
                if (diffTime < 20) {
                    Math.abs(v);
                }
                handle_ScrollMe(v, movedDir);

                break;
            case MotionEvent.ACTION_CANCEL:

                break;
        }

        // Returning false leaves the gesture with the children; this view moves during these steps
        // only through handle_ScrollMe.
        return false;
    }

    /**
     * Negating the delta makes the content follow the finger: a step of -30 (finger moving up)
     * becomes scrollBy(0, 30).
     */
    private void handle_ScrollMe(float y, int movedDir) {
        if (!allowChildViewScroll) {
            scrollBy(0, (int) -y);
        }
    }



    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        lastY_scrolled = t;
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    /*
     *滚动的回调接口
     */
    public interface ScrollViewListener {
        void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);

        void onInterceptTouch(int action);
    }

    /**
     * 设置滚动接口
     *
     * @param scrollViewListener
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

}
