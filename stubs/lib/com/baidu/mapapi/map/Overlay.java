// Stand-in for Baidu map SDK 2.x Overlay: a layer of the MapView that may take a tap.
package com.baidu.mapapi.map;

import android.graphics.Canvas;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public abstract class Overlay {

	public boolean onTap(GeoPoint pt, MapView mapView) {
		return false;
	}

	void draw(Canvas canvas, MapView mapView) {
	}
}
