// Stand-in for Baidu map SDK 2.x MKPoiResult: the POIs of a search.
package com.baidu.mapapi.search;

import java.util.ArrayList;

public class MKPoiResult {

	ArrayList<MKPoiInfo> pois = new ArrayList<MKPoiInfo>();

	public ArrayList<MKPoiInfo> getAllPoi() {
		return pois;
	}
}
