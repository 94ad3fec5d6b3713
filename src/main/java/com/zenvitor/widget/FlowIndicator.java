package com.zenvitor.widget;

/**
 * 分页视图的页码指示器，随分页视图的滚动更新
 */
public interface FlowIndicator {

	/**
	 * @param h 分页视图的横向滚动距离
	 * @param v 一页的宽度
	 */
	void onScrolled(int h, int v);
}
