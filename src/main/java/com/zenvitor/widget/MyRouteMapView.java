package com.zenvitor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PopupOverlay;

/**
 * 路线地图：点击地图空白处时隐藏弹出泡泡
 */
public class MyRouteMapView extends MapView {

	/**
	 * Set by RouteActivity.createPaopao; the latest popup created is the one hidden.
	 */
	public static PopupOverlay pop = null;

	public MyRouteMapView(Context context) {
		super(context);
	}

	public MyRouteMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A tap that no overlay or popup takes hides the popup.
		if (!super.onTouchEvent(event) && pop != null) {
			pop.hidePop();
		}
		return true;
	}
}
