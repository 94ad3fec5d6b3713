/*
 * A base popup window whose default size is the full width and the content's height. The
 * two-argument constructor first runs the size constructor, which stores the activity, gets an
 * inflater and sets up touch and focus. It then stores the click listener and calls the subclass's
 * initView, which is expected to fill mView before mView is set as content. The one-argument and
 * size constructors never call initView, so a popup built through them has no content view set
 * here.
 */
package com.zenvitor.packages.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

public abstract class AbsPopuWindow extends PopupWindow {

	protected LayoutInflater mInflater;
	protected Activity mActivity;
	protected OnClickListener mClickListener;
	protected View mView;

	public AbsPopuWindow(Activity activity, OnClickListener clickListener) {

		this(activity);
		mClickListener = clickListener;
		initView();
		setContentView(mView);

	}

	public AbsPopuWindow(Activity activity) {
		this(activity,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
	}

	public AbsPopuWindow(Activity activity, int width, int height) {
		super(width, height);
		mActivity = activity;
		mInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		setOutsideTouchable(true);
		setFocusable(true);
		setTouchable(true);
		// A fully transparent background, so the popup draws only its own content; a non-null
		// background is what lets outside touches dismiss a focusable, outside-touchable
		// PopupWindow.
		ColorDrawable cd = new ColorDrawable(0x0000000);
		setBackgroundDrawable(cd);

	}

	protected abstract void initView();

	/**
	 * 在activity onDestory中调用
	 */
	public void onDestory() {
		// Dropping these references keeps the popup from holding the activity, listener or view
		// after the activity ends; nothing here rebuilds them, so the popup should not be shown
		// again.
		mClickListener = null;
		mActivity = null;
		mView = null;
	}

}
