/*
 * Refresh hooks that take a view and an initial Y position, plus needAmotion.
 */
package com.zenvitor.listener;

import android.view.View;

public interface OnHeaderAndFooterRefreshListener
{
	void onHeaderAndFooterRefresh( View view, int initY );

	boolean isRefreshViewScroll( View view, int initY );

	void needAmotion();
}
