/*
 * Draws an ImageView's content clipped to a rounded rectangle the size of the view. The corner
 * radii come from the roundWidth and roundHeight XML attributes and are read once in the
 * constructor. Each onDraw rebuilds the clip path from the view's current size, so it follows size
 * changes.
 */
package com.zenvitor.packages.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mivolor.R;

/**
 * 圆角图片：按roundWidth、roundHeight裁掉四个角
 */
public class RoundAngleImageView extends ImageView {

	private int roundWidth;
	private int roundHeight;
	/**
	 * The path and rect are reused across draws so that onDraw allocates nothing.
	 */
	private Path clipPath = new Path();
	private RectF rect = new RectF();

	public RoundAngleImageView(Context context) {
		this(context, null);
	}

	public RoundAngleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// 默认圆角5dp
		int def = (int) (5 * context.getResources().getDisplayMetrics().density);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
		roundWidth = a.getDimensionPixelSize(R.styleable.RoundAngleImageView_roundWidth, def);
		roundHeight = a.getDimensionPixelSize(R.styleable.RoundAngleImageView_roundHeight, def);
		a.recycle();
	}

	public void setBitmap(Bitmap bitmap) {
		setImageBitmap(bitmap);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		clipPath.reset();
		rect.set(0, 0, getWidth(), getHeight());
		// roundWidth and roundHeight are the x and y corner radii, so unequal values give
		// elliptical corners.
		clipPath.addRoundRect(rect, roundWidth, roundHeight, Path.Direction.CW);
		// save and restore limit the clip to this view's own drawing. Without restore, the clip
		// would stay on the canvas after this draw.
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
