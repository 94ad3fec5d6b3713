/*
 * Both constructors only forward to AbsTabBar, so this abstract type adds no state or behavior of
 * its own.
 */
package com.zenratra.funlib.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zenvitor.packages.widget.AbsTabBar;

/**
 * 功能库标签栏的基类，即AbsTabBar；子类在initView中加载自己的布局
 */
public abstract class TabBar extends AbsTabBar {

	public TabBar(Context context) {
		super(context);
	}

	public TabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
