// Stand-in for Baidu map SDK 2.x MKRoute: one walking leg of a transit plan.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKRoute {

	int routeType;
	GeoPoint start;
	GeoPoint end;
	String tip;
	int distance;
	int time;

	public int getRouteType() {
		return routeType;
	}

	public GeoPoint getStart() {
		return start;
	}

	public GeoPoint getEnd() {
		return end;
	}

	public String getTip() {
		return tip;
	}

	public int getDistance() {
		return distance;
	}

	public int getTime() {
		return time;
	}
}
