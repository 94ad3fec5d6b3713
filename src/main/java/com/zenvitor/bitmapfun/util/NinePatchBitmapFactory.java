/*
 * Builds the serialized nine-patch chunk that NinePatchDrawable expects, with two stretch lines
 * per axis, nine region colors and the content padding, and wraps the bitmap with it.
 */
package com.zenvitor.bitmapfun.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 由普通图片生成点九图：stretch为可拉伸区域到四边的距离，content为内容区到四边的距离（即padding）
 */
public class NinePatchBitmapFactory {

	private static final int NO_COLOR = 0x00000001;

	public static NinePatchDrawable createNinePathWithCapInsets(Resources res, Bitmap bitmap,
			Rect stretch, Rect content, String srcName) {
		// 32 bytes of header and padding, 16 for the four stretch coordinates and 36 for the nine
		// colors: 84 bytes in all.
		ByteBuffer buffer = ByteBuffer.allocate(32 + 4 * 4 + 9 * 4).order(ByteOrder.nativeOrder());
		// 头：已反序列化标志，x、y分割数，颜色数
		buffer.put((byte) 1);
		buffer.put((byte) 2);
		buffer.put((byte) 2);
		buffer.put((byte) 9);
		buffer.putInt(0);
		buffer.putInt(0);
		// padding
		buffer.putInt(content.left);
		buffer.putInt(content.right);
		buffer.putInt(content.top);
		buffer.putInt(content.bottom);
		buffer.putInt(0);
		// 拉伸区域
		buffer.putInt(stretch.left);
		// Edge distances become coordinates: a width of 100 with stretch left 10 and right 10
		// gives a stretch from x 10 to x 90.
		buffer.putInt(bitmap.getWidth() - stretch.right);
		buffer.putInt(stretch.top);
		buffer.putInt(bitmap.getHeight() - stretch.bottom);
		for (int i = 0; i < 9; i++) {
			buffer.putInt(NO_COLOR);
		}
		Rect padding = new Rect(content.left, content.top, content.right, content.bottom);
		return new NinePatchDrawable(res, bitmap, buffer.array(), padding, srcName);
	}
}
