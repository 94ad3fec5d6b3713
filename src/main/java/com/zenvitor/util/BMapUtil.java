package com.zenvitor.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 地图工具：把 view 画成图片，用于地图上的弹出泡泡
 */
public class BMapUtil {

	/**
	 * The view is measured at its wanted size and laid out before it is drawn, so it needs no
	 * parent. A view that measures to zero width or height throws.
	 */
	public static Bitmap getBitmapFromView(View view) {
		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(spec, spec);
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
