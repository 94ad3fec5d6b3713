// Stand-in for Baidu map SDK 2.x MapController: sets the centre and zoom level the MapView keeps.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {

	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	// Levels 3 to 19 as in the SDK.
	public void setZoom(float zoom) {
		mapView.zoom = Math.max(3, Math.min(19, zoom));
		mapView.moved();
	}

	public void setCenter(GeoPoint pt) {
		if (pt != null) {
			mapView.center = pt;
		}
		mapView.moved();
	}

	public void animateTo(GeoPoint pt) {
		setCenter(pt);
	}

	// The highest level at which the span fits the view.
	public void zoomToSpan(int latSpanE6, int lonSpanE6) {
		double degrees = Math.max(latSpanE6, lonSpanE6) / 1E6;
		int size = Math.min(mapView.getWidth(), mapView.getHeight());
		setZoom((float) Math.floor(Math.log(size * 360 / (256 * degrees)) / Math.log(2)));
	}

	public void setCompassMargin(int x, int y) {
		// No compass is drawn.
	}

	public void enableClick(boolean enable) {
		// No map POIs are drawn, so there is nothing to click.
	}
}
