/*
 * Holds only the OnImageListener callback that ImageFetcher calls after each load.
 */
package com.zenvitor.bitmapfun.util;

import android.graphics.Bitmap;

/**
 * 图片加载的回调类型
 */
public class ImageWorker {

	/** 图片加载完成（失败时bitmap为null）后回调，由监听者自己显示图片 */
	public interface OnImageListener {
		boolean onImageListener(String url, Bitmap bitmap);
	}
}
