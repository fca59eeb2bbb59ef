/*
 * Turns raw touches into calls on a RecordPanelTouchHandler listener. Down, move and up positions
 * are passed on; the first clear horizontal swipe in a gesture switches the panel's mode, and a
 * quick tap opens RecordBrowserActy for the panel's file. The listener is cast to
 * RecordPanelTouchHandler on every use, and while it is null a touch only triggers a redraw.
 * Fields carry the gesture's start point, last point, offset and start time from one onTouchEvent
 * call to the next.
 */
package com.mitezo.ienv.widget;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatDelegateImpl;

import base.framework.app.record.RecordPanel;
import base.framework.app.record.RecordPanelTouchHandler;

import com.mitezo.ienv.bean.DeviceBean;
import com.mitezo.ienv.folder.RecordBrowserActy;

public class TouchBoard_LR extends RelativeLayout {
    /**
     * Start point recorded on ACTION_DOWN; deltaX and deltaY are measured from it.
     */
    public float startX, startY;
    public float touchX, touchY;
    public float deltaX, deltaY;
    /**
     * Wall-clock time of ACTION_DOWN, used on ACTION_UP for the tap test.
     */
    public long downTime;
    public TouchListener listener;
    /**
     * Horizontal travel a move must exceed to count as a swipe; set after the superclass
     * constructor has run, so getContext is available.
     */
    public int touchSlop=AppCompatDelegateImpl.e.a(getContext(),25);
    /**
     * Set once a swipe has been handled, so the rest of that gesture changes the mode no further;
     * reset on ACTION_DOWN.
     */
    public boolean moved;
    public TouchBoard_LR(Context context) {
        super(context);
    }
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(); // 当前触摸的x坐标
        float y = e.getY(); // 当前触摸的y坐标
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                /* 手指刚触摸屏幕, 只会调用一次 */
                moved=false;
                startX = x;
                startY = y;
                downTime=System.currentTimeMillis();
                touchX = x;
                touchY = y;
                if (listener != null) {
                    ((RecordPanelTouchHandler) listener).onTouchDown((int) touchX, (int) touchY);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                /* 手指在触屏上滑动, 会连续多次调用 */
                touchX = x;
                touchY = y;
                deltaX = touchX - startX;
                deltaY = touchY - startY;
                if (listener != null) {
                    ((RecordPanelTouchHandler) listener).onTouchMove(( int ) touchX , ( int ) touchY );
                    if(!moved){
                        // A swipe needs more than touchSlop of horizontal travel and more
                        // horizontal than vertical travel, so mostly vertical drags change
                        // nothing.
                        if(Math.abs(deltaX)>touchSlop&&Math.abs(deltaX)>Math.abs(deltaY)){
                            // Right swipe: the default mode goes to 2, and mode 3 goes back to the
                            // default.
                            if(deltaX> touchSlop){
                                RecordPanel panel = ((RecordPanelTouchHandler) listener).panel;
                                int mode = panel.mode;
                                if(RecordPanel.defaultMode == mode) {
                                    panel.setMode(2);
                                }else if(3 == mode) {
                                    panel.setMode(RecordPanel.defaultMode);
                                }
                            } else if(deltaX< touchSlop){
                                // Reached only when deltaX is below -touchSlop, a left swipe: the
                                // default mode goes to 3, and mode 2 goes back to the default.
                                RecordPanelTouchHandler handler = (RecordPanelTouchHandler) listener;
                                RecordPanel panel = handler.panel;
                                int mode = panel.mode;
                                if(RecordPanel.defaultMode == mode) {
                                    panel.setMode(3);
                                } else if(2 == mode) {
                                    panel.setMode(RecordPanel.defaultMode);
                                }
                                RecordPanel current = handler.panel;
                                current.setMode(current.mode);
                            }
                            moved=true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                /* 手指离开屏幕前, 会调用此事件 */
                touchX = x;
                touchY = y;
                deltaX = touchX - startX;
                deltaY = touchY - startY;
                if (listener != null) {
                    ((RecordPanelTouchHandler) listener).onTouchUp((int) touchX, (int) touchY);
                    // A tap must last at most 100 ms from down to up and move at most clickSlop
                    // along each axis.
                    int clickSlop= AppCompatDelegateImpl.e.a(getContext(),10);
                    boolean isClick =
                            (System.currentTimeMillis() - downTime <= 100) &&
                                    (Math.abs(deltaX) <= clickSlop) &&
                                    (Math.abs(deltaY) <= clickSlop);
                    // 如果是点击事件
                    if (isClick) {
                        RecordPanelTouchHandler handler = (RecordPanelTouchHandler) listener;
                        RecordPanel panel = handler.panel;
                        // 模式1时不需要跳转
                        if (panel.mode != 1) {
                            try{
                                // Any failure in the device-type lookup or in starting the
                                // activity is printed and the tap is dropped.
                                int type= DeviceBean.getDevTypeByName(panel.fileObj.name_device);
                                Intent intent=new Intent(handler.panel.context, RecordBrowserActy.class);
                                intent.putExtra("FileObj",handler.panel.fileObj);
                                intent.putExtra("DeviceType",type);
                                handler.panel.context.startActivity(intent);
                            }catch (Exception ex){
                                ex.printStackTrace();
                            }
                        }
                    }
                }
                break;
        }
        // 强制进行重绘
        invalidate();
        // Consuming every event keeps MOVE and UP arriving for the gesture.
        return true;
    }


    /**
     * Must be a RecordPanelTouchHandler, since onTouchEvent casts it.
     */
    public void setTouchListener(TouchListener listener) {
        this.listener = listener;
    }

    /**
     * 触摸监听器
     */
    public interface TouchListener {
    }
}
