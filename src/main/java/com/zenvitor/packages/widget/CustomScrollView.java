/*
 * A LinearLayout that lets the user drag one child view (mView) up and down by changing its top
 * margin, like an accordion panel. The margin stays between 0 and 61.8% of this layout's height.
 * The constructor reads three child ids from styled attributes, and onFinishInflate resolves them
 * to views. onInterceptTouchEvent takes over vertical drags that start inside mView once isMove
 * allows them, and onTouchEvent then feeds each movement to move. move clamps the margin, fades
 * the view given to setAlphView and reports the raw delta to the listener. mView's layout params
 * must be RelativeLayout.LayoutParams, because they are cast that way.
 */
package com.zenvitor.packages.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.mivolor.R;

/**
 * 自定实义有悬浮部分的ScrollView，达到手风琴效果
 */
public class CustomScrollView extends LinearLayout {
	private static final String TAG = "MyScrollView";
	private static final int CONST_HEIGHT = 250;
	private int mTitlebarId;
	private int mViewId;
	private int mContentId;
	private int mTouchSlop;
	/**
	 * Last touch position, shared by intercept and touch handling; y is the base for each movement
	 * delta.
	 */
	private float x, y;
	private View mTitlebar = null;
	private View mView = null;
	private View inner = null;
	private View mContent = null;
	private View mImageView = null;
	private AdapterView<?> adapterView;
	private ScrollView scrollView;
	int contentHeight;
	int contentWidth;
	int deltaUpY;
	int deltaDownY;

	public CustomScrollView(Context context) {
		super(context);
	}

	@SuppressLint("NewApi")
	public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.MyScrollView, defStyle, 0);
		// In the layout editor no ids are read, so every id stays 0.
		if (!isInEditMode()) {
			// Index 0 of the MyScrollView attributes is the title bar, 2 is the draggable view,
			// and 1 is the content view.
			int titlebar = a.getResourceId(0, 0);
			int view = a.getResourceId(2, 0);
			if (view == 0) {
				throw new IllegalArgumentException(
						"The view attribute is required and must refer "
								+ "to a valid child.");
			}
			int contentView = a.getResourceId(1, 0);
			// The ids are only checked against each other when both a title bar and a content view
			// are given.
			if (contentView != 0 && titlebar != 0
					&& (view == titlebar || view == contentView || titlebar == contentView)) {
				throw new IllegalArgumentException(
						"The titlebar, contentView and view attributes must refer to different children.");
			}
			mTitlebarId = titlebar;
			mViewId = view;
			mContentId = contentView;
			ViewConfiguration configuration = ViewConfiguration.get(context);
			mTouchSlop = configuration.getScaledTouchSlop();
			a.recycle();
		}
	}

	public CustomScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public int getContentWidth() {
		return contentWidth;
	}

	public void setContentWidth(int contentWidth) {
		this.contentWidth = contentWidth;
	}

	public int getContentHeight() {
		return contentHeight;
	}

	public void setContentHeight(int contentHeight) {
		this.contentHeight = contentHeight;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The first child decides, in onTouchEvent, whether drags are handled here or by the
		// default LinearLayout handling.
		if (getChildCount() > 0) {
			inner = getChildAt(0);
		}
		mView = findViewById(mViewId);
		mTitlebar = findViewById(mTitlebarId);
		mContent = findViewById(mContentId);
		if (mContent != null) {
			// The kind of content view decides how isMove checks whether the content is scrolled
			// to its top.
			if (mContent instanceof AdapterView) {
				adapterView = (AdapterView) mContent;
			} else if (mContent instanceof ScrollView) {
				scrollView = (ScrollView) mContent;
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		boolean t = false;
		Rect frame = new Rect();
		mView.getHitRect(frame);
		// Only touches inside mView's bounds can be taken over; all others get the default
		// LinearLayout decision.
		if (frame.contains((int) ev.getX(), (int) ev.getY())) {
			if (action == MotionEvent.ACTION_DOWN) {
				x = ev.getX();
				// ACTION_DOWN only records the start point and is never intercepted, so child
				// views still receive it.
				y = ev.getY();
				t = false;
			} else if (action == MotionEvent.ACTION_MOVE) {
				float deltaY = ev.getY() - y;
				// A drag is taken over once it passes the touch slop and isMove allows it, e.g.
				// with a slop of 16 a 20 px pull downward is intercepted if the panel can still
				// move.
				if (Math.abs((int) deltaY) > mTouchSlop && isMove((int) deltaY)) {
					t = true;
				} else {
					t = false;
				}
			} else {
				t = false;
			}
		} else {
			t = super.onInterceptTouchEvent(ev);
		}
		return t;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean t = false;
		// Without a child there is nothing to drag, so the default handling is used.
		if (inner == null) {
			t = super.onTouchEvent(ev);
		} else {
			commOnTouchEvent(ev);
			t = true;
		}
		return t;
	}

	public void commOnTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// Resetting y on ACTION_DOWN makes the first move's delta start from the touch-down
			// point.
			y = ev.getY();
			Log.d(TAG, "onTouchEvent action:ACTION_DOWN");
			break;
		case MotionEvent.ACTION_UP:
			break;
		case MotionEvent.ACTION_MOVE:
			setVerticalScrollBarEnabled(true);
			float preY = y;
			float nowY = ev.getY();
			int deltaY = (int) (nowY - preY);
			// y is updated on every move, so deltas are step by step, e.g. 100 then 112 gives 12.
			y = nowY;
			move(deltaY);
			break;
		}
	}

	// 判断是否需要移动
	private boolean isMove(int deltaY) {
		boolean t = false;
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mView
				.getLayoutParams();
		// An upward drag is only allowed while the panel is below the top (margin above 0).
		if (deltaY < 0) {
			if (layoutParams.topMargin > 0) {
				t = true;
			} else {
				t = false;
			}
		} else if (deltaY > 0) {
			// A downward drag is refused while the list or scroll view content is not at its top,
			// so the content scrolls first.
			if (adapterView != null) {
				View view = adapterView.getChildAt(0);
				if (adapterView.getFirstVisiblePosition() > 0 || (view != null
						&& view.getTop() < adapterView.getPaddingTop())) {
					return false;
				}
			} else if (scrollView != null && deltaY > 0
					&& scrollView.getScrollY() > 0) {
				return false;
			}
			// The lower limit is 61.8% of the height, e.g. a height of 1000 gives 618.
			if (layoutParams.topMargin < getHeight() - getHeight() * 0.382) {
				t = true;
			} else {
				t = false;
			}
		}
		return t;
	}

	private void move(int deltaY) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mView
				.getLayoutParams();
		float nowTop = layoutParams.topMargin + deltaY;
		// Clamping, e.g. with a limit of 618 a margin of 600 plus a delta of 30 becomes 618, and
		// 10 minus 25 becomes 0.
		if (deltaY > 0 && nowTop > getHeight() - getHeight() * 0.382) {
			nowTop = (float) (getHeight() - getHeight() * 0.382);
		} else if (deltaY < 0 && nowTop < 0) {
			nowTop = 0;
		}
		layoutParams.topMargin = (int) nowTop;
		mView.setLayoutParams(layoutParams);
		setImageViewAlpha(layoutParams.topMargin);
		if (moveLinstener != null) {
			moveLinstener.move(deltaY);
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setImageViewAlpha(int nowTop) {
		// Alpha grows with the margin, e.g. 309 out of 618 gives 0.5; at the top it is 0 and the
		// view is hidden.
		float rateOfAlpha = (float) (nowTop / (getHeight() - getHeight() * 0.382));
		if (mImageView != null) {
			// View.setAlpha(float) needs API 11; on older versions only the visibility changes.
			if (Build.VERSION.SDK_INT >= 11) {
				mImageView.setAlpha(rateOfAlpha);
			}
			if (rateOfAlpha == 0) {
				mImageView.setVisibility(View.GONE);
			} else {
				mImageView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 需要做渐变动画的控件，在此把控件传过来
	 */
	public void setAlphView(View view) {
		this.mImageView = view;
	}

	/**
	 * 根据迁移数据自动摆放
	 */
	public void needAmotion() {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mView
				.getLayoutParams();
		int nowTop = layoutParams.topMargin;
		int topMargin = (int) (getHeight() - getHeight() * 0.382);
		// A panel already at either end is left alone; otherwise it snaps to the nearer end, e.g.
		// with a limit of 618 a margin of 200 moves to 0, while 400 gets +618 and move clamps it
		// to 618.
		if (nowTop != 0 && nowTop != topMargin) {
			if (nowTop <= (topMargin / 2)) {
				move(-nowTop);
			} else {
				move(topMargin);
			}
		}
	}

	/**
	 * 是否在顶部或者底部
	 */
	public boolean inNeedMove() {
		// True when this layout's own scroll is at zero or at the first child's measured height
		// minus this layout's height.
		int scrollViewMeasuredHeight = inner.getMeasuredHeight()
				- getHeight();
		int scrollViewMeasuredY = getScrollY();
		return scrollViewMeasuredY == 0
				|| scrollViewMeasuredY == scrollViewMeasuredHeight;
	}

	/**
	 * Receives every raw drag delta that move is given, before clamping.
	 */
	public interface onMoveLinstener {
		public void move(int y);
	}

	private onMoveLinstener moveLinstener;

	public void setOnMoveLinstener(onMoveLinstener e) {
		moveLinstener = e;
	}
}
