package com.zenvitor.bitmapfun.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 图片与Drawable的转换
 */
public class ImageTool {

	/** 用输入流读取资源图片再生成BitmapDrawable，比getDrawable省内存 */
	public static Drawable myUseInputStreamandBitmapDrawable(int resId, Resources res) {
		Bitmap bitmap = BitmapFactory.decodeStream(res.openRawResource(resId));
		return new BitmapDrawable(res, bitmap);
	}

	public static Drawable bitmapToDrawableByBD(Bitmap bitmap) {
		return new BitmapDrawable(bitmap);
	}
}
