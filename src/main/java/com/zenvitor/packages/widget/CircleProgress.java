/*
 * Reads max, fill mode, stroke width, color and inner margin from XML once in the constructor,
 * with defaults of 100, false, 10 px, a fixed color and 0. setProgress stores the value and
 * redraws, and onDraw sweeps 360 * progress / max degrees starting at -90, which is the top.
 */
package com.zenvitor.packages.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mivolor.R;

/**
 * 圆形进度：从12点方向顺时针画出progress/max的圆弧。fill为true时画扇形，否则画圆环。
 */
public class CircleProgress extends View {

	private int max;
	private int progress;
	private boolean fill;
	/** 圆弧和控件边缘的间距 **/
	private int insideInterval;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF oval = new RectF();

	public CircleProgress(Context context) {
		this(context, null);
	}

	public CircleProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
		max = a.getInt(R.styleable.CircleProgressBar_max, 100);
		fill = a.getBoolean(R.styleable.CircleProgressBar_fill, false);
		// When drawing a ring, the stroke width also sets the inset in onDraw: a width of 10 px
		// keeps 5 px clear on each side.
		paint.setStrokeWidth(a.getDimensionPixelSize(R.styleable.CircleProgressBar_Paint_Width, 10));
		paint.setColor(a.getColor(R.styleable.CircleProgressBar_Paint_Color, 0xff3399ff));
		insideInterval = a.getDimensionPixelSize(R.styleable.CircleProgressBar_Inside_Interval, 0);
		a.recycle();
		paint.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 圆环时留出半个线宽，免得被裁掉
		float inset = insideInterval + (fill ? 0 : paint.getStrokeWidth() / 2);
		oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
		// For example, progress 25 of 100 sweeps 90 degrees, from 12 to 3 o'clock. useCenter
		// follows fill, so filling draws a wedge and otherwise an open arc.
		canvas.drawArc(oval, -90, 360f * progress / max, fill, paint);
	}
}
