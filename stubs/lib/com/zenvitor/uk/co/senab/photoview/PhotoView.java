/*
 * Stand-in for the PhotoView library copied into com.zenvitor.uk.co.senab.photoview (the copy's
 * other files are missing and the registry serves no jar of it): an ImageView that fits its
 * image, zooms with two fingers when zoomable and pans while zoomed; only the members the app
 * calls.
 */
package com.zenvitor.uk.co.senab.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {

	private static final float MAX_SCALE = 3f;

	private final Matrix base = new Matrix();
	private final Matrix supp = new Matrix();
	private boolean zoomable = true;
	private float lastX, lastY, lastDist;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attr) {
		super(context, attr);
		super.setScaleType(ScaleType.MATRIX);
	}

	public void setZoomable(boolean zoomable) {
		this.zoomable = zoomable;
		if (!zoomable) {
			zoomTo(1f, 0, 0);
		}
	}

	/** Sets the zoom around (focalX, focalY); 1 shows the whole image. */
	public void zoomTo(float scale, float focalX, float focalY) {
		supp.reset();
		supp.postScale(scale, scale, focalX, focalY);
		apply();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fit();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	private void fit() {
		Drawable d = getDrawable();
		base.reset();
		supp.reset();
		if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
			base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
					new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		}
		apply();
	}

	private void apply() {
		Matrix m = new Matrix(base);
		m.postConcat(supp);
		setImageMatrix(m);
	}

	private float scale() {
		float[] v = new float[9];
		supp.getValues(v);
		return v[Matrix.MSCALE_X];
	}

	/**
	 * Only pinch zoom and one-finger panning are handled here, while PhotoView also zooms on a
	 * double tap and lets a zoomed image fling.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!zoomable) {
			return super.onTouchEvent(event);
		}
		float x = event.getX(), y = event.getY();
		int n = event.getPointerCount();
		if (n > 1) {
			x = (event.getX(0) + event.getX(1)) / 2;
			y = (event.getY(0) + event.getY(1)) / 2;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_POINTER_DOWN:
			lastDist = dist(event);
			break;
		case MotionEvent.ACTION_MOVE:
			if (n > 1) {
				float d = dist(event);
				if (lastDist > 0 && d > 0) {
					float f = d / lastDist;
					f = Math.max(1f / scale(), Math.min(f, MAX_SCALE / scale()));
					supp.postScale(f, f, x, y);
				}
				lastDist = d;
			} else if (scale() > 1f) {
				// Panning here is not held to the image edges, unlike PhotoView, which keeps a
				// zoomed image covering the view.
				supp.postTranslate(x - lastX, y - lastY);
			}
			apply();
			break;
		default:
			break;
		}
		lastX = x;
		lastY = y;
		return super.onTouchEvent(event) || n > 1 || scale() > 1f;
	}

	private static float dist(MotionEvent e) {
		if (e.getPointerCount() < 2) {
			return 0;
		}
		return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
	}
}
