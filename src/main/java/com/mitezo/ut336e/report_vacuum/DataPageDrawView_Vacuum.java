/*
 * Draws a report data page as a custom view. Each onDraw pass keeps the canvas, fills it white and
 * hands it to drawToCanvas. Callers push a data list with setData and a column and row count with
 * setTableParam. They then call notifyDataChange, which invalidates the view so the framework
 * schedules the next onDraw.
 */
package com.mitezo.ut336e.report_vacuum;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.ut336e.bean.PageDataBean;

import java.util.ArrayList;
import java.util.List;

/***
 * 数据分页显示
 */
public class DataPageDrawView_Vacuum extends View {
	Canvas mCanvas;
	Paint mPaint = new Paint();
	/**
	 * Pen width before conversion; newPen passes it through DeviceUtil.px2dip before setting the
	 * stroke width.
	 */
	int penSize_default = 10;

	/** 留边距 值*/
	int padding = 0;
	int ColumnSize = 1;
	/** 行数*/
	int RowSize = 50;

	static int color_normal = Color.BLACK;
	static int color_alarm_low = Color.BLUE;
	static int color_alarm_height = Color.RED;

	List<PageDataBean> dataAll = new ArrayList<PageDataBean>();

	boolean showHumData = true;

    public DataPageDrawView_Vacuum(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Kept in a field because doDraw reads the canvas from here rather than taking it as an
		// argument.
		mCanvas = canvas;
		doDraw();
	}

	private void initView() {
		setFocusable(true);
		setFocusableInTouchMode(true);
		setKeepScreenOn(true);
		mPaint = newPen(color_normal, penSize_default);
	}

	private void doDraw() {
		// Exceptions thrown while drawing are printed and swallowed, so a failing frame still
		// leaves the white background; Errors and other throwables are rethrown unchanged.
		try {
			if (mCanvas == null) {
				return;
			}
			if (mCanvas != null) {
				mCanvas.drawColor(Color.WHITE);
				drawToCanvas(mCanvas);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable throwable) {
			throw throwable;
		}
	}

	private void drawToCanvas(Canvas canvas) {
	}

	private Paint newPen(int color, int penSize) {
		// 初始化Paint对象
		Paint paint = new Paint();
		// 设置画笔的类型为空心
		paint.setStyle(Paint.Style.STROKE);
		// 设置画笔的宽度
		paint.setStrokeWidth(DeviceUtil.px2dip(getContext(), penSize));
		// 设置画笔的颜色
		paint.setColor(color);
		return paint;
	}

	private Paint newTextPen(int color, int textSize) {
		Paint paint = new Paint();
		paint.setColor(color);
		paint.setTextSize(textSize);
		return paint;
	}

	/**
	 * Stores the caller's list reference without copying and does not redraw, so later changes the
	 * caller makes to that list are seen by this view, and notifyDataChange is needed to repaint.
	 */
	public void setData(List<PageDataBean> data) {
		this.dataAll = data;
	}

	public void setTableParam(int ColumnSize, int RowSize) {
		this.ColumnSize = ColumnSize;
		this.RowSize = RowSize;
	}

	public void notifyDataChange() {
		invalidate();
	}
}
