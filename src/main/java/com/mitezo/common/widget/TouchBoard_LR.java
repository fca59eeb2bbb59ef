/*
 * Turns raw touches on a RelativeLayout into callbacks: down, move and up coordinates, at most one
 * page turn per gesture, and a click for a quick tap. onTouchEvent records the down point and
 * time, then measures the offset from that point on each move and on release. isClickAciton judges
 * the final offset and duration. onTouchEvent always returns true, so the view keeps receiving the
 * whole gesture.
 */
package com.mitezo.common.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.mitezo.common.util.DeviceUtil;

public class TouchBoard_LR extends RelativeLayout{
    /**
     * Field initializers run after super(context), so getContext() is already set here.
     */
    private int pageLength = DeviceUtil.dip2px(getContext(), 25);

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    private TouchListener touchListener;

    public TouchBoard_LR(Context context) {
        super(context);
    }
    private float cur_x,cur_y;
    private float downX,downY;
    private float detaX,detaY;
    private boolean isPageEnd;
    private long downTime;


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(); //获取触屏Action的x坐标 以投射到view坐标系
        float y = event.getY();

        switch(event.getAction()) {  //识别触屏Action的类型
            case MotionEvent.ACTION_DOWN:
                // A new gesture may turn a page again.
                isPageEnd=false;
                downX=x;
                downY=y;
                downTime=System.currentTimeMillis();
                cur_x=x;
                cur_y=y;
                if (touchListener!=null){
                    touchListener.onTouchDown((int)x,(int)y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                cur_x=x;
                cur_y=y;
                detaX=x - downX;
                detaY=y - downY;
                // Move, page and click callbacks are skipped entirely while no listener is set.
                if (touchListener!=null){
                    touchListener.onTouchMove((int)x,(int)y);
                    if (!isPageEnd) {
                        // A page turn needs horizontal travel beyond pageLength that is also
                        // larger than the vertical travel. With pageLength at 50 px, a move to dx
                        // = -60, dy = 20 passes the check and, since -60 is not above 50, calls
                        // onNextPage. A move to dx = 60 calls onPrePage instead.
                        if (Math.abs(detaX) > pageLength && Math.abs(detaX)>Math.abs(detaY)) {
                            if (detaX > pageLength) {
                                touchListener.onPrePage();
                            } else if (detaX < pageLength) {
                                touchListener.onNextPage();
                            }
                            // Blocks further page calls until the next ACTION_DOWN, even if the
                            // finger keeps moving.
                            isPageEnd = true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                cur_x =x;
                cur_y =y;
                detaX =x - downX;
                detaY =y - downY;
                if (touchListener!=null){
                    touchListener.onTouchUp((int)x,(int)y);
                    // Uses the offset at release, so a quick gesture that ends back near the down
                    // point still counts as a click.
                    if (isClickAciton()){
                        touchListener.onClick();
                    }
                }
                break;
            default:break;
        }
        invalidate();
        return true;
    }




    private boolean isClickAciton(){
        int silpX=DeviceUtil.dip2px(getContext(),10);
        int silpY=DeviceUtil.dip2px(getContext(),10);
        // A click lasts at most 100 ms from down to up and stays within 10 dp on each axis.
        if ((System.currentTimeMillis()-downTime)>100){
            return false;
        }
        if (Math.abs(detaX)>silpX || Math.abs(detaY)>silpY){
            return false;
        }
        return true;
    }

    public interface TouchListener{
        public void onTouchDown(int x,int y);
        public void onTouchMove(int x,int y);
        public void onTouchUp(int x,int y);
        public void onPrePage();
        public void onNextPage();
        public void onClick();
    }
}
