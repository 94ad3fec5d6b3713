// Stand-in for Baidu map SDK 2.x MyLocationOverlay: keeps the position and marker; a tap near the position calls dispatchTap.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MyLocationOverlay extends Overlay {

	protected MapView mapView;
	private LocationData data;
	private Drawable marker;
	private boolean compass;

	public MyLocationOverlay(MapView mapView) {
		this.mapView = mapView;
	}

	public void setData(LocationData data) {
		this.data = data;
	}

	public void setMarker(Drawable marker) {
		this.marker = marker;
	}

	public void enableCompass() {
		compass = true;
	}

	public void disableCompass() {
		compass = false;
	}

	protected boolean dispatchTap() {
		return false;
	}

	@Override
	public boolean onTap(GeoPoint pt, MapView mapView) {
		if (data != null && mapView.isNear(new GeoPoint((int) (data.latitude * 1E6), (int) (data.longitude * 1E6)), pt)) {
			return dispatchTap();
		}
		return false;
	}
}
