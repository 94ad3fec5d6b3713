/*
 * Keeps chart items in a Hashtable keyed by string. The setter swaps in the caller's table without
 * copying, and Hashtable rejects null keys and null values.
 */
package com.zenvitor.vo;

import java.util.Hashtable;

/**
 * 博物馆放置chartItem
 */
public class ChartItemVo extends  DLJBaseVo {

	private static final long serialVersionUID = 1l;

	private Hashtable<String, ChartItem> chartItems= new Hashtable<String, ChartItem>();

	public void setChartItems(Hashtable<String, ChartItem> chartItems) {
		this.chartItems = chartItems;
	}

	public Hashtable<String, ChartItem> getChartItems() {
		return chartItems;
	}

}
