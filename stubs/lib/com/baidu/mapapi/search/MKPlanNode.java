// Stand-in for Baidu map SDK 2.x MKPlanNode: a route end given by point or by name.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKPlanNode {

	public GeoPoint pt;
	public String name;
}
