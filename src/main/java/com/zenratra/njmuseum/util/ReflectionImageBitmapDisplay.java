/*
 * Universal Image Loader displayer that passes each loaded bitmap through
 * ImageAdapter.createImages, shows the result in the ImageView and returns that result instead of
 * the original.
 */
package com.zenratra.njmuseum.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zenratra.njmuseum.adapter.ImageAdapter;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

/**
 * 图片反射效果类
 */
public class ReflectionImageBitmapDisplay implements BitmapDisplayer{

	@Override
	public Bitmap display(Bitmap bitmap, ImageView imageView, LoadedFrom loadedFrom) {
		Bitmap b = ImageAdapter.createImages(bitmap);
		imageView.setImageBitmap(b);
		return b;
	}

}
