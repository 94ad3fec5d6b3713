/*
 * Baidu map overlay that puts one marker on each museum in the owner PosAct's mainMuseumListVo and
 * shows the museum's title in a popup when a marker is tapped. resetOverlay fills mGeoList and
 * mOwner.museumAreaList in the same order, so an index in one matches the same museum in the
 * other. onTap(int) stores that index in mOwner.pos. Tapping elsewhere on the map hides the popup.
 */
package com.zenratra.funlib.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.Symbol;
import com.baidu.mapapi.map.TextItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zenratra.funlib.vo.SummaryMuseumVo;
import com.zenvitor.util.BMapUtil;
import com.zenvitor.vo.BaseExtendsVo;

import java.util.ArrayList;
import java.util.List;

class OverItemTPost extends ItemizedOverlay<OverlayItem> {
	public List<OverlayItem> mGeoList= new   ArrayList<OverlayItem>();
	private PosAct mOwner;

	public OverItemTPost(Drawable marker, MapView mMapView, PosAct owner) {
		super(marker, mMapView);
		mOwner = owner;
	}

	public void resetOverlay() {
		// Both lists and the map items are cleared together so they stay in step.
		mGeoList.clear();
		mOwner.museumAreaList.clear();
		removeAll();

		if (mOwner.mainMuseumListVo != null) {
			List<BaseExtendsVo> list = mOwner.mainMuseumListVo.getListBases();
			int size = list.size();
			for (int i = 0; i < size; i++) {
				SummaryMuseumVo museum = (SummaryMuseumVo) list.get(i);
		
				// Degrees become integer microdegrees, e.g. 39.9042 × 1E6 = 39904200; the cast
				// truncates, and a non-numeric string makes parseDouble throw.
				GeoPoint geoPoint = new GeoPoint((int) (Double.parseDouble(museum.getLatitudeB()) * 1E6),
						(int) (Double.parseDouble(museum.getLongitudeB()) * 1E6));
				OverlayItem item = new OverlayItem(geoPoint, museum.getTitle(), museum.getTitle());
				mGeoList.add(item);
				mOwner.museumAreaList.add(museum);
			}
		}
			// Called even when the owner has no list, which leaves the overlay empty.
			addItem(mGeoList);
	}


	/**
	 * Builds a centered size-16 blue label on a fully transparent background (alpha 0) at the
	 * given point.
	 */
	public TextItem drawText(GeoPoint pt, String s) {
		TextItem item = new TextItem();
		item.pt = pt;
		item.text = s;
		item.fontSize = 16;
		Symbol symbol = new Symbol();
		Symbol.Color bg = symbol.new Color();
		bg.red = 0;
		bg.blue = 0;
		bg.green = 255;
		bg.alpha = 0;
		Symbol.Color font_color = symbol.new Color();
		font_color.alpha = 255;
		font_color.red = 0;
		font_color.green = 0;
		font_color.blue = 255;
		item.align = TextItem.ALIGN_CENTER;
		item.fontColor = font_color;
		item.bgColor = bg;
		return item;
	}

	@Override
	protected boolean onTap(int i) {
		OverlayItem item = getItem(i);

		// The position in mGeoList is also the museum's index in museumAreaList, because
		// resetOverlay adds to both in the same order.
		mOwner.pos = mGeoList.indexOf(item);
		mOwner.popupText.setText(item.getTitle());
		GeoPoint pt = item.getPoint();
		Bitmap[] bitMaps = { BMapUtil.getBitmapFromView(mOwner.popupText) };
		mOwner.pop.showPopup(bitMaps, pt, 64);

		return true;
	}

	@Override
	public boolean onTap(GeoPoint pt, MapView mMapView) {
		// 点击地图时隐藏弹出框
		if (mOwner.pop != null) {
			// Tapping the map hides any open popup; super's result decides whether the tap counts
			// as handled.
			mOwner.pop.hidePop();
		}
		return super.onTap(pt, mMapView);
	}
}
