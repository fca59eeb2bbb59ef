/*
 * Draws a circular gauge centred in the view, with its radius set to half the shorter side. onDraw
 * paints, in order, an outer gradient arc, a full ring of dim tick marks, bright ticks over them
 * up to the current progress, a thick arc whose sweep follows the progress, and a full inner
 * circle frame. setProgress clamps the value to 0..1 and setColors swaps the tick colours, and
 * both redraw. The draw helpers share four Paint objects, and each helper resets the shader,
 * stroke and colour it needs before drawing.
 */
package com.mitezo.ut320i.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

public class DashboardView extends View {

	/**
	 * darkColor colours the full tick ring and lightColor_current colours the ticks up to the
	 * progress; setColors replaces both.
	 */
	int darkColor = Color.parseColor("#33FF6B00");
	int lightColor_current = Color.parseColor("#FF6B00");
	/**
	 * Read only by drawTriangle.
	 */
	int lightColor_first = Color.parseColor("#328DF9");
	int whiteColor = Color.WHITE;


	/**
	 * Canvas angles run clockwise from 3 o'clock, so -210 (the same as 150) up to 30 leaves a
	 * 120-degree gap at the bottom.
	 */
	float startAngle_base = -210;// 开始角度
	float sweepAngle_base = 240;// 扫过的角度
	/**
	 * The two counts give 8*5=40 intervals, so there are 41 ticks, 240/40=6 degrees apart, and
	 * every 5th tick is a major one.
	 */
	int bigPart_base = 8;// 大刻度数
	int smallPart_base = 5;// 每个大刻度内的小刻度数
	float curProgress;// 当前进度,0~1
	/**
	 * Pixel inset of the outer arc's bounds from the view edges, also subtracted from every tick
	 * radius.
	 */
	int cursorOffset = 15;

	/**
	 * These paints are shared by every draw helper; a helper must set every property it depends
	 * on, because the previous helper may have changed it.
	 */
	private Paint paintArc;
	private Paint paintLine;
	private Paint paintLineBig;
	private Paint paintInner;

	public DashboardView(Context context) {
		super(context);
		init();
	}

	public DashboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public DashboardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	/**
	 * Only anti-aliasing and dithering are fixed here; style, width, colour and shader are set at
	 * draw time.
	 */
	private void init() {
		paintInner = new Paint();
		paintInner.setAntiAlias(true);
		paintInner.setDither(true);

		paintArc = new Paint();
		paintArc.setAntiAlias(true);
		paintArc.setDither(true);

		paintLine = new Paint();
		paintLine.setAntiAlias(true);
		paintLine.setDither(true);

		paintLineBig = new Paint();
		paintLineBig.setAntiAlias(true);
		paintLineBig.setDither(true);
	}

	/**
	 * Out-of-range values are clamped, e.g. 1.3 becomes 1 and -0.2 becomes 0; invalidate then
	 * schedules onDraw.
	 */
	public void setProgress(float progress) {
		this.curProgress = progress;
		if (curProgress > 1) {
			curProgress = 1;
		}
		if (curProgress < 0) {
			curProgress = 0;
		}
		invalidate();
	}

	public void setColors(int darkColor, int lightColor) {
		this.darkColor = darkColor;
		this.lightColor_current = lightColor;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// In the layout editor the view reports a fixed 400x400 so the gauge has room to preview.
		if (isInEditMode()) {
			setMeasuredDimension(400, 400);
		}else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int width = getWidth();
		int height = getHeight();
		// With a zero size, calRadius would be 0 and every shape would collapse to the centre.
		if (width == 0 || height == 0)
			return;
		if (getVisibility() != View.VISIBLE)
			return;

		// Order matters: bright ticks overdraw the dim ring, and the progress arc and frame are
		// painted on top.
		drawOutArc(canvas);//外圆弧

		int big=bigPart_base*smallPart_base;
		drawScale(canvas,big,darkColor);// 刻度

		// Truncation, e.g. progress 0.37 gives 40*0.37=14.8, so ticks 0..14 are lit, and the arc
		// sweeps 0.37*240=88.8 degrees.
		int curValue=(int) (big*curProgress);
		float curDegree = curProgress * (sweepAngle_base);
		// For progress below 0.025, curValue is 0 and drawScale draws no bright tick at all.
		drawScale(canvas,curValue,lightColor_current);// 刻度

		drawInnerArc(canvas,curDegree);// 圆弧
		drawInnerFrame(canvas);// 画内框
	}
	/**
	 * Uses width and height separately, so a non-square view gets an oval frame; e.g. 400x400
	 * gives radius 200, delta 80, rect 80..320.
	 */
	private void drawInnerFrame(Canvas canvas) {
		//画内框
		int width = getWidth();
		int height = getHeight();

		float radius = calRadius();
		float cx = getWidth() / 2.0f;
		float cy = getHeight() / 2.0f;

		int[] shaderColors={
				Color.parseColor("#FF6B00"),
				Color.parseColor("#33FF6B00"),
				Color.parseColor("#11FF6B00"),

				Color.parseColor("#33FF6B00"),
				Color.parseColor("#FF6B00"),
				Color.parseColor("#33FF6B00"),
				Color.parseColor("#11FF6B00"),
				Color.parseColor("#33FF6B00"),
				Color.parseColor("#FF6B00"),
		};
		// With null positions the nine colours are spaced evenly around the full turn, starting at
		// 3 o'clock.
		Shader sw= new SweepGradient(cx, cy, shaderColors,null);

		paintArc.setShader(sw);

		paintArc.setStyle(Paint.Style.STROKE);
		paintArc.setStrokeWidth(8);
		paintArc.setStrokeCap(Paint.Cap.ROUND);
		float delta=radius/2.5f;
		float left=0+delta;
		float top=0+delta;
		float right=width - delta;
		float bottom=height - delta;
		RectF rectF = new RectF(left, top, right, bottom);
		// A 360-degree sweep draws the whole ellipse, so the -180 start only sets where the stroke
		// begins.
		canvas.drawArc(rectF, -180.0f, 360f, false, paintArc);
	}
	/**
	 * Draws a red-to-yellow arc plus ticks 0..big with the same geometry as drawScale; the tick
	 * spacing always comes from the base counts, not from the small argument.
	 */
	private void drawArcFrame(Canvas canvas,float mStartAngle, float mSweepAngle,int big,int small,int fore) {
		//画轮廓
		int width = getWidth();
		int height = getHeight();

		float radius = calRadius();

		int bigPart = bigPart_base;
		int big1=bigPart*smallPart_base;//刻度总数
		//相邻刻度之间的角度
		float deltaDegree = sweepAngle_base/big1;


		//绘制一个圆弧
		int width2 = cursorOffset;
		int height2 = cursorOffset;
		RectF rectF = new RectF(width2, height2, width - width2, height - height2);
		Shader sw= new SweepGradient(getWidth() / 2.0f, getHeight() / 2.0f, new int[]{Color.RED,Color.YELLOW},null);


		Matrix matrix = new Matrix();
		// A sweep gradient begins at 0 degrees; rotating it by 150 lines its start up with the
		// arc's start angle.
		matrix.setRotate(150,getWidth() / 2.0f, getHeight() / 2.0f);
		sw.setLocalMatrix(matrix);

		paintArc.setShader(sw);

		paintArc.setStyle(Paint.Style.STROKE);
		paintArc.setStrokeWidth(5);
		paintArc.setStrokeCap(Paint.Cap.ROUND);
		canvas.drawArc(rectF, mStartAngle, mSweepAngle, false, paintArc);

		int width1 = height2+6;
		int height1 = height2+6;
		RectF rectF1 = new RectF(width1, height1, width - width1, height - height1);

		float deltaRadius = radius / 8;
		//小刻度
		paintLine.setColor(fore);
		paintLine.setStrokeWidth(8);
		paintLine.setStrokeCap(Paint.Cap.ROUND);
		//大刻度
		paintLineBig.setColor(fore);
		paintLineBig.setStrokeWidth((int) (8 * 1.2));// 大刻度的线宽
		paintLineBig.setStrokeCap(Paint.Cap.ROUND);
		for(int k=0;k<=big;k++) {
			//刻度的倾斜角度
			float degree = mStartAngle + k * deltaDegree;
			//刻度的起始、终止位置
			float startX = getX(radius-6-5 - cursorOffset, angleToRadian(degree));
			float startY = getY(radius-6-5 - cursorOffset, angleToRadian(degree));
			float stopX = getX(radius - deltaRadius - cursorOffset, angleToRadian(degree));
			float stopY = getY(radius - deltaRadius - cursorOffset, angleToRadian(degree));

			// Major ticks reach deltaRadius*1.5 inward instead of deltaRadius and use the wider
			// paint.
			if(k%5==0){
				float stopXBig = getX(radius - deltaRadius*1.5f - cursorOffset, angleToRadian(degree));
				float stopYBig = getY(radius - deltaRadius*1.5f - cursorOffset, angleToRadian(degree));
				canvas.drawLine(startX,startY,stopXBig,stopYBig,paintLineBig);
			}else {
				canvas.drawLine(startX,startY,stopX,stopY,paintLine);
			}
		}
	}
	/**
	 * 外围弧
	 */
	private void drawOutArc(Canvas canvas){

		// Outer arc over the full gauge range, inset by cursorOffset, with a 5px round-capped
		// stroke.
		int width = getWidth();
		int height = getHeight();

		float startAngle = startAngle_base;
		float sweepAngle = sweepAngle_base;

		//绘制一个圆弧
		int width2 = cursorOffset;
		int height2 = cursorOffset;

		RectF rectF = new RectF(width2, height2, width - width2,
				height - height2);
		// The gradient fades from opaque orange to colour 0 over a full turn; after the 150-degree
		// rotation the arc starts solid and reaches about two thirds of the fade at its 240-degree
		// end.
		Shader sw= new SweepGradient(getWidth() / 2.0f, getHeight() / 2.0f, new int[]{
				Color.parseColor("#FF6B00"),
				0
		},null);

		Matrix matrix = new Matrix();
		matrix.setRotate(150,getWidth() / 2.0f, getHeight() / 2.0f);
		sw.setLocalMatrix(matrix);

		paintArc.setShader(sw);

		paintArc.setStyle(Paint.Style.STROKE);
		paintArc.setStrokeWidth(5);
		paintArc.setStrokeCap(Paint.Cap.ROUND);
		canvas.drawArc(rectF, startAngle, sweepAngle, false, paintArc);
	}
	/**
	 * 圆弧
	 *
	 * @param canvas
	 */
	private void drawInnerArc(Canvas canvas,float sweepAngle) {
		// Progress arc, inset by cursorOffset+12 = 27px with a 20px stroke; the sweep is passed in
		// as curProgress*240.
		int width = getWidth();
		int height = getHeight();

		float startAngle = startAngle_base;

		//绘制一个圆弧
		int width2 = cursorOffset+12;
		int height2 = cursorOffset+12;

		RectF rectF = new RectF(width2, height2, width - width2,
				height - height2);
		//使用 int[] 创建拥有多色渐变效果的Shader

		Shader sw = new SweepGradient(getWidth() / 2.0f, getHeight() / 2.0f, new int[]{
				Color.parseColor("#66FF6B00"),
				Color.parseColor("#33FF6B00"),
				0
		}, null);

		RadialGradient rg = new RadialGradient(width /2f, height /2f, Math.min(width, height) /2f, new int[]{0, Color.parseColor("#66FF6B00")}, null, Shader.TileMode.CLAMP);
		ComposeShader sw1 = new ComposeShader(sw, rg, PorterDuff.Mode.MULTIPLY);

		Matrix matrix = new Matrix();
		matrix.setRotate(150,getWidth() / 2.0f, getHeight() / 2.0f);
		// Same 150-degree alignment as the outer arc, so the gradient starts where the progress
		// arc starts.
		sw.setLocalMatrix(matrix);

		paintArc.setShader(sw);

		paintArc.setStyle(Paint.Style.STROKE);
		paintArc.setStrokeWidth(20);
		paintArc.setStrokeCap(Paint.Cap.ROUND);
		canvas.drawArc(rectF, startAngle, sweepAngle, false, paintArc);
	}
	/**
	 * 画比例尺
	 *
	 */
	private void drawScale(Canvas canvas,int curNum,int fore) {
		// Draws ticks k=0..curNum inclusive at startAngle+k*6 degrees. With radius 200, every tick
		// starts at 200-11-15=174; minor ticks end at 200-25-15=160 and major ticks at
		// 200-37.5-15=147.5.
		float radius = calRadius();

		float startAngle = startAngle_base;
		int bigPart = bigPart_base;
		int big=bigPart*smallPart_base;//刻度总数
		//相邻刻度之间的角度
		float deltaDegree = sweepAngle_base/big;

		int currentNum=curNum;

		float deltaRadius = radius / 8;
		//小刻度
		paintLine.setColor(fore);
		paintLine.setStrokeWidth(8);
		paintLine.setStrokeCap(Paint.Cap.ROUND);
		//大刻度
		paintLineBig.setColor(fore);
		paintLineBig.setStrokeWidth((int) (8 * 1.2));// 大刻度的线宽
		paintLineBig.setStrokeCap(Paint.Cap.ROUND);
		// The paints are already recoloured before this return, so calling with 0 still leaves
		// fore on both paints.
		if(currentNum==0)
			return;
		for(int k=0;k<=currentNum;k++) {
			//刻度的倾斜角度
			float degree = startAngle + k * deltaDegree;
			//刻度的起始、终止位置
			float startX = getX(radius-6-5 - cursorOffset, angleToRadian(degree));
			float startY = getY(radius-6-5 - cursorOffset, angleToRadian(degree));
			float stopX = getX(radius - deltaRadius - cursorOffset, angleToRadian(degree));
			float stopY = getY(radius - deltaRadius - cursorOffset, angleToRadian(degree));

			if(k%5==0){
				float stopXBig = getX(radius - deltaRadius*1.5f - cursorOffset, angleToRadian(degree));
				float stopYBig = getY(radius - deltaRadius*1.5f - cursorOffset, angleToRadian(degree));
				canvas.drawLine(startX,startY,stopXBig,stopYBig,paintLineBig);
			}else {
				canvas.drawLine(startX,startY,stopX,stopY,paintLine);
			}
		}
	}

	/**
	  * 绘制三角形指针,顶点在 startAngle+sweepAngle 方向上,
	  * 底边两点在圆周上偏离 ±3 度
	  */
	private void drawTriangle(Canvas canvas,float startAngle,float sweepAngle) {
		// The apex sits at radius-cursorOffset on the given angle and the base corners sit on the
		// full radius at ±3 degrees; paintLine keeps its default fill style, so the triangle is
		// filled.
		float radius = calRadius();
		float degree=startAngle+sweepAngle;
		float degree1=degree+3;
		float degree2=degree-3;
		float startX = getX(radius - cursorOffset, angleToRadian(degree));
		float startY = getY(radius - cursorOffset, angleToRadian(degree));

		float stopX = getX(radius, angleToRadian(degree1));
		float stopY = getY(radius, angleToRadian(degree1));
		float stopX2 = getX(radius, angleToRadian(degree2));
		float stopY2 = getY(radius, angleToRadian(degree2));

		Path path = new Path();
		path.moveTo(startX,startY);
		path.lineTo(stopX,stopY);
		path.lineTo(stopX2,stopY2);
		path.close();
		int color = lightColor_first;
		paintLine.setColor(color);
		paintLine.setStrokeWidth(8);
		paintLine.setStrokeCap(Paint.Cap.ROUND);
		canvas.drawPath(path,paintLine);
	}
	/**
	 * 求圆的半径
	 */
	private float calRadius()
	{
		// Halving is integer division before the float conversion, e.g. a 401px width gives 200.
		int width_view=getWidth();
		int height_view=getHeight();
		float x_center=width_view/2;
		float y_center=height_view/2;
		float radius=x_center>y_center?y_center:x_center;
		return 	radius;
	}
	/**
	 * 求圆上的X坐标
	 */
	private float getX(float radius,float radian){
		// The centre offset also uses integer halving of the width.
		return (float) (radius * Math.cos(radian)) + getWidth() / 2;
	}

	/**
	 * 求圆上的Y坐标
	 */
	private float getY(float radius,float radian){
		// Screen y grows downward, so increasing angles move clockwise, which matches
		// Canvas.drawArc.
		return (float) (radius * Math.sin(radian)) + getHeight() / 2;
	}

	/**
	 * 角度转化为弧度
	 * 1度=PI/180
	 */
	private float angleToRadian(float angle){
		return angle*Float.valueOf("0.017452778");
	}
}
