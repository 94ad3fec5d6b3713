/*
 * Gives AbsTabBar the home tab layout. Every constructor passes its arguments straight to the base
 * class, and initView inflates home_tab_bar and binds the tab container, cursor image and cursor
 * container into the inherited fields.
 */
package com.zenratra.funlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenratra.funlib.R;
import com.zenvitor.packages.widget.AbsTabBar;

public class HomeTabBar extends AbsTabBar {

	public HomeTabBar(Context context) {
		this(context, null);
	}

	public HomeTabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomeTabBar(Context context, int cursorId) {
		super(context, cursorId);
	}

	public HomeTabBar(Context context, int cursorId, int cursorBGId,
			int layoutId) {
		super(context, cursorId, cursorBGId, layoutId);
	}

	/**
	 * All four inherited view fields are assigned from the single inflated view v.
	 */
	@Override
	public void initView(Context ctx) {
		v = LayoutInflater.from(ctx).inflate(R.layout.home_tab_bar, null);
		tabContent = (ViewGroup) v.findViewById(R.id.tab);
		cursor = (ImageView) v.findViewById(R.id.cursor);
		cursorContent = (ViewGroup) v.findViewById(R.id.cursor_content);
	}

}
