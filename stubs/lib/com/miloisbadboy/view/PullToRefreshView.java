/*
 * Stand-in for the PullToRefreshView widget (not served by any registry): a vertical layout whose
 * first child is its list; pulling the list down from its top past the header's height, then
 * letting go, refreshes; pulling it up from its bottom the same way asks for more. Only the members
 * the app calls.
 */
package com.miloisbadboy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The header is a text row hidden above the list by a negative top margin, and a drag slides it in
 * at half the finger's distance. While refreshing, the view intercepts no touches until
 * onHeaderRefreshComplete is called.
 */
public class PullToRefreshView extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	private static final String PULL = "下拉刷新";
	private static final String RELEASE = "松开刷新";
	private static final String REFRESHING = "正在刷新…";

	private final TextView header;
	private final int headerHeight;
	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;
	private CharSequence lastUpdated;
	private boolean lockHeader;
	private boolean lockFooter;
	private boolean refreshing;
	private float downY;
	private boolean pulling;
	private boolean pullingUp;

	public PullToRefreshView(Context context) {
		this(context, null);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
		setHeaderOffset(-headerHeight);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setLastUpdated(CharSequence lastUpdated) {
		this.lastUpdated = lastUpdated;
		showState(refreshing ? REFRESHING : PULL);
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}

	public void setLockHeader(boolean lockHeader) {
		this.lockHeader = lockHeader;
	}

	/** A locked footer never asks for more. */
	public void setLockFooter(boolean lockFooter) {
		this.lockFooter = lockFooter;
	}

	/** Shows the header as refreshing and tells the listener. */
	public void headerRefreshing() {
		refreshing = true;
		setHeaderOffset(0);
		showState(REFRESHING);
		if (headerListener != null) {
			headerListener.onHeaderRefresh(this);
		}
	}

	public void onHeaderRefreshComplete() {
		refreshing = false;
		setHeaderOffset(-headerHeight);
		showState(PULL);
	}

	public void onHeaderRefreshComplete(CharSequence lastUpdated) {
		this.lastUpdated = lastUpdated;
		onHeaderRefreshComplete();
	}

	private void showState(String state) {
		header.setText(lastUpdated == null ? state : state + "\n" + lastUpdated);
	}

	private void setHeaderOffset(int top) {
		LayoutParams lp = (LayoutParams) header.getLayoutParams();
		lp.topMargin = top;
		header.setLayoutParams(lp);
	}

	private boolean listAtTop() {
		View list = getChildCount() > 1 ? getChildAt(1) : null;
		if (list instanceof AdapterView) {
			AdapterView<?> a = (AdapterView<?>) list;
			return a.getCount() == 0 || (a.getFirstVisiblePosition() == 0
					&& (a.getChildCount() == 0 || a.getChildAt(0).getTop() >= a.getPaddingTop()));
		}
		return list == null || list.getScrollY() == 0;
	}

	private boolean listAtBottom() {
		View list = getChildCount() > 1 ? getChildAt(1) : null;
		if (list instanceof AdapterView) {
			AdapterView<?> a = (AdapterView<?>) list;
			View last = a.getChildAt(a.getChildCount() - 1);
			return a.getCount() == 0 || (a.getLastVisiblePosition() == a.getCount() - 1
					&& (last == null || last.getBottom() <= a.getHeight() - a.getPaddingBottom()));
		}
		return list == null || !list.canScrollVertically(1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (refreshing) {
			return false;
		}
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = e.getY();
			pulling = false;
			pullingUp = false;
		} else if (!lockHeader && e.getActionMasked() == MotionEvent.ACTION_MOVE && e.getY() - downY > 10 && listAtTop()) {
			pulling = true;
		} else if (!lockFooter && footerListener != null && e.getActionMasked() == MotionEvent.ACTION_MOVE
				&& downY - e.getY() > 10 && listAtBottom()) {
			pullingUp = true;
		}
		return pulling || pullingUp;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (pullingUp) {
			// pulled up past the header's height: ask for more
			int action = e.getActionMasked();
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				pullingUp = false;
				// Unlike the header, the footer pull uses the raw finger distance, shows nothing
				// and sets no refreshing state.
				if (action == MotionEvent.ACTION_UP && downY - e.getY() >= headerHeight) {
					footerListener.onFooterRefresh(this);
				}
			}
			return true;
		}
		if (!pulling) {
			return super.onTouchEvent(e);
		}
		int dy = (int) ((e.getY() - downY) / 2);
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			// Past the header's height, the extra drag shows at half rate again: at density 1,
			// headerHeight 60 and dy 100 give a margin of 0 + 40 / 2 = 20.
			setHeaderOffset(Math.min(0, dy - headerHeight) + Math.max(0, dy - headerHeight) / 2);
			showState(dy >= headerHeight ? RELEASE : PULL);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			if (dy >= headerHeight && e.getActionMasked() == MotionEvent.ACTION_UP) {
				headerRefreshing();
			} else {
				onHeaderRefreshComplete();
			}
			break;
		}
		return true;
	}
}
