/*
 * Keeps the header and the list in one scrolled layout: onMeasure works out how far the header can
 * go (maxY) and makes the layout that much taller, and scrollTo keeps every scroll within 0..maxY.
 * dispatchTouchEvent watches each gesture before the children see it. Once a vertical drag starts,
 * it scrolls the layout itself for as long as moveHeader says the header should move, and it keeps
 * those moves from the children. On release, a fast enough gesture starts a Scroller fling that
 * computeScroll plays out frame by frame. The helper holds the current container and answers
 * whether its list is at its top.
 */
package com.mitezo.lib.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.mitezo.lib.base.R;

/**
 * A vertical layout whose first child is a header above a scrollable view (the list of the current
 * ScrollableContainer). Dragging up first scrolls the header away, all but top_offset of it, then
 * the list scrolls; dragging down scrolls the list back to its top before the header comes back.
 */
public class HeaderScrollView extends LinearLayout {

    private final HeaderScrollHelper helper = new HeaderScrollHelper();
    private final Scroller scroller;
    private final int touchSlop;
    private final int minimumVelocity;
    private final int maximumVelocity;
    private final int topOffset;
    private VelocityTracker velocityTracker;
    /**
     * The largest scrollY, set in onMeasure and used by scrollTo and the fling as the bound: a 300
     * px header with topOffset 100 gives 200.
     */
    private int maxY;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;
    /**
     * Set once any move of the current gesture scrolled the layout; it decides whether the release
     * is turned into a cancel.
     */
    private boolean headerMoved;

    public HeaderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CTTourHeaderScrollView);
        topOffset = a.getDimensionPixelSize(R.styleable.CTTourHeaderScrollView_top_offset, 0);
        a.recycle();
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer container) {
        helper.setCurrentScrollableContainer(container);
    }

    public HeaderScrollHelper.ScrollableContainer getCurrentScrollableContainer() {
        return helper.getCurrentScrollableContainer();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        if (header != null) {
            // The header is measured with an unspecified height, so it keeps its full height
            // whatever room the layout has.
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.UNSPECIFIED, 0);
            maxY = Math.max(0, header.getMeasuredHeight() - topOffset);
        }
        // Tall enough that the content fills the view when the header is scrolled away.
        int height = MeasureSpec.getSize(heightMeasureSpec) + maxY;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        // A tracker is obtained at the first event of a gesture and recycled at its up or cancel.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastY = y;
                dragging = false;
                headerMoved = false;
                // A new touch stops a running fling, so the finger takes over from the current
                // offset.
                scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is positive when the finger goes up, the sign moveHeader expects: lastY 500
                // and y 480 give dy 20.
                float dy = lastY - y;
                lastY = y;
                // A drag starts only once the vertical travel passes the touch slop and exceeds
                // the horizontal travel, so taps and sideways swipes reach the children untouched.
                if (!dragging && Math.abs(y - downY) > touchSlop && Math.abs(y - downY) > Math.abs(x - downX)) {
                    dragging = true;
                }
                if (dragging && moveHeader(dy)) {
                    scrollBy(0, Math.round(dy));
                    headerMoved = true;
                    // Returning without calling super keeps this move from the children, so the
                    // list does not scroll while the header moves.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                    float velocityY = velocityTracker.getYVelocity();
                    // An upward velocity is negative, so -velocityY carries moveHeader's sign; a
                    // fling starts only if the header can still move that way.
                    if (Math.abs(velocityY) > minimumVelocity && moveHeader(-velocityY)) {
                        // The velocity is negated because scrollY grows as the finger goes up;
                        // velocityY -2000 flings toward maxY at 2000 px/s.
                        scroller.fling(0, getScrollY(), 0, -Math.round(velocityY), 0, 0, 0, maxY);
                        postInvalidateOnAnimation();
                    }
                }
                velocityTracker.recycle();
                velocityTracker = null;
                if (headerMoved) {
                    // The children saw no move of this gesture: a release must not click them.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
        }
        // Every event not consumed above reaches the children, including the rewritten cancel.
        return super.dispatchTouchEvent(ev);
    }

    /** Whether a move by dy (up when positive) moves the header rather than the list. */
    private boolean moveHeader(float dy) {
        return dy > 0 ? getScrollY() < maxY : getScrollY() > 0 && helper.isTop();
    }

    @Override
    public void computeScroll() {
        // Each drawn frame moves to the scroller's current offset and asks for another frame until
        // the fling ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // scrollBy and the fling both end here, so the offset never leaves 0..maxY: with maxY 200,
        // scrollTo(0, 250) stays at 200.
        super.scrollTo(x, Math.max(0, Math.min(y, maxY)));
    }
}
