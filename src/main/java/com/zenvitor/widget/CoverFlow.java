/*
 * Turns each Gallery child about the Y axis and moves it along Z according to how far its centre
 * lies from the gallery's centre. onSizeChanged caches that centre, and
 * getChildStaticTransformation, switched on in the constructor, builds each child's matrix with
 * one shared Camera.
 */
package com.zenvitor.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * 3D封面流：中间一项正对屏幕，两侧各项按离中心的距离绕Y轴转开并推远
 */
@SuppressWarnings("deprecation")
public class CoverFlow extends Gallery {

	/** 两侧最大旋转角度 **/
	private static final int MAX_ROTATION = 60;
	/** 中间一项最多拉近的距离 **/
	private static final int MAX_ZOOM = -120;

	private Camera camera = new Camera();
	private int center;

	public CoverFlow(Context context) {
		this(context, null);
	}

	public CoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setStaticTransformationsEnabled(true);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Centre of the content area, between the paddings; the value is stale until the first
		// size change.
		center = (w - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		int childWidth = child.getWidth();
		// A child that is not yet laid out gets no transformation.
		if (childWidth == 0) {
			return false;
		}
		int childCenter = child.getLeft() + childWidth / 2;
		// 离中心一个项宽时转到最大角度
		float offset = Math.max(-1f, Math.min(1f, (float) (center - childCenter) / childWidth));
		// Example: a 200 px child whose centre lies 100 px left of the gallery centre gives offset
		// 0.5, a 30 degree turn and a Z move of -60 + 50 = -10.
		int rotation = (int) (offset * MAX_ROTATION);

		// save and restore keep the shared camera clean for the next child.
		camera.save();
		camera.translate(0, 0, MAX_ZOOM * (1 - Math.abs(offset)) + 100 * Math.abs(offset));
		camera.rotateY(rotation);
		Matrix matrix = t.getMatrix();
		camera.getMatrix(matrix);
		camera.restore();
		// 绕子项中心变换
		int halfW = childWidth / 2;
		int halfH = child.getHeight() / 2;
		// Moves the child's centre to the origin before the camera matrix and back after it, so
		// the turn pivots on that centre.
		matrix.preTranslate(-halfW, -halfH);
		matrix.postTranslate(halfW, halfH);
		return true;
	}
}
