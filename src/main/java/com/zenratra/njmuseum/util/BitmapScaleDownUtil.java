/*
 * Returns the display size in pixels as a two-element array, read into a Point through
 * Display.getSize.
 */
package com.zenratra.njmuseum.util;

import android.graphics.Point;
import android.view.Display;

/**
 * 屏幕尺寸工具
 */
public class BitmapScaleDownUtil {

	/** 返回屏幕的{宽, 高}，单位像素 */
	public static int[] getScreenDimension(Display display) {
		Point size = new Point();
		display.getSize(size);
		return new int[] { size.x, size.y };
	}
}
