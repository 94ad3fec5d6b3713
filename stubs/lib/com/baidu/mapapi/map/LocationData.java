// Stand-in for Baidu map SDK 2.x LocationData: the position a MyLocationOverlay marks.
package com.baidu.mapapi.map;

public class LocationData {

	public double latitude;
	public double longitude;
	public float accuracy;
	public float direction;
}
