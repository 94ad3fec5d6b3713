/*
 * Shows a picture fitted inside the view, then lets one finger pan it and two fingers zoom it
 * between the fitted scale and four times that scale. onTouchEvent keeps a live matrix and a copy
 * saved at each gesture start, and each move rebuilds the live matrix from the saved one. A touch
 * that neither passes the slop nor starts a pinch is reported as a tap on release.
 */
package com.zenvitor.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * 可拖动、双指缩放的地图，点击时报告点击位置：以图片左上角为原点的屏幕坐标，
 * 以及图片当前的横纵缩放比例（图片像素乘以缩放比例即为同一空间的坐标）
 */
public class ImgViewTouchMap extends ImageView {

	public interface OnClickPointListener {
		void onClickPoint(PointF p, float scaleX, float scaleY);
	}

	private static final float MAX_SCALE = 4f;

	private final Matrix matrix = new Matrix();
	private final Matrix savedMatrix = new Matrix();
	private final PointF start = new PointF();
	private final PointF mid = new PointF();
	private float oldDist;
	/**
	 * Fitted scale from the last fitCenter; pinch zoom is held between this value and MAX_SCALE
	 * times it.
	 */
	private float minScale = 1f;
	private boolean zoom;
	private boolean moved;
	private int touchSlop;
	private OnClickPointListener onClickPointListener;

	public ImgViewTouchMap(Context context) {
		super(context);
		init(context);
	}

	public ImgViewTouchMap(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setScaleType(ScaleType.MATRIX);
	}

	public void setOnClickPointListener(OnClickPointListener listener) {
		onClickPointListener = listener;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitCenter();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitCenter();
	}

	/** 整张图居中显示在控件内 */
	private void fitCenter() {
		Drawable d = getDrawable();
		matrix.reset();
		// With no drawable, a drawable without a size, or no layout yet, the matrix stays at
		// identity.
		if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0) {
			// A 1000x500 picture in a 500x500 view scales by 0.5 and moves down 125 px to sit in
			// the centre.
			float scale = Math.min((float) getWidth() / d.getIntrinsicWidth(),
					(float) getHeight() / d.getIntrinsicHeight());
			minScale = scale;
			matrix.postScale(scale, scale);
			matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2,
					(getHeight() - d.getIntrinsicHeight() * scale) / 2);
		}
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(matrix);
			start.set(event.getX(), event.getY());
			zoom = false;
			moved = false;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			// Pointers closer than 10 px do not start a pinch, which keeps the ratio below away
			// from a near-zero divisor.
			if (oldDist > 10f) {
				savedMatrix.set(matrix);
				mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
				zoom = true;
				moved = true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (zoom && event.getPointerCount() > 1) {
				float newDist = spacing(event);
				if (newDist > 10f) {
					matrix.set(savedMatrix);
					float scale = newDist / oldDist;
					float current = getScale(savedMatrix);
					// With a fitted scale of 0.5 and the saved matrix at 1.0, the factor is held
					// between 0.5 and 2, so the result stays within 0.5 to 2.0.
					scale = Math.max(minScale / current, Math.min(scale, MAX_SCALE * minScale / current));
					matrix.postScale(scale, scale, mid.x, mid.y);
				}
			} else if (!zoom && (moved || Math.hypot(event.getX() - start.x, event.getY() - start.y) > touchSlop)) {
				moved = true;
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
			}
			setImageMatrix(matrix);
			break;
		case MotionEvent.ACTION_UP:
			if (!moved && onClickPointListener != null) {
				float[] values = new float[9];
				matrix.getValues(values);
				// A tap at (200, 300) with translation (0, 125) and scale 0.5 reports (200, 175),
				// which is picture pixel (400, 350).
				PointF p = new PointF(event.getX() - values[Matrix.MTRANS_X], event.getY() - values[Matrix.MTRANS_Y]);
				onClickPointListener.onClickPoint(p, values[Matrix.MSCALE_X], values[Matrix.MSCALE_Y]);
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			zoom = false;
			savedMatrix.set(matrix);
			// The finger still down becomes the new drag origin, and the matrix is saved, so
			// panning goes on from where the pinch ended without a jump.
			int remaining = event.getActionIndex() == 0 ? 1 : 0;
			start.set(event.getX(remaining), event.getY(remaining));
			break;
		}
		// Consumes every event so the view keeps receiving the rest of the gesture.
		return true;
	}

	private static float getScale(Matrix m) {
		float[] values = new float[9];
		m.getValues(values);
		// Only the x scale is read; this view always scales both axes together.
		return values[Matrix.MSCALE_X];
	}

	private static float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
}
