package com.mitezo.ienv.ut382a.daojishi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The module's wheel: common's WheelPicker with a one-argument setCurrentPosition (no animation)
 * and a switch that makes it ignore the finger while its setting is off.
 */
public class WheelPicker<T> extends com.mitezo.common.widget.WheelPicker<T> {
    private boolean mTouchAble = true;

    public WheelPicker(Context context) {
        super(context);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCurrentPosition(int currentPosition) {
        setCurrentPosition(currentPosition, false);
    }

    public void setTouchAble(boolean touchAble) {
        mTouchAble = touchAble;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mTouchAble && super.onTouchEvent(event);
    }
}
