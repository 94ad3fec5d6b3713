/*
 * Watches vertical drags and, when a refresh listener claims them, takes them from its children
 * and forwards each step of movement to that listener. onInterceptTouchEvent decides the hand-off
 * from the offset since the down point, then onTouchEvent reports incremental deltas and signals
 * the end of the gesture. Both share lastY, so the first forwarded delta is measured from the down
 * point.
 */
package com.zenvitor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.zenvitor.listener.OnHeaderAndFooterRefreshListener;

public class MyLinearLayout extends LinearLayout {

	private OnHeaderAndFooterRefreshListener mOnHeaderAndFooterRefreshListener;

    private int mTouchSlop;
    int lastY = 0;
    int lastX = 0;

	public MyLinearLayout(Context context) {
		super(context);
		init(context);
	}

	public MyLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
	}

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int y = (int) e.getY();
        int x = (int) e.getX();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                lastX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaY = y - lastY;
                int deltaX = x - lastX;
                // Angle of the drag from horizontal since the down point; dx 10 and dy 20 give
                // about 63°, which counts as vertical, while dx 40 and dy 20 give about 27° and
                // stay with the children. A zero dx is taken as straight vertical, which avoids
                // dividing by zero.
                double angle = deltaX == 0 ? 90 : Math.toDegrees(Math.atan((double) deltaY / deltaX));
                if (Math.abs(deltaY) > mTouchSlop && Math.abs(angle) > 30) {
                    boolean isRefreshViewScroll = isRefreshViewScroll(deltaY);
                    if (isRefreshViewScroll) return true;
                }
                break;
        }
        return false;
    }

    private boolean isRefreshViewScroll(int deltaY) {
        if (mOnHeaderAndFooterRefreshListener == null) {
            return false;
        }
        // A null view is passed along with deltaY; without a listener nothing is intercepted.
        return mOnHeaderAndFooterRefreshListener.isRefreshViewScroll(null, deltaY);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean dispatchTouchEvent = false;
        try {
        	// An IllegalArgumentException from normal dispatch is printed, and the event is
        	// reported as unhandled instead of propagating.
        	dispatchTouchEvent = super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
        	e.printStackTrace();
        }
        return dispatchTouchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                int nowY = (int) ev.getY();
                int deltaY = nowY - lastY;
                // lastY advances with each event, so the listener receives the step since the
                // previous move, not the total drag.
                lastY = nowY;
                
                if (mOnHeaderAndFooterRefreshListener != null) {
                	mOnHeaderAndFooterRefreshListener.onHeaderAndFooterRefresh(null, deltaY);
                }

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            	if (mOnHeaderAndFooterRefreshListener != null) {
            		// Lifting or cancelling tells the listener the drag is over.
            		mOnHeaderAndFooterRefreshListener.needAmotion();
            	}
                break;
        }
        return super.onTouchEvent(ev);
    }

	public void setOnHeaderAndFooterRefreshListener(OnHeaderAndFooterRefreshListener mHeaderAndFooterRefreshListener) {
		this.mOnHeaderAndFooterRefreshListener = mHeaderAndFooterRefreshListener;
	}
}
