// Stand-in for Baidu map SDK 2.x ItemizedOverlay: keeps its items, draws its marker at each and reports a tap near one as onTap(index).
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

	protected Drawable marker;
	protected MapView mapView;
	private final List<Item> items = new ArrayList<Item>();

	public ItemizedOverlay(Drawable marker, MapView mapView) {
		this.marker = marker;
		this.mapView = mapView;
	}

	public void addItem(List<Item> list) {
		items.addAll(list);
	}

	public void removeAll() {
		items.clear();
	}

	public Item getItem(int index) {
		return items.get(index);
	}

	protected boolean onTap(int index) {
		return false;
	}

	// The marker stands on its point.
	@Override
	void draw(Canvas canvas, MapView mapView) {
		for (Item item : items) {
			Point p = mapView.toPixels(item.getPoint());
			marker.setBounds(p.x - marker.getIntrinsicWidth() / 2, p.y - marker.getIntrinsicHeight(), p.x + marker.getIntrinsicWidth() / 2, p.y);
			marker.draw(canvas);
		}
	}

	@Override
	public boolean onTap(GeoPoint pt, MapView mapView) {
		for (int i = items.size() - 1; i >= 0; i--) {
			if (mapView.isNear(items.get(i).getPoint(), pt)) {
				return onTap(i);
			}
		}
		return false;
	}
}
