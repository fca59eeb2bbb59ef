/*
 * Draws a list as a vertical wheel whose middle slot is the selected item, and turns it by touch
 * or by setCurrentPosition. All movement is held in mScrollOffsetY: onTouchEvent changes it
 * directly while dragging, or hands it to a Scroller for flings, taps and snaps. computeScroll
 * copies the Scroller's position back each frame, and onScrollEnd rounds it to the nearest item,
 * stores mCurrentPosition and tells the listener. onMeasure sizes the view from the widest item
 * text, onSizeChanged derives mItemHeight and the centre line, and onDraw places the items around
 * that centre from the offset.
 */
package com.mitezo.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.mitezo.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items (each shown by its toString()). The item in the middle is the selected
 * one; dragging or flinging the wheel turns it, and when it comes to rest on an item the
 * OnWheelChangeListener hears which. Styled by the WheelPicker attributes (item and selected text
 * colour and size, visible items, spacing, curtain over the selected item, cyclic...).
 */
public class WheelPicker<T> extends View {
    /**
     * Held by reference from setDataList; with an empty list onDraw draws only the curtain and
     * onTouchEvent falls back to the default handling.
     */
    protected List<T> mDataList = new ArrayList<>();

    private int mTextSize;
    private int mTextColor;
    private boolean mIsTextGradual;
    private int mSelectedItemTextColor;
    private int mSelectedItemTextSize;
    private String mIndicatorText;
    private int mIndicatorTextColor;
    private int mIndicatorTextSize;
    private String mItemMaximumWidthText;
    /**
     * Items shown above and below the middle one; the view is 2n+1 slots tall, so the default 2
     * gives 5 slots.
     */
    private int mHalfVisibleItemCount;
    private int mItemWidthSpace;
    /**
     * Added to the text height per slot only in onMeasure; the slot height actually drawn comes
     * from onSizeChanged.
     */
    private int mItemHeightSpace;
    private boolean mIsZoomInSelectedItem;
    /**
     * When true the wheel wraps: drawn indexes are taken modulo the list size and offsets are
     * never clamped.
     */
    private boolean mIsCyclic;
    private boolean mIsShowCurtain;
    private int mCurtainColor;
    private boolean mIsShowCurtainBorder;
    private int mCurtainBorderColor;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Paint mSelectedItemPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Paint mCurtainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mSelectedItemRect = new Rect();

    /**
     * Measured with the selected-item paint, so the width fits the larger selected text.
     */
    private int mTextMaxWidth;
    private int mTextMaxHeight;
    /**
     * Pixel height of one slot, set in onSizeChanged; it is 0 until then, which onDraw,
     * onTouchEvent and onScrollEnd check before dividing by it.
     */
    private int mItemHeight;
    private int mCenterX;
    private int mCenterY;

    /**
     * Index last settled on. It changes only when a scroll ends, when setCurrentPosition jumps
     * without animation, or when setDataList shrinks the list below it.
     */
    private int mCurrentPosition;
    /**
     * Item p is in the middle when mScrollOffsetY is -p * mItemHeight.
     */
    private int mScrollOffsetY;
    private final Scroller mScroller;
    private VelocityTracker mTracker;
    /**
     * Y of the last handled touch point, not only of the down; each drag move scrolls by the
     * distance since it and then resets it.
     */
    private int mLastDownY;
    /**
     * True when this gesture's down stopped a running fling or snap, so its up re-snaps instead of
     * counting as a tap.
     */
    private boolean mIsAbortScroller;
    private final int mTouchSlop;
    private final int mMinimumVelocity;
    private final int mMaximumVelocity;
    /**
     * Set once a move passes mTouchSlop; after that every move scrolls, even by less than the
     * slop.
     */
    private boolean mIsDragging;

    private OnWheelChangeListener<T> mOnWheelChangeListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WheelPicker);
        mTextSize = a.getDimensionPixelSize(R.styleable.WheelPicker_itemTextSize,
                getResources().getDimensionPixelSize(R.dimen.WheelItemTextSize));
        mTextColor = a.getColor(R.styleable.WheelPicker_itemTextColor, Color.BLACK);
        mIsTextGradual = a.getBoolean(R.styleable.WheelPicker_textGradual, true);
        mIsCyclic = a.getBoolean(R.styleable.WheelPicker_wheelCyclic, false);
        mHalfVisibleItemCount = a.getInteger(R.styleable.WheelPicker_halfVisibleItemCount, 2);
        mItemMaximumWidthText = a.getString(R.styleable.WheelPicker_itemMaximumWidthText);
        mSelectedItemTextColor = a.getColor(R.styleable.WheelPicker_selectedTextColor, Color.parseColor("#33AAFF"));
        mSelectedItemTextSize = a.getDimensionPixelSize(R.styleable.WheelPicker_selectedTextSize,
                getResources().getDimensionPixelSize(R.dimen.WheelSelectedItemTextSize));
        mCurrentPosition = a.getInteger(R.styleable.WheelPicker_currentItemPosition, 0);
        mItemWidthSpace = a.getDimensionPixelSize(R.styleable.WheelPicker_itemWidthSpace,
                getResources().getDimensionPixelOffset(R.dimen.WheelItemWidthSpace));
        mItemHeightSpace = a.getDimensionPixelSize(R.styleable.WheelPicker_itemHeightSpace,
                getResources().getDimensionPixelOffset(R.dimen.WheelItemHeightSpace));
        mIsZoomInSelectedItem = a.getBoolean(R.styleable.WheelPicker_zoomInSelectedItem, true);
        mIsShowCurtain = a.getBoolean(R.styleable.WheelPicker_wheelCurtain, true);
        mCurtainColor = a.getColor(R.styleable.WheelPicker_wheelCurtainColor, Color.parseColor("#303d3d3d"));
        mIsShowCurtainBorder = a.getBoolean(R.styleable.WheelPicker_wheelCurtainBorder, true);
        mCurtainBorderColor = a.getColor(R.styleable.WheelPicker_wheelCurtainBorderColor, Color.BLACK);
        mIndicatorText = a.getString(R.styleable.WheelPicker_indicatorText);
        // The indicator colour defaults to the selected colour read above, so this line must come
        // after that one.
        mIndicatorTextColor = a.getColor(R.styleable.WheelPicker_indicatorTextColor, mSelectedItemTextColor);
        mIndicatorTextSize = a.getDimensionPixelSize(R.styleable.WheelPicker_indicatorTextSize,
                getResources().getDimensionPixelSize(R.dimen.WheelIndicatorSize));
        a.recycle();

        // Item text is centred on mCenterX; the indicator is drawn from its left edge, just right
        // of the widest item.
        mPaint.setTextAlign(Paint.Align.CENTER);
        mSelectedItemPaint.setTextAlign(Paint.Align.CENTER);
        mIndicatorPaint.setTextAlign(Paint.Align.LEFT);
        updatePaints();

        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * The setters call this after changing a field, so the paints that onDraw and computeTextSize
     * use follow the new values.
     */
    private void updatePaints() {
        mPaint.setTextSize(mTextSize);
        mPaint.setColor(mTextColor);
        mSelectedItemPaint.setTextSize(mSelectedItemTextSize);
        mSelectedItemPaint.setColor(mSelectedItemTextColor);
        mIndicatorPaint.setTextSize(mIndicatorTextSize);
        mIndicatorPaint.setColor(mIndicatorTextColor);
    }

    /**
     * A non-empty mItemMaximumWidthText takes precedence over the list's widest item; an empty
     * list with no such text gives width 0. Height is the selected paint's font from top to
     * bottom.
     */
    private void computeTextSize() {
        mTextMaxWidth = 0;
        if (mItemMaximumWidthText != null && mItemMaximumWidthText.length() > 0) {
            mTextMaxWidth = (int) mSelectedItemPaint.measureText(mItemMaximumWidthText);
        } else {
            for (T item : mDataList) {
                mTextMaxWidth = Math.max(mTextMaxWidth, (int) mSelectedItemPaint.measureText(String.valueOf(item)));
            }
        }
        Paint.FontMetrics metrics = mSelectedItemPaint.getFontMetrics();
        mTextMaxHeight = (int) (metrics.bottom - metrics.top);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        computeTextSize();
        // Example: 100 px of text, 10 px spacing and no padding give 120; a 20 px indicator adds
        // 40, room on both sides so the text can stay centred.
        int width = mTextMaxWidth + mItemWidthSpace * 2 + getPaddingLeft() + getPaddingRight();
        if (mIndicatorText != null) {
            width += (int) mIndicatorPaint.measureText(mIndicatorText) * 2;
        }
        // Example: 30 px text height, 10 px spacing and a half count of 2 give 40 * 5 = 200 px
        // plus padding; resolveSize then lets the parent's spec cap or override it.
        int height = (mTextMaxHeight + mItemHeightSpace) * (mHalfVisibleItemCount * 2 + 1)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int contentHeight = h - getPaddingTop() - getPaddingBottom();
        // The slot height comes from the real height, not from onMeasure's estimate; for example
        // 200 px of content over 5 slots gives 40. Math.max keeps it at 1 or more.
        mItemHeight = Math.max(1, contentHeight / (mHalfVisibleItemCount * 2 + 1));
        mCenterX = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight()) / 2;
        mCenterY = getPaddingTop() + contentHeight / 2;
        // The curtain rectangle spans the content width and one slot centred on mCenterY.
        mSelectedItemRect.set(getPaddingLeft(), mCenterY - mItemHeight / 2,
                w - getPaddingRight(), mCenterY + mItemHeight / 2);
        // Re-derives the offset from mCurrentPosition, so a resize keeps the selected item but
        // drops any part-way scroll.
        mScrollOffsetY = -mItemHeight * mCurrentPosition;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The curtain and its border share one Paint, so style and colour are set again before
        // each rectangle is drawn.
        if (mIsShowCurtain) {
            mCurtainPaint.setStyle(Paint.Style.FILL);
            mCurtainPaint.setColor(mCurtainColor);
            canvas.drawRect(mSelectedItemRect, mCurtainPaint);
        }
        if (mIsShowCurtainBorder) {
            mCurtainPaint.setStyle(Paint.Style.STROKE);
            mCurtainPaint.setColor(mCurtainBorderColor);
            canvas.drawRect(mSelectedItemRect, mCurtainPaint);
        }
        int size = mDataList.size();
        // Before layout mItemHeight is 0; returning here also avoids dividing by it below.
        if (size == 0 || mItemHeight == 0) {
            return;
        }
        // Example: offset -90 with 40 px slots gives drawnCenter 2 and offsetInItem -10, so item 2
        // is drawn 10 px above the middle. Integer division truncates toward zero, so a positive
        // cyclic offset of 30 gives drawnCenter 0 and item 0 drawn 30 px below the middle.
        int drawnCenter = -mScrollOffsetY / mItemHeight;
        int offsetInItem = mScrollOffsetY + drawnCenter * mItemHeight;
        // One extra slot on each side covers items sliding in at the edges while the wheel is
        // part-scrolled.
        for (int i = drawnCenter - mHalfVisibleItemCount - 1; i <= drawnCenter + mHalfVisibleItemCount + 1; i++) {
            int index = i;
            if (mIsCyclic) {
                // The double modulo keeps negative indexes in range: with 5 items, i = -1 gives 4.
                index = ((i % size) + size) % size;
            } else if (i < 0 || i >= size) {
                continue;
            }
            String text = String.valueOf(mDataList.get(index));
            int itemCenterY = mCenterY + (i - drawnCenter) * mItemHeight + offsetInItem;
            int distance = Math.abs(itemCenterY - mCenterY);
            Paint paint;
            // Within half a slot of the middle the item uses the selected paint. Zoom scales its
            // size linearly: full selected size at distance 0, halfway between the two sizes at
            // the half-slot edge.
            if (distance < mItemHeight / 2) {
                paint = mSelectedItemPaint;
                if (mIsZoomInSelectedItem) {
                    float ratio = 1f - distance / (float) mItemHeight;
                    paint.setTextSize(mTextSize + (mSelectedItemTextSize - mTextSize) * ratio);
                }
            } else {
                paint = mPaint;
                if (mIsTextGradual) {
                    // Alpha falls linearly to 0 at n+1 slots away, is floored at 40 of 255, then
                    // is scaled by the colour's own alpha. Example: n 2, 40 px slots and distance
                    // 60 give max 120 and alpha 127.
                    float max = mItemHeight * (mHalfVisibleItemCount + 1f);
                    int alpha = (int) (255 * Math.max(0f, 1f - distance / max));
                    paint.setAlpha(Math.max(40, alpha) * Color.alpha(mTextColor) / 255);
                }
            }
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Shifting by half of ascent plus descent centres the glyphs vertically on
            // itemCenterY.
            float baseline = itemCenterY - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(text, mCenterX, baseline, paint);
            // setAlpha changes the paint's colour, so the full colour is restored before the next
            // item is drawn.
            paint.setColor(paint == mPaint ? mTextColor : mSelectedItemTextColor);
        }
        // Undoes the zoom's size change, so computeTextSize measures with the configured size.
        mSelectedItemPaint.setTextSize(mSelectedItemTextSize);
        if (mIndicatorText != null) {
            // The indicator starts at the right edge of the widest item text and is vertically
            // centred on the middle line.
            canvas.drawText(mIndicatorText, mCenterX + mTextMaxWidth / 2f, mCenterY - (mIndicatorPaint.ascent() + mIndicatorPaint.descent()) / 2, mIndicatorPaint);
        }
    }

    /**
     * Returns true for every event it handles, so the wheel keeps the whole gesture; a disabled,
     * empty or not yet laid out wheel passes the event on.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mDataList.size() == 0 || mItemHeight == 0) {
            return super.onTouchEvent(event);
        }
        if (mTracker == null) {
            mTracker = VelocityTracker.obtain();
        }
        mTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Stops a scrolling parent from taking the drag away; it is released again on
                    // up.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (!mScroller.isFinished()) {
                    // Touching a moving wheel stops it where it is.
                    mScroller.abortAnimation();
                    mIsAbortScroller = true;
                } else {
                    mIsAbortScroller = false;
                }
                mIsDragging = false;
                mLastDownY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                // Delta since the last handled point. Until the slop is passed nothing moves and
                // mLastDownY stays at the down point, so the first scroll covers the whole
                // distance.
                int dy = (int) event.getY() - mLastDownY;
                if (!mIsDragging && Math.abs(dy) < mTouchSlop) {
                    break;
                }
                mIsDragging = true;
                // Outside cyclic mode the offset stays between minOffset() and 0.
                mScrollOffsetY = clampOffset(mScrollOffsetY + dy);
                mLastDownY = (int) event.getY();
                invalidate();
                break;
            }
            case MotionEvent.ACTION_UP: {
                // If the finger never passed the slop and no scroll was stopped, the gesture
                // counts as a tap.
                if (!mIsDragging && !mIsAbortScroller) {
                    // A tap above or below the middle turns the wheel to that item.
                    int steps = Math.round((event.getY() - mCenterY) / mItemHeight);
                    // Example: 40 px slots and a tap 85 px below the middle give steps
                    // round(2.125) = 2, so the wheel moves two items on. positionOf first wraps
                    // the current index into the list, and scrollToOffset clamps in non-cyclic
                    // mode.
                    scrollToOffset(-(positionOf(mScrollOffsetY) + steps) * mItemHeight);
                } else {
                    // Velocity in pixels per second, capped at the system maximum fling speed.
                    mTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    int velocity = (int) mTracker.getYVelocity();
                    if (Math.abs(velocity) > mMinimumVelocity) {
                        mScroller.fling(0, mScrollOffsetY, 0, velocity, 0, 0,
                                mIsCyclic ? Integer.MIN_VALUE / 2 : minOffset(),
                                mIsCyclic ? Integer.MAX_VALUE / 2 : 0);
                        // The fling's end point is replaced by its snapped value, so the fling
                        // stops exactly on an item.
                        mScroller.setFinalY(snap(mScroller.getFinalY()));
                        invalidate();
                    } else {
                        // Too slow to fling: animate to the nearest item instead.
                        scrollToOffset(snap(mScrollOffsetY));
                    }
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                // The tracker is recycled after each up and obtained again on the next event.
                mTracker.recycle();
                mTracker = null;
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture still snaps to an item, so the wheel does not rest between
                // two items.
                scrollToOffset(snap(mScrollOffsetY));
                if (mTracker != null) {
                    mTracker.recycle();
                    mTracker = null;
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Offset of the last item; for example, 5 items at 40 px give -160.
     */
    private int minOffset() {
        return -(mDataList.size() - 1) * mItemHeight;
    }

    private int clampOffset(int offset) {
        if (mIsCyclic) {
            return offset;
        }
        return Math.max(minOffset(), Math.min(0, offset));
    }

    private int snap(int offset) {
        // Example: -70 with 40 px slots gives round(-1.75) = -2, so the offset becomes -80 (item
        // 2), then it is clamped.
        return clampOffset(Math.round(offset / (float) mItemHeight) * mItemHeight);
    }

    private int positionOf(int offset) {
        int size = mDataList.size();
        // Rounds to the nearest item and wraps it into range, so cyclic offsets far from zero
        // still give a valid index: with 5 items at 40 px, offset -280 gives 7, then 2. Callers
        // need a non-empty list here.
        int position = Math.round(-offset / (float) mItemHeight);
        return ((position % size) + size) % size;
    }

    private void scrollToOffset(int target) {
        target = clampOffset(target);
        // Animates over 250 ms from the current offset; computeScroll carries out the animation
        // frame by frame.
        mScroller.startScroll(0, mScrollOffsetY, 0, target - mScrollOffsetY, 250);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Copies the Scroller's position into the offset each frame; when the Scroller finishes,
        // onScrollEnd settles on an item.
        if (mScroller.computeScrollOffset()) {
            mScrollOffsetY = mScroller.getCurrY();
            if (mScroller.isFinished()) {
                onScrollEnd();
            } else {
                postInvalidateOnAnimation();
            }
            invalidate();
        }
    }

    private void onScrollEnd() {
        if (mDataList.size() == 0 || mItemHeight == 0) {
            return;
        }
        int position = positionOf(mScrollOffsetY);
        // Stores the exact offset of the item, so no part of a slot is left over. In cyclic mode
        // this also pulls a far-off offset back into -(size-1)*mItemHeight..0.
        mScrollOffsetY = -position * mItemHeight;
        mCurrentPosition = position;
        if (mOnWheelChangeListener != null) {
            // Runs after every finished Scroller animation, including a snap back to the item
            // already selected.
            mOnWheelChangeListener.onWheelSelected(mDataList.get(position), position);
        }
    }

    /**
     * Keeps the current index while it still fits, otherwise moves to the last item (0 for an
     * empty list). requestLayout re-measures because the widest item may have changed.
     */
    public void setDataList(List<T> dataList) {
        mDataList = dataList;
        if (mCurrentPosition >= dataList.size()) {
            mCurrentPosition = Math.max(0, dataList.size() - 1);
            // mItemHeight may still be 0 here, which gives offset 0; onSizeChanged later sets the
            // offset again from mCurrentPosition.
            mScrollOffsetY = -mItemHeight * mCurrentPosition;
        }
        requestLayout();
        invalidate();
    }

    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * Turns the wheel to position (kept inside the list), with an animation when smoothScroll and
     * the wheel is laid out; the listener hears the item once the wheel is on it.
     */
    public void setCurrentPosition(int currentPosition, boolean smoothScroll) {
        if (mDataList.size() == 0) {
            return;
        }
        // Out-of-range positions are clamped: for example, 9 in a 5-item list becomes 4.
        currentPosition = Math.max(0, Math.min(mDataList.size() - 1, currentPosition));
        if (!mScroller.isFinished()) {
            // A running scroll is stopped first, so only the new target is reported.
            mScroller.abortAnimation();
        }
        if (smoothScroll && mItemHeight > 0) {
            // On the animated path, mCurrentPosition and the listener are updated by onScrollEnd
            // when the Scroller finishes.
            mScroller.startScroll(0, mScrollOffsetY, 0, -currentPosition * mItemHeight - mScrollOffsetY, 250);
            invalidate();
        } else {
            // Before layout (mItemHeight 0) this path is taken even when smoothScroll is set; the
            // offset is then 0 until onSizeChanged recomputes it from mCurrentPosition.
            mCurrentPosition = currentPosition;
            mScrollOffsetY = -mItemHeight * currentPosition;
            invalidate();
            if (mOnWheelChangeListener != null) {
                mOnWheelChangeListener.onWheelSelected(mDataList.get(currentPosition), currentPosition);
            }
        }
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    /**
     * Fixes the measured width to this text instead of the widest item, so a relayout is
     * requested.
     */
    public void setItemMaximumWidthText(String itemMaximumWidthText) {
        mItemMaximumWidthText = itemMaximumWidthText;
        requestLayout();
        invalidate();
    }

    /**
     * Size changes alter the measured height, hence requestLayout; colour-only setters just
     * redraw.
     */
    public void setTextSize(int textSize) {
        mTextSize = textSize;
        updatePaints();
        requestLayout();
        invalidate();
    }

    public void setSelectedItemTextColor(int selectedItemTextColor) {
        mSelectedItemTextColor = selectedItemTextColor;
        updatePaints();
        invalidate();
    }

    public void setSelectedItemTextSize(int selectedItemTextSize) {
        mSelectedItemTextSize = selectedItemTextSize;
        updatePaints();
        requestLayout();
        invalidate();
    }

    public void setShowCurtain(boolean showCurtain) {
        mIsShowCurtain = showCurtain;
        invalidate();
    }

    public void setCurtainColor(int curtainColor) {
        mCurtainColor = curtainColor;
        invalidate();
    }

    public void setShowCurtainBorder(boolean showCurtainBorder) {
        mIsShowCurtainBorder = showCurtainBorder;
        invalidate();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener<T> onWheelChangeListener) {
        mOnWheelChangeListener = onWheelChangeListener;
    }

    /**
     * Receives the settled item and its index, either after a scroll ends or after an unanimated
     * setCurrentPosition.
     */
    public interface OnWheelChangeListener<T> {
        void onWheelSelected(T item, int position);
    }
}
