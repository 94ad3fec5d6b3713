/*
 * Reports when a horizontal scroll comes to rest near the right end of its content. When the
 * finger lifts, onTouchEvent records the last child's right edge as totalWidth and posts a polling
 * message. touchHandler rereads the scroll position every 5 ms until two reads match. handleStop
 * then calls the OnScrollRightListener if the view's right edge is within 100 pixels of
 * totalWidth.
 */
package com.zenratra.funlib.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

public class DLJHorizontalScrollView extends HorizontalScrollView {
	int totalWidth;
	/**
	 * Tags the polling messages so that touchHandler can recognize them; only equality with
	 * msg.what matters.
	 */
	private int touchEventId = -9983761;
	/**
	 * Scroll position from the previous poll, kept across touches.
	 */
	private int lastX = 0;
	boolean fag = true;

	public DLJHorizontalScrollView(Context context) {
		super(context);
	}

	public DLJHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DLJHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		// Takes the last child's right edge as the content width, so at least one child must be
		// present.
		totalWidth = (this.getChildAt(this.getChildCount() - 1)).getRight();
		super.onWindowFocusChanged(hasWindowFocus);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (MotionEvent.ACTION_UP == ev.getAction()) {
			totalWidth = (this.getChildAt(this.getChildCount() - 1)).getRight();
			this.touchHandler.sendMessageDelayed(
					this.touchHandler.obtainMessage(this.touchEventId, this), 5);
		}
		return super.onTouchEvent(ev);

	}

	// 手指抬起后轮询滚动位置，位置不再变化时视为滚动停止
	Handler touchHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			View scroller = (View) msg.obj;
			if (msg.what == touchEventId) {
				// Polling stops once a read equals the previous one: starting from lastX 0, reads
				// of 300, 340 and 340 stop at the third read.
				if (lastX == scroller.getScrollX())
					handleStop(scroller);
				else {
					touchHandler.sendMessageDelayed(
							touchHandler.obtainMessage(touchEventId, scroller),
							5);
					lastX = scroller.getScrollX();
				}
			}
		}
	};

	private void handleStop(Object view) {
		DLJHorizontalScrollView scroller = (DLJHorizontalScrollView) view;
		int scrollx = scroller.getScrollX();
		// With a width of 480 and a totalWidth of 1500, the listener fires only for scrollX from
		// 920 to 1020.
		if ((scroller.getScrollX() + scroller.getWidth() <= totalWidth)
				&& (scroller.getScrollX() + scroller.getWidth() >= totalWidth - 100)) {
			if (onScrollRightListener != null) {
				onScrollRightListener.onScrollRight(scrollx);
			}
		}
	}

	private OnScrollRightListener onScrollRightListener;

	public void setOnScrollRightListener(OnScrollRightListener l) {
		onScrollRightListener = l;
	}

	public static interface OnScrollRightListener {
		public void onScrollRight(int scrollX);
	}
}
