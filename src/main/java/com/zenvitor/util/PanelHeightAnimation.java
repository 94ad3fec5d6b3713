/*
 * Animates a view's width or height over 300 ms by writing each interpolated value into its layout
 * params. expand grows the size from 0 to the given value, contraction shrinks it from the given
 * value to 0, and both pick WidthChange or HeightChange from the wh argument.
 */
package com.zenvitor.util;

import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

public class PanelHeightAnimation {
	public final static int WIDTH = 0;
	public final static int HEIGHT = 1;
	/**
	 * @param wh
	 *            width或height
	 */
	public void expand(View v,int value,int wh) {
		if (v.getVisibility() != View.VISIBLE) {
			v.setVisibility(View.VISIBLE);
		}
		ValueAnimator valueAnimator = null;
		final int initHeight = 0;
		int[] array = { initHeight, value };
		valueAnimator = ValueAnimator.ofInt(array);
		valueAnimator.setDuration(300);
		AnimatorUpdateListener animatorUpdateListener = null;
		// Any wh other than WIDTH, not only HEIGHT, animates the height.
		if(wh == WIDTH){
			animatorUpdateListener = new WidthChange(v);
		}else{
		    animatorUpdateListener = new HeightChange(v);
		}
		valueAnimator.addUpdateListener(animatorUpdateListener);
		valueAnimator.start();
	}
	/**
	 * @param wh
	 *            width或height
	 */
	public void contraction(View v,int value,int wh) {
		if (v.getVisibility() != View.VISIBLE) {
			v.setVisibility(View.VISIBLE);
		}
		ValueAnimator valueAnimator = null;
		// The view is made visible and ends at size 0 while still VISIBLE; for example,
		// contraction(v, 200, HEIGHT) steps the height from 200 down to 0.
		int[] array = { value, 0 };
		valueAnimator = ValueAnimator.ofInt(array);
		valueAnimator.setDuration(300);
		AnimatorUpdateListener animatorUpdateListener = null;
		if(wh == WIDTH){
			animatorUpdateListener = new WidthChange(v);
		}else{
		    animatorUpdateListener = new HeightChange(v);
		}
		valueAnimator.addUpdateListener(animatorUpdateListener);
		valueAnimator.start();
	}
	
	private class HeightChange implements AnimatorUpdateListener{
		private View view;
		public HeightChange(View v){
			view = v;
		}
		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			// The view must already have layout params, or getLayoutParams returns null and the
			// next line throws. Setting the params again afterwards requests a new layout, which
			// assigning the field alone would not do.
			LayoutParams params = view.getLayoutParams();
			params.height = (Integer) animation.getAnimatedValue();
			view.setLayoutParams(params);
		}		
	}
	private class WidthChange implements AnimatorUpdateListener{
		private View view;
		public WidthChange(View v){
			view = v;
		}
		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			LayoutParams params = view.getLayoutParams();
			params.width = (Integer) animation.getAnimatedValue();
			view.setLayoutParams(params);
		}		
	}
}
