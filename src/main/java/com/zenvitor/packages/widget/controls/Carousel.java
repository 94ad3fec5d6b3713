/*
 * Lays child views out on a horizontal ring. Each child's angle is its index share of 360 degrees
 * plus mRotation: the sine of that angle gives its x, and the cosine gives its scale and depth.
 * layoutItems applies this on layout and on every frame of a rotation animation, and sorts
 * mDrawOrder by depth so getChildDrawingOrder draws far items first. Taps go through a
 * GestureDetector to onTap, which hit-tests from nearest to farthest, animates the hit item to the
 * front with rotateTo and reports it through performItemClick.
 */
package com.zenvitor.packages.widget.controls;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivolor.R;

import java.util.Arrays;
import java.util.Comparator;

/**
 * 3D转盘：子项排在一个水平的圆环上，前面的大、后面的小。点一项时它转到正前方并回调点击。
 * 子项来自setAdapter，或XML里Items给的图片数组。
 */
public class Carousel extends CarouselAdapter<Adapter> {

	private Adapter mAdapter;
	private int mAnimationDuration;
	/** 转盘当前转角（度），第i项在正前方时为 -i*360/n **/
	private float mRotation;
	private ValueAnimator mAnimator;
	private GestureDetector mGestureDetector;
	/** 按远近排好的子项序号，远的先画 **/
	private Integer[] mDrawOrder = new Integer[0];
	/**
	 * Holds the cosine of each child's angle: 1 at the front, -1 at the back. It always has the
	 * same length as mDrawOrder and serves as the sort key.
	 */
	private double[] mDepth = new double[0];
	/**
	 * Reused by onTap for every hit test, so a tap allocates no Rect.
	 */
	private Rect mHitRect = new Rect();

	public Carousel(Context context) {
		this(context, null);
	}

	public Carousel(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Carousel);
		// The animation runs for 400 ms when the attribute is absent.
		mAnimationDuration = a.getInt(R.styleable.Carousel_android_animationDuration, 400);
		int itemsId = a.getResourceId(R.styleable.Carousel_Items, 0);
		int selected = a.getInt(R.styleable.Carousel_SelectedItem, 0);
		a.recycle();
		// This switch is what makes the framework ask getChildDrawingOrder. Without it, children
		// draw in index order whatever their depth.
		setChildrenDrawingOrderEnabled(true);
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// The detector only goes on to report onSingleTapUp for a gesture whose onDown
				// returned true.
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				onTap(e);
				return true;
			}
		});
		if (itemsId != 0) {
			setAdapter(new ImageAdapter(context.getResources().obtainTypedArray(itemsId)));
			if (getChildCount() > 0) {
				// setAdapter resets mRotation to 0, so the selected item has to be applied
				// afterwards. For example, SelectedItem 2 of 8 items gives -90 degrees, which puts
				// item 2 at angle 0, the front.
				mRotation = -selected * 360f / getChildCount();
			}
		}
	}

	@Override
	public Adapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		mAdapter = adapter;
		// All old children are dropped, and one view per adapter position is built with no
		// convertView. Nothing is recycled, and every item exists at once.
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			addView(adapter.getView(i, null, this));
		}
		// After a new adapter, item 0 faces the front.
		mRotation = 0;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int maxHeight = 0;
		// 每项最宽占三分之一
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width / 3, MeasureSpec.AT_MOST);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		setMeasuredDimension(width, resolveSize(maxHeight, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		layoutItems();
	}

	/**
	 * 按当前转角把子项放到圆环上并排好远近
	 */
	private void layoutItems() {
		int n = getChildCount();
		if (mDepth.length != n) {
			mDepth = new double[n];
			mDrawOrder = new Integer[n];
		}
		int cx = getWidth() / 2;
		int cy = getHeight() / 2;
		for (int i = 0; i < n; i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// Item i sits at i*360/n degrees plus mRotation. With 4 items and mRotation 0, item 1
			// is at 90 degrees.
			double theta = Math.toRadians(i * 360.0 / n + mRotation);
			// The sine spreads items horizontally while keeping each one inside the view. For
			// example, with a width of 600 and a child width of 200, the 90-degree item gets x =
			// 300 + 200 = 500, so its right edge lands exactly on 600.
			int x = cx + (int) (Math.sin(theta) * (getWidth() - w) / 2);
			// Only the horizontal position varies; every child is centred vertically.
			child.layout(x - w / 2, cy - h / 2, x + w / 2, cy + h / 2);
			// 正前方1倍，正后方0.5倍
			float scale = (float) (0.75 + 0.25 * Math.cos(theta));
			child.setScaleX(scale);
			child.setScaleY(scale);
			// Depth uses the same cosine as the scale, so larger items sort as nearer.
			mDepth[i] = Math.cos(theta);
			mDrawOrder[i] = i;
		}
		// Ascending depth puts the farthest item first. getChildDrawingOrder then draws it first,
		// so nearer items cover it.
		Arrays.sort(mDrawOrder, new Comparator<Integer>() {
			@Override
			public int compare(Integer a, Integer b) {
				return Double.compare(mDepth[a], mDepth[b]);
			}
		});
		// Requests a redraw so the new drawing order takes effect.
		invalidate();
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		// Falls back to index order for any i beyond mDrawOrder, which can happen before
		// layoutItems has sized the array to the current child count.
		return i < mDrawOrder.length ? mDrawOrder[i] : i;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch goes to the detector. Because onDown returns true, the carousel consumes the
		// gesture and reacts only to taps.
		return mGestureDetector.onTouchEvent(event);
	}

	/**
	 * 找到点中的最前面一项，把它转到前面并回调点击
	 */
	private void onTap(MotionEvent e) {
		// Walks mDrawOrder from its end, that is from nearest to farthest. Where items overlap,
		// the one drawn on top wins.
		for (int i = mDrawOrder.length - 1; i >= 0; i--) {
			int index = mDrawOrder[i];
			View child = getChildAt(index);
			child.getHitRect(mHitRect);
			if (mHitRect.contains((int) e.getX(), (int) e.getY())) {
				rotateTo(index);
				// The click is reported at once, while the rotation animation is only starting.
				performItemClick(child, index, mAdapter.getItemId(index));
				return;
			}
		}
	}

	private void rotateTo(int index) {
		// This is the rotation that puts index at the front, following the rule documented on
		// mRotation.
		float target = -index * 360f / getChildCount();
		// 走较近的方向
		float delta = ((target - mRotation) % 360 + 540) % 360 - 180;
		if (mAnimator != null) {
			// Cancels a running animation first so two animators never write mRotation together.
			// The new animation starts wherever the old one stopped.
			mAnimator.cancel();
		}
		// mRotation is never normalised and can grow past ±360 after many taps. That is harmless,
		// since only its sine and cosine are used.
		mAnimator = ValueAnimator.ofFloat(mRotation, mRotation + delta);
		mAnimator.setDuration(mAnimationDuration);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				mRotation = (Float) animation.getAnimatedValue();
				// Each frame lays every child out again at the new angle and re-sorts the drawing
				// order.
				layoutItems();
			}
		});
		mAnimator.start();
	}

	/**
	 * XML里Items图片数组的Adapter
	 */
	private class ImageAdapter extends BaseAdapter {
		/**
		 * getItem and getView read drawables from this array on every call.
		 */
		private TypedArray images;

		ImageAdapter(TypedArray images) {
			this.images = images;
		}

		@Override
		public int getCount() {
			return images.length();
		}

		@Override
		public Object getItem(int position) {
			return images.getDrawable(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Builds a new ImageView on every call and ignores convertView, which matches
			// setAdapter asking once per position.
			ImageView imageView = new ImageView(getContext());
			// Lets the image keep its aspect ratio when onMeasure caps its width at a third of the
			// carousel.
			imageView.setAdjustViewBounds(true);
			imageView.setImageDrawable(images.getDrawable(position));
			return imageView;
		}
	}
}
