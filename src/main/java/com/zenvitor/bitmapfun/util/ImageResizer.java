/*
 * Decodes an image in two passes. The first reads only its bounds, calculateInSampleSize picks a
 * power-of-two step from them, and the second decodes at that reduced size.
 */
package com.zenvitor.bitmapfun.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 按目标尺寸采样解码图片，避免整张大图占用内存
 */
public class ImageResizer {

	public static Bitmap decodeSampledBitmapFromStream(InputStream is, int reqWidth, int reqHeight) {
		byte[] data;
		try {
			// A stream can be read only once, so it is buffered into a byte array that both passes
			// decode; the stream is not closed here.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int len;
			while ((len = is.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			data = out.toByteArray();
		} catch (IOException e) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

	public static Bitmap decodeSampledBitmapFromFile(String filename, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filename, options);
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filename, options);
	}

	/** 从bitmap中截取(x, y)起宽width高height的一块 */
	public static Bitmap getClipBitmap(Bitmap bitmap, int x, int y, int width, int height) {
		// Throws IllegalArgumentException when the rectangle extends past the bitmap's edges.
		return Bitmap.createBitmap(bitmap, x, y, width, height);
	}

	/** 宽高都不小于目标尺寸的最大2的幂采样率 */
	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		// Doubles the step while halving again still meets both targets. For example, 4000x3000
		// with a target of 1000x700 gives 2, then 4 (1000x750), then stops because 500 is below
		// 1000, so 4 is returned.
		while (options.outWidth / (inSampleSize * 2) >= reqWidth
				&& options.outHeight / (inSampleSize * 2) >= reqHeight) {
			inSampleSize *= 2;
		}
		return inSampleSize;
	}
}
