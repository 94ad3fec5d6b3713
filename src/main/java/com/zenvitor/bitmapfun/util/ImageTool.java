/*
 * Turns a resource or an existing Bitmap into a BitmapDrawable. The resource path decodes the raw
 * stream itself and closes it in a finally block, ignoring errors on close.
 */
package com.zenvitor.bitmapfun.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片与Drawable的转换
 */
public class ImageTool {

	/** 用输入流读取资源图片再生成BitmapDrawable，比getDrawable省内存 */
	public static Drawable myUseInputStreamandBitmapDrawable(int resId, Resources res) {
		InputStream is = res.openRawResource(resId);
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeStream(is);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
		return new BitmapDrawable(res, bitmap);
	}

	public static Drawable bitmapToDrawableByBD(Bitmap bitmap) {
		// Built without Resources, so the drawable does not take the screen density the way the
		// resource method does.
		return new BitmapDrawable(bitmap);
	}
}
