/*
 * Passes the loaded bitmap, or null on failure, to Utils.imageFadeIn for the ImageView given at
 * construction, and always returns true.
 */
package com.zenvitor.bitmapfun.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zenvitor.util.Utils;

/**
 * 加载完成后把图片淡入显示到指定ImageView
 */
public class ImageFadeIn implements ImageWorker.OnImageListener {

	private ImageView imageView;

	public ImageFadeIn(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public boolean onImageListener(String url, Bitmap bitmap) {
		Utils.imageFadeIn(imageView, bitmap);
		return true;
	}
}
