/*
 * Passes every scroll change of the pager to an optional FlowIndicator, with the horizontal offset
 * and the pager's own width as the page width.
 */
package com.zenvitor.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 带页码指示器的ViewPager，滚动时把滚动距离和页宽交给指示器
 */
public class IndicatorViewPager extends ViewPager {

	private FlowIndicator flowIndicator;

	public IndicatorViewPager(Context context) {
		super(context);
	}

	public IndicatorViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setFlowIndicator(FlowIndicator flowIndicator) {
		this.flowIndicator = flowIndicator;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (flowIndicator != null) {
			// With no indicator set, a scroll runs only ViewPager's own handling.
			flowIndicator.onScrolled(l, getWidth());
		}
	}
}
