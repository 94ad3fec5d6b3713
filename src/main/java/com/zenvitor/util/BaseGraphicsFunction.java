/*
 * Thin static wrappers over Canvas calls that take position and size as ints.
 */
package com.zenvitor.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * 常用绘图方法
 */
public class BaseGraphicsFunction {

	/** 在(x, y)处画图片 */
	public static void drawBitmap(Bitmap bitmap, int x, int y, Canvas canvas) {
		canvas.drawBitmap(bitmap, x, y, null);
	}

	/** 把绘制区域限制在(x, y)起宽width高height的矩形内 */
	public static void setClip(int x, int y, int width, int height, Canvas canvas) {
		// Converts width and height into right and bottom edges: (10, 20, 100, 50) clips to left
		// 10, top 20, right 110, bottom 70.
		canvas.clipRect(x, y, x + width, y + height);
	}
}
