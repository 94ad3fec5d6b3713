// Stand-in for Baidu map SDK 2.x MKTransitRoutePlan: one plan, made of walking legs and rides.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Package code fills the fields directly; getRoute and getLine throw on out-of-range indexes.
 */
public class MKTransitRoutePlan {

	String content;
	int distance;
	int time;
	GeoPoint start;
	GeoPoint end;
	List<MKRoute> routes = new ArrayList<MKRoute>();
	List<MKLine> lines = new ArrayList<MKLine>();

	public String getContent() {
		return content;
	}

	public int getDistance() {
		return distance;
	}

	public int getTime() {
		return time;
	}

	public GeoPoint getStart() {
		return start;
	}

	public GeoPoint getEnd() {
		return end;
	}

	public int getNumRoute() {
		return routes.size();
	}

	public MKRoute getRoute(int index) {
		return routes.get(index);
	}

	public int getNumLines() {
		return lines.size();
	}

	public MKLine getLine(int index) {
		return lines.get(index);
	}
}
