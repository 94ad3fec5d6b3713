// Stand-in for Baidu map SDK 2.x MKLine: one bus or subway ride of a transit plan; the stand-in search plans none.
package com.baidu.mapapi.search;

public class MKLine {

	int type;
	MKPoiInfo getOnStop;
	MKPoiInfo getOffStop;
	String tip;
	String title;
	int numViaStops;
	int distance;
	int time;

	public int getType() {
		return type;
	}

	public MKPoiInfo getGetOnStop() {
		return getOnStop;
	}

	public MKPoiInfo getGetOffStop() {
		return getOffStop;
	}

	public String getTip() {
		return tip;
	}

	public String getTitle() {
		return title;
	}

	public int getNumViaStops() {
		return numViaStops;
	}

	public int getDistance() {
		return distance;
	}

	public int getTime() {
		return time;
	}
}
