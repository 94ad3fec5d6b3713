// Stand-in for Baidu map SDK 2.x MKMapViewListener: MapView reports map moves to it.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public interface MKMapViewListener {

	void onMapMoveFinish();

	void onMapAnimationFinish();

	void onGetCurrentMap(Bitmap bitmap);

	void onClickMapPoi(MapPoi mapPoi);

	void onMapLoadFinish();
}
