// Stand-in for Baidu map SDK 2.x PoiOverlay: keeps the POIs it is given.
package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKPoiInfo;

import java.util.ArrayList;

public class PoiOverlay extends Overlay {

	private ArrayList<MKPoiInfo> pois;

	public PoiOverlay(Activity activity, MapView mapView) {
	}

	public void setData(ArrayList<MKPoiInfo> pois) {
		this.pois = pois;
	}
}
