// Stand-in for Baidu map SDK 2.x MKAddrInfo: a geocoded address and its point.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKAddrInfo {

	public GeoPoint geoPt;
	public String strAddr;
}
