/*
 * Draws the upper half of a circle of fixed radius around the view's centre and spreads the item
 * labels evenly along it, with the first item at the right end and the last at the left. Dragging
 * a finger around the centre turns the swept angle into whole steps that move selectedItem,
 * clamped to the list's range. The centre comes from onSizeChanged, and setItems and
 * setSelectedItem redraw the view.
 */
package com.mitezo.ienv.ut382a.seting_win;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class HalfCircleSelectorView extends View {

    private List<String> items;
    private int selectedItem = 0;
    private float initialAngle;
    private int radius;
    private int centerX;
    private int centerY;

    public HalfCircleSelectorView(Context context) {
        super(context);
        init();
    }

    public HalfCircleSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HalfCircleSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        radius = 600;// 半圆的半径
        // During construction the view has not been laid out, so getWidth() and getHeight() return
        // 0 and the centre stays at (0, 0) until onSizeChanged sets it.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

        // 创建集合
        items = new ArrayList<>();

        // 向集合中添加项目
        items.add("Item 1");
        items.add("Item 2");
        items.add("Item 3");
        items.add("Item 4");
        items.add("Item 5");
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs from the parent are ignored. The view always asks for twice the radius
        // in width and the radius in height, which is 1200 by 600 pixels with a radius of 600.
        int size = radius * 2;
        setMeasuredDimension(size, radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制半圆
        RectF rectF = new RectF(
                centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius);
        Paint paint = new Paint();
        // Arc angles run clockwise from the positive x axis on screen, so starting at 180 and
        // sweeping 180 degrees draws from the left end over the top to the right end.
        canvas.drawArc(rectF, 180, 180, false, paint);

        // 绘制项目
        Paint textPaint = new Paint();
        textPaint.setTextSize(50);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);

        for (int i = 0; i < items.size(); i++) {
            // Items are spread over 0 to 180 degrees by index; with five items they sit at 0, 45,
            // 90, 135 and 180 degrees. The sine is subtracted because screen y grows downward, so
            // positive angles land above the centre.
            float angle = (float) i / (items.size() - 1) * 180;
            float x = (float) (centerX + radius * Math.cos(Math.toRadians(angle)));
            float y = (float) (centerY - radius * Math.sin(Math.toRadians(angle)));
            canvas.drawText(items.get(i), x, y, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // atan2 gives the finger's angle about the centre in degrees, from -180 to 180, in
                // screen coordinates where y points down.
                initialAngle = (float) Math.toDegrees(
                        Math.atan2(event.getY() - centerY, event.getX() - centerX));
                break;
            case MotionEvent.ACTION_MOVE:
                float currentAngle = (float) Math.toDegrees(
                        Math.atan2(event.getY() - centerY, event.getX() - centerX));
                int itemCount = items.size() - 1;
                // The sweep is scaled so that 180 degrees spans the whole list, and the cast
                // truncates toward zero. With five items, a 50-degree sweep gives 50 / 180 * 4 =
                // 1.11, so delta is 1 and selectedItem drops by one.
                int delta = (int) ((currentAngle - initialAngle) / 180 * itemCount);
                selectedItem -= delta;

                // 限制选中项目的范围
                if (selectedItem < 0) {
                    selectedItem = 0;
                } else if (selectedItem >= items.size()) {
                    selectedItem = items.size() - 1;
                }

                // The reference angle advances only by the whole steps consumed, so the remaining
                // sweep carries over to later MOVE events.
                if (delta != 0) {
                    initialAngle += delta * 180f / itemCount;
                }
                invalidate();
                break;
        }
        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture's
        // MOVE events coming to this view.
        return true;
    }

    public void setItems(List<String> items) {
        // The list passed in is kept as is, not copied, so later changes to it show on the next
        // draw.
        this.items = items;
        invalidate();
    }

    public void setSelectedItem(int item) {
        // The index is stored as given; the range clamp is applied only during drags.
        this.selectedItem = item;
        invalidate();
    }
}
