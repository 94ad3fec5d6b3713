/*
 * Registers itself as its own item selection listener, so each selection first animates the views
 * and then reaches the listener set through setItemSelectedListener. The selected view scales
 * about its center and moves up by animationOffsetY, while the previously selected view runs the
 * reverse. selectedView tracks which view is currently enlarged. Defaults come from XML
 * attributes: scale 1.2, offset 0, duration 200 ms.
 */
package com.zenvitor.packages.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.animation.AnimationSet;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.mivolor.R;

/**
 * 选中项放大的Gallery：选中项放大到animationScale倍并上移animationOffsetY，上一个选中项还原
 */
@SuppressWarnings("deprecation")
public class AnimatedSizingGallery extends Gallery implements AdapterView.OnItemSelectedListener {

	private float animationScale;
	private int animationOffsetY;
	private int animationDuration;
	private View selectedView;
	private AdapterView.OnItemSelectedListener itemSelectedListener;

	public AnimatedSizingGallery(Context context) {
		this(context, null);
	}

	public AnimatedSizingGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AnimatedSizingGallery);
		animationScale = a.getFloat(R.styleable.AnimatedSizingGallery_animationScale, 1.2f);
		animationOffsetY = a.getDimensionPixelSize(R.styleable.AnimatedSizingGallery_animationOffsetY, 0);
		animationDuration = a.getInt(R.styleable.AnimatedSizingGallery_animationDuration, 200);
		a.recycle();
		// AdapterView keeps only one listener, so calling setOnItemSelectedListener later would
		// replace this one and stop the animation; use setItemSelectedListener instead.
		super.setOnItemSelectedListener(this);
	}

	/**
	 * Applies to later selections only. The view that is enlarged now keeps its old scale, and
	 * when it shrinks, the shrink starts from the new value.
	 */
	public void setAnimationScale(float animationScale) {
		this.animationScale = animationScale;
	}

	/**
	 * 选中事件在放大动画之后转给这个监听
	 */
	public void setItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
		this.itemSelectedListener = listener;
	}

	private void animate(View view, float from, float to, int fromY, int toY) {
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(new ScaleAnimation(from, to, from, to,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f));
		set.addAnimation(new TranslateAnimation(0, 0, fromY, toY));
		set.setDuration(animationDuration);
		// Keeps the final scale and offset after the animation ends; only the drawing is
		// transformed, not the layout.
		set.setFillAfter(true);
		view.startAnimation(set);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Selecting the same view again skips both animations, so it stays enlarged without
		// restarting.
		if (selectedView != null && selectedView != view) {
			animate(selectedView, animationScale, 1f, -animationOffsetY, 0);
		}
		if (view != null && view != selectedView) {
			animate(view, 1f, animationScale, 0, -animationOffsetY);
		}
		selectedView = view;
		if (itemSelectedListener != null) {
			itemSelectedListener.onItemSelected(parent, view, position, id);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		if (selectedView != null) {
			animate(selectedView, animationScale, 1f, -animationOffsetY, 0);
			selectedView = null;
		}
		if (itemSelectedListener != null) {
			itemSelectedListener.onNothingSelected(parent);
		}
	}
}
