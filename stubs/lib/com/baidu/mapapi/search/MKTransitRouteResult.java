// Stand-in for Baidu map SDK 2.x MKTransitRouteResult: the plans of a transit search.
package com.baidu.mapapi.search;

import java.util.ArrayList;
import java.util.List;

public class MKTransitRouteResult {

	List<MKTransitRoutePlan> plans = new ArrayList<MKTransitRoutePlan>();

	public int getNumPlan() {
		return plans.size();
	}

	public MKTransitRoutePlan getPlan(int index) {
		return plans.get(index);
	}
}
