// Stand-in for Baidu map SDK 2.x MKPoiInfo: a named point (a stop of an MKLine).
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKPoiInfo {

	public String name;
	public GeoPoint pt;
}
