// Stand-in for Baidu map SDK 2.x MapView: a plain View; no map is drawn, only the overlays' markers; taps are reported to the overlays.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {

	float zoom = 12;
	GeoPoint center = new GeoPoint(0, 0);
	PopupOverlay popup;
	private MKMapViewListener listener;
	private final MapController controller = new MapController(this);
	private final List<Overlay> overlays = new ArrayList<Overlay>();

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void regMapViewListener(BMapManager manager, MKMapViewListener listener) {
		this.listener = listener;
	}

	public void setBuiltInZoomControls(boolean on) {
		// No zoom controls are drawn.
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public float getZoomLevel() {
		return zoom;
	}

	public void refresh() {
		invalidate();
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void destroy() {
		overlays.clear();
		popup = null;
		listener = null;
	}

	public void onSaveInstanceState(Bundle outState) {
		outState.putFloat("bmap_zoom", zoom);
		outState.putIntArray("bmap_center", new int[] { center.getLatitudeE6(), center.getLongitudeE6() });
	}

	public void onRestoreInstanceState(Bundle state) {
		int[] c = state.getIntArray("bmap_center");
		if (c != null) {
			zoom = state.getFloat("bmap_zoom");
			center = new GeoPoint(c[0], c[1]);
		}
	}

	// A tap goes to the shown popup first, then to the overlays from the top one down, until one takes it.
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_UP) {
			return true;
		}
		double px = pixelsPerE6();
		GeoPoint pt = new GeoPoint((int) (center.getLatitudeE6() - (event.getY() - getHeight() / 2) / px),
				(int) (center.getLongitudeE6() + (event.getX() - getWidth() / 2) / px));
		if (popup != null && popup.onTap(pt, this)) {
			return true;
		}
		for (int i = overlays.size() - 1; i >= 0; i--) {
			if (overlays.get(i).onTap(pt, this)) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (Overlay overlay : overlays) {
			overlay.draw(canvas, this);
		}
	}

	// Where a point shows on the view.
	Point toPixels(GeoPoint pt) {
		double px = pixelsPerE6();
		return new Point((int) (getWidth() / 2 + (pt.getLongitudeE6() - center.getLongitudeE6()) * px),
				(int) (getHeight() / 2 - (pt.getLatitudeE6() - center.getLatitudeE6()) * px));
	}

	// Plain projection: 256 pixels span the world's 360 degrees at level 0, doubling per level.
	private double pixelsPerE6() {
		return 256 * Math.pow(2, zoom) / 360 / 1E6;
	}

	// Whether two points lie within 24dp of each other on screen.
	boolean isNear(GeoPoint a, GeoPoint b) {
		double r = 24 * getResources().getDisplayMetrics().density / pixelsPerE6();
		return Math.abs(a.getLatitudeE6() - b.getLatitudeE6()) < r && Math.abs(a.getLongitudeE6() - b.getLongitudeE6()) < r;
	}

	void moved() {
		invalidate();
		if (listener != null) {
			listener.onMapMoveFinish();
		}
	}
}
