/*
 * Reports scroll offsets and the vertical drag direction to a listener, and decides whether a drag
 * goes to the child views. On each touch-down, onInterceptTouchEvent hands the gesture back to the
 * children. On each move, it tells the listener whether the finger went up or down. The listener
 * can call setAllowChildViewScroll(false) inside that callback, which makes the same call return
 * true and take the gesture over.
 */
package com.mitezo.common.widget.scrolllist;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.ScrollView;

public class LisScrollView extends ScrollView {


    public interface ScrollViewListener {

        void onScrollChanged(ScrollView scrollView, int x, int y,
                             int oldx, int oldy);

        //在这里判断是否需要屏蔽子组件的滑动事件
        void onInterceptTouch(int direction);

    }


    private ScrollViewListener scrollViewListener = null;

    /**
     * True lets the children receive the touch. It is reset to true on every ACTION_DOWN.
     */
    private boolean allowChildViewScroll = true;


    /**
     * The value only lasts until the next ACTION_DOWN, so it must be set during a drag, for
     * example from onInterceptTouch.
     */
    public void setAllowChildViewScroll(boolean allowScroll) {
        allowChildViewScroll = allowScroll;
    }


    /**
     * DID_UP means the raw Y decreased since the last move event. A zero change counts as
     * DID_DONW.
     */
    public static final int DID_UP = 0;
    public static final int DID_DONW = 1;
    public LisScrollView(Context context) {
        super(context);
    }

    public LisScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    float lastY;
    VelocityTracker velocityTracker = VelocityTracker.obtain();
    long lastCalTime = 0;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();

        Log.d("xx", ">>>>>>>>>>>>onInterceptTouch:action:"+action);

        switch (action ) {
            case MotionEvent.ACTION_DOWN:
                allowChildViewScroll = true;
                // Raw screen coordinates are used, so the view's own scrolling does not change the
                // measured delta.
                lastY = ev.getRawY();
                lastCalTime=System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                float y=ev.getRawY();
                long now=System.currentTimeMillis();

                float yd=(y-lastY);
                long timediff=now-lastCalTime;

                int updown;
                if(yd<0){
                    updown= DID_UP;
                }else{
                    updown=DID_DONW;
                }

                Log.d("xx", ">>>>>>>>>>>>onInterceptTouch:scroll:" +  y  +"&"+updown+ "&" + yd);

                // The listener runs before the return value is computed, so a change it makes to
                // allowChildViewScroll takes effect on this very event.
                if (scrollViewListener != null) {
                    scrollViewListener.onInterceptTouch(updown);
                }


                // The stored Y is updated on every move, so the delta is measured between
                // consecutive events rather than from the touch-down.
                lastY = y;
                lastCalTime=now;

                //速度计算
                if(timediff<20) {
                    float speed = Math.abs(yd) / timediff;
                }
                break;

        }

        // Returning true makes this ScrollView take the rest of the gesture, and the children
        // receive ACTION_CANCEL.
        return !allowChildViewScroll;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {

        // super runs first so the ScrollView's own state is updated before the listener is told.
        super.onScrollChanged(x, y, oldx, oldy);

        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }

    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }


}
