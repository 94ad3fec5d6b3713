// Stand-in for Baidu map SDK 2.x PopupOverlay: keeps the shown bitmaps and point; a tap near the point is reported as a click.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay extends Overlay {

	private final PopupClickListener listener;
	private Bitmap[] bitmaps;
	private GeoPoint point;
	private int yOffset;

	public PopupOverlay(MapView mapView, PopupClickListener listener) {
		this.listener = listener;
		mapView.popup = this;
	}

	public void showPopup(Bitmap bitmap, GeoPoint point, int yOffset) {
		showPopup(new Bitmap[] { bitmap }, point, yOffset);
	}

	public void showPopup(Bitmap[] bitmaps, GeoPoint point, int yOffset) {
		this.bitmaps = bitmaps;
		this.point = point;
		this.yOffset = yOffset;
	}

	public void hidePop() {
		bitmaps = null;
		point = null;
	}

	@Override
	public boolean onTap(GeoPoint pt, MapView mapView) {
		if (point != null && mapView.isNear(point, pt)) {
			listener.onClickedPopup(0);
			return true;
		}
		return false;
	}
}
